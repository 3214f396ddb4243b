/*
 * Runs the life-index tab and detail activities against a local WeatherServer, started once for
 * the class, with UrlConfig's base-url property pointing at it. Each test starts the tab activity
 * with an area code and waits with await until the adapter holds its single card. The first test
 * lays the list out with HealthScreenTest.layOut, expects three indexes and follows a click on the
 * second into the detail activity. The second test binds the card by hand for an unknown code and
 * expects no indexes.
 */
package com.quatatec.lifeindex;

import static com.quatatec.health.HealthScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.lifeindex.activity.LifeIndexTabActivity;
import com.quatatec.lifeindex.activity.LifeindexDetailActivity;
import com.quatatec.lifeindex.holder.LifeIndexTabHolder;
import com.quatatec.zuilaidian.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/** The life-index screens against the weather server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LifeIndexScreensTest {
    /**
     * Shared by both tests; created in startServer and stopped in stopServer.
     */
    static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 leaves the choice of port to the server, whose address is then read back with
        // getBaseUrl.
        server = new WeatherServer(0);
        server.start();
        // The property is set before any activity is built, so every request goes to this server,
        // and stopServer clears it again for later test classes.
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each pass, for about 5 s,
     * and fails with a message if the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    @Test
    public void tabListsTheCitysIndexesAndAClickOpensTheDetail() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LifeIndexTabActivity.class)
                .putExtra(LifeIndexTabActivity.EXTRA_AREA_CODE, "101010100");
        LifeIndexTabActivity tab = Robolectric.buildActivity(LifeIndexTabActivity.class, start).setup().get();
        // The tab adapter's single item is the card that holds the city's index grid.
        await(() -> tab.mAdapter.getItemCount() == 1);
        RecyclerView list = tab.findViewById(R.id.life_index_recycler);
        layOut(list);
        LifeIndexTabHolder card = (LifeIndexTabHolder) list.findViewHolderForAdapterPosition(0);
        RecyclerView grid = card.itemView.findViewById(R.id.life_tab_list);
        assertEquals(3, card.rootAdapter.getItemCount());
        assertEquals("紫外线", ((TextView) grid.getChildAt(1).findViewById(R.id.life_item_name)).getText().toString());

        grid.getChildAt(1).performClick();
        // Robolectric only records the started intent, so the detail activity is then built by
        // hand from that same intent to receive its extras.
        Intent opened = shadowOf(tab).getNextStartedActivity();
        assertEquals(LifeindexDetailActivity.class.getName(), opened.getComponent().getClassName());
        LifeindexDetailActivity detail = Robolectric.buildActivity(LifeindexDetailActivity.class, opened).setup().get();
        // The detail adapter is filled from the server too, so the test waits for its two items
        // before reading the title.
        await(() -> detail.mAdapter.getItemCount() == 2);
        assertEquals("紫外线", detail.titleView.getText().toString());
        RecyclerView detailList = detail.findViewById(R.id.life_detail_recycler);
        layOut(detailList);
        assertEquals("外出适当防晒", ((TextView) detailList.getChildAt(1).findViewById(R.id.life_detail_remind)).getText().toString());
    }

    @Test
    public void anUnknownCityShowsNoIndex() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LifeIndexTabActivity.class)
                .putExtra(LifeIndexTabActivity.EXTRA_AREA_CODE, "999");
        LifeIndexTabActivity tab = Robolectric.buildActivity(LifeIndexTabActivity.class, start).setup().get();
        await(() -> tab.mAdapter.getItemCount() == 1);
        // The holder is created and bound through the adapter directly rather than by layout, with
        // the recycler as parent.
        LifeIndexTabHolder card = (LifeIndexTabHolder) tab.mAdapter.onCreateViewHolder(tab.findViewById(R.id.life_index_recycler), 5);
        // An empty payload list asks RecyclerView's adapter for a full bind of position 0.
        tab.mAdapter.onBindViewHolder(card, 0, java.util.Collections.emptyList());
        assertEquals(0, card.rootAdapter.getItemCount());
    }
}
