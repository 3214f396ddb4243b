/*
 * Exercises AddCityActivity against the server started by ScreenTestSupport, and waits on the main
 * looper with await. The first test empties the followed cities and waits for five hot-city views.
 * It then types a name, taps the only result, and checks that the database holds that area code as
 * the default city and that the screen is closing. The second test types an unknown name and waits
 * for the no-result hint while the result list stays hidden.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: the add-city screen shows the hot cities, finds a city by name and follows it. */
@RunWith(RobolectricTestRunner.class)
public class AddCityTest extends ScreenTestSupport {

    @Test
    public void searchFindsACityAndAddingItFollowsIt() throws Exception {
        // Cleared first so the followed city found at the end can only come from this tap and is
        // the only one stored.
        unfollowAllCities();
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        LinearLayout hot = activity.findViewById(R.id.add_city_hot_cities);
        // The hot cities arrive later than setup, so the count is checked only once there is at
        // least one child.
        await(() -> hot.getChildCount() > 0);
        assertEquals(5, hot.getChildCount());

        // Setting the text is the only step that starts the search; the result list is then
        // awaited.
        activity.etSearchCityContent.setText("上海");
        await(() -> activity.searchResultRecycle.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.searchResultRecycle.getAdapter().getItemCount());
        // A RecyclerView creates no holders until it is measured and laid out; a 1080x1920 layout
        // gives position 0 a holder that can be clicked.
        activity.searchResultRecycle.measure(0, 0);
        activity.searchResultRecycle.layout(0, 0, 1080, 1920);
        activity.searchResultRecycle.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Checks the database directly, by the searched city's area code, instead of reading the
        // screen.
        AttentionCityEntity followed = AttentionCityHelper.queryAttentionCityByAreaCode("101020100");
        assertNotNull(followed);
        assertEquals("黄浦区", followed.getCityName());
        assertEquals(1, followed.getIsDefault());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNameShowsTheNoResultHint() throws Exception {
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        activity.etSearchCityContent.setText("火星");
        await(() -> activity.noSearchCityHint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.searchCityResult.getVisibility());
    }
}
