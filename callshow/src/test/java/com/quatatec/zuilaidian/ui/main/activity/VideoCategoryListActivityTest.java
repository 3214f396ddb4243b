/*
 * Opens MainActivity, waits for the named category's cell and for its icon loaded from the server,
 * taps the cell, and then drives the category's list screen. The list screen is given a page size
 * of 2, so one pull-up takes it from two rows to four. MainThreadGlide makes the icons decode on
 * the main thread, and Glide is torn down after each test so the next test starts with a fresh
 * Glide.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.MainThreadGlide;
import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J04: a category of the home page's sort list, with the server's icons, opens its video list,
 * which loads its next page when pulled up at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCategoryListActivityTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();

    @After
    public void restoreGlide() {
        // Runs after every test, including failed ones, so a Glide set up for the main thread is
        // not reused.
        Glide.tearDown();
    }

    @Test
    public void categoryOpensItsPagedList() {
        MainThreadGlide.install(RuntimeEnvironment.getApplication()); // the icons decode on the main thread, as Robolectric needs
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        AppDriver.runUntil(() -> AppDriver.findText(decor, "风景") != null);
        View cell = (View) AppDriver.findText(decor, "风景").getParent();
        ImageView icon = cell.findViewById(R.id.iv_icon);
        // Compares ConstantState objects with the placeholder's. A different state means the
        // server's icon has replaced the placeholder, not just that some drawable was set.
        Drawable.ConstantState placeholder = main.getDrawable(R.mipmap.icon_video_placeholder).getConstantState();
        AppDriver.runUntil(() -> icon.getDrawable() != null && icon.getDrawable().getConstantState() != placeholder);
        cell.performClick();
        Intent intent = AppDriver.nextStarted();
        assertEquals(VideoCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the category's number from the server data, which the list screen
        // uses for its requests.
        assertEquals("C01", intent.getStringExtra("categoryNumber"));

        ActivityController<VideoCategoryListActivity> controller =
                Robolectric.buildActivity(VideoCategoryListActivity.class, intent);
        // pageSize is set on the created but not yet set-up activity, so the very first request
        // already asks for two rows.
        controller.get().pageSize = 2;
        VideoCategoryListActivity list = controller.setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        AppDriver.runUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("风景", ((TextView) list.findViewById(R.id.tv_label)).getText().toString());

        AppDriver.pullUp(list.findViewById(R.id.smart_refresh));
        // A pull-up at the end loads the second page, giving four rows with the page counter at 2.
        AppDriver.runUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(2, list.page);
    }
}
