/*
 * Hosts UserCenterFragment in a bare FragmentActivity, starts its data load directly and waits
 * until its adapter has items. After laying out the list, it expects two rows: the user's own row
 * and one server group. The group's title and its two entries are read from the group's holder.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the "my" tab lists the server's groups with their entries' operation content. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends ScreenTestSupport {

    @Test
    public void userCentreListsTheServersGroups() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment fragment = new UserCenterFragment();
        // commitNow attaches the fragment synchronously, so its views exist before initCurrentData
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.initCurrentData();
        await(() -> fragment.mCenterRecleAdapter.getItemCount() > 0);

        RecyclerView list = activity.findViewById(R.id.user_center_recycler_view);
        // Measured and laid out so holders exist for both positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the user's own row, then the server's group "常用工具" with its two entries
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder group = list.findViewHolderForAdapterPosition(1);
        assertEquals("常用工具", ((TextView) group.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The group's entries sit in a RecyclerView nested inside the group row, and have their
        // own adapter.
        RecyclerView entries = group.itemView.findViewById(R.id.recyclerView);
        assertEquals(2, entries.getAdapter().getItemCount());
    }
}
