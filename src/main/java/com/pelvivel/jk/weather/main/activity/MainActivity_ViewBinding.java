/*
 * Looks up six of MainActivity's views by id under a root view and stores them in the activity's
 * fields. unbind sets those fields and the target back to null. Because the one-argument
 * constructor uses the window's decor view as the root, the content view must already be set when
 * it runs. A second unbind throws instead of clearing again.
 */
package com.pelvivel.jk.weather.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/** Binds MainActivity's views from the given root; unbind nulls them again. */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and puts the quoted field name into that message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.weather_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.leftDrawerllyt = Utils.findRequiredViewAsType(source, R.id.weather_leftdrawer, "field 'leftDrawerllyt'", ConstraintLayout.class);
        target.navTab = Utils.findRequiredViewAsType(source, R.id.nav_tab, "field 'navTab'", PageNavigationView.class);
        target.placeholderLeft = Utils.findRequiredViewAsType(source, R.id.weather_placeholder_left, "field 'placeholderLeft'", LinearLayout.class);
        target.relBottomTah = Utils.findRequiredViewAsType(source, R.id.rel_bottom_tab, "field 'relBottomTah'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above fails on any later
        // call.
        this.target = null;
        target.viewPager = null;
        target.drawerLayout = null;
        target.leftDrawerllyt = null;
        target.navTab = null;
        target.placeholderLeft = null;
        target.relBottomTah = null;
    }
}
