package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.search.mvp.ui.activity.SearchActivity;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: the search page lists the server's recommended searches; a tap opens the search's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTestSupport {

    @Test
    public void recommendationsListedAndOpened() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(3, activity.adapter.getItemCount());

        RecyclerView list = activity.findViewById(R.id.search_recommend_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今冬第一场雪", ((TextView) first.findViewById(R.id.tv_recommend_content_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_recommend_content_label_icon).getVisibility());

        first.findViewById(R.id.search_recommend_content_root).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), page.getComponent().getClassName());
        WebPageEntity entity = (WebPageEntity) page.getSerializableExtra("webpage_entity");
        assertTrue(entity.url.endsWith("/h5/search?q=snow"));
    }
}
