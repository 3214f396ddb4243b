/*
 * Walks from the configuration request to a recommended search's web page. The config is fetched
 * from the server and awaited until the hot-search switch reads on. Then one city is followed,
 * MainActivity is started and awaited until its forecast shows, and the intents queued by that
 * start are drained. The hot-search entry's click must start SearchActivity, whose adapter
 * receives three recommendations. Clicking the first of them must start WebpageActivity with an
 * entity whose URL ends in the search path.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.modules.search.mvp.ui.activity.SearchActivity;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: the city page's hot search (opened by the server's config) leads to the server's recommended searches; a tap opens the search's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTestSupport {

    @Test
    public void hotSearchListsRecommendationsAndOpensOne() throws Exception {
        // The config is fetched and awaited before the city page is built, so the page is built
        // with the switch already on.
        new ConfigRequest().requestConfigData(RuntimeEnvironment.getApplication(), true);
        WeatherDriver.runUntil(AppConfigHelper::isOpenTodayHotSearchOperate);
        // Cleared so the followed city is the only one and its page is the one that starts.
        unfollowAllCities();
        WeatherDriver.followCity("101020100", "黄浦区");
        View root = WeatherDriver.startMain().get().getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);
        // Drained until null, so the next intent read after the click is the one the click started
        // and not one left over from the start.
        while (WeatherDriver.nextStarted() != null) {
            // the screens the start opened
        }
        View entry = root.findViewById(R.id.home_today_hot_search);
        assertTrue(entry.isShown());
        entry.performClick();
        // launch builds the activity from the intent the click queued.
        SearchActivity activity = (SearchActivity) WeatherDriver.launch(WeatherDriver.nextStarted()).get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(3, activity.adapter.getItemCount());

        RecyclerView list = activity.findViewById(R.id.search_recommend_list);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今冬第一场雪", ((TextView) first.findViewById(R.id.tv_recommend_content_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_recommend_content_label_icon).getVisibility());

        first.findViewById(R.id.search_recommend_content_root).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), page.getComponent().getClassName());
        // The webpage_entity extra carries a Serializable WebPageEntity; only the URL's end is
        // checked, so the server's host and free port do not matter.
        WebPageEntity entity = (WebPageEntity) page.getSerializableExtra("webpage_entity");
        assertTrue(entity.url.endsWith("/h5/search?q=snow"));
    }
}
