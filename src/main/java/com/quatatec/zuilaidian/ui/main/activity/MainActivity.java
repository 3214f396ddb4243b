/*
 * Hosts the main tabbed screen: a bottom bar whose tabs line up one-to-one with a list of
 * fragments that all share one container. addFragments and initView read the same config flags, so
 * a tab's bar position is also its index into fragments, and switching tabs just shows one
 * fragment and hides the previous one. The public static tab indexes are recomputed from the
 * config on every initView, with -1 for tabs that were not added, and onNewIntent uses them to
 * open the tab named by a "type" extra. Back presses go first to a browser fragment, then need a
 * second press within two seconds to exit. String events on EventBus hide or restore the bottom
 * bar.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.umeng.socialize.UMShareAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseBrowserFragment;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.ui.main.widget.BottomBarTab;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;
import com.quatatec.zuilaidian.utils.helper.ComponentHelper;
import com.quatatec.zuilaidian.utils.update.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Tab positions shared through static fields; the values here hold only until initView
     * recomputes them from the config.
     */
    public static int HOME_TAB_INDEX = 0;
    public static int DISCOVERY_TAB_INDEX = 1;
    public static int RECOMMEND_TAB_INDEX = -1;
    public static int VIDEO_TAB_INDEX = 2;
    public static int ME_TAB_INDEX = 3;

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Order must match the bar's tabs: home, discovery, optional recommend, optional video, then
     * me; every lookup by tab position indexes this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Time of the last reselect tap, used for the 300 ms double-tap check.
     */
    private long lastTabClickTime;

    @Inject
    ComponentHelper dataHelper;
    @Inject
    ComponentHelper cacheHelper;

    @Override
    protected void initView() {
        // Registered here so onEvent receives bar show/hide messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPresenter.init();

        // The presenter calls back into loadInitialData through this listener.
        mPresenter.setOnReadyListener(this::loadInitialData);

        // Contacts load only when the permission is already granted; this screen never asks for
        // it.
        if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
            ContactsLoader.getInstance().loadContacts(this, null);
        }

        // Fragments are built before the tabs, and both steps read the same config flags, so list
        // positions and tab positions agree.
        addFragments();

        mBottomBar = mBottomBar.addItem(new BottomBarTab(this, "首页", "#FFFF3B84", R.mipmap.iv_home));

        mBottomBar = mBottomBar.addItem(new BottomBarTab(this, "探索", "#80FFFFFF", R.mipmap.iv_discovery));

        // Reset so that a tab left out in this run stays at -1 and handleIntentType skips it.
        // Example: recommend on, video off gives home 0, discovery 1, recommend 2, video -1, me 3.
        RECOMMEND_TAB_INDEX = -1;
        VIDEO_TAB_INDEX = -1;
        if (AppDictionaryData.getConfig() != null) {
            if (AppDictionaryData.getConfig().showRecommend) {
                // The child count is read before addItem, so it is the position the new tab will
                // occupy.
                RECOMMEND_TAB_INDEX = mBottomBar.getTabLayout().getChildCount();
                mBottomBar = mBottomBar.addItem(new BottomBarTab(this, "推荐", "#FF6A3BFF", R.mipmap.iv_recommend));
            }
            if (AppDictionaryData.getConfig().showSmallVideo) {
                VIDEO_TAB_INDEX = mBottomBar.getTabLayout().getChildCount();
                mBottomBar = mBottomBar.addItem(new BottomBarTab(this, "小视频", "#FF3B78FF", R.mipmap.iv_small_video));
            }
        }

        ME_TAB_INDEX = mBottomBar.getTabLayout().getChildCount();
        mBottomBar = mBottomBar.addItem(new BottomBarTab(this, "我的", "#FFFF913B", R.mipmap.iv_me));
        // switchFragment(0, -1) shows the home fragment directly; -1 means there is no previous
        // fragment to hide, since addFragments left every fragment hidden.
        mBottomBar.setCurrentItem(0);

        HOME_TAB_INDEX = 0;
        DISCOVERY_TAB_INDEX = 1;
        switchFragment(0, -1);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // a second tap within 300 ms is posted as a tab click event
                if (System.currentTimeMillis() - lastTabClickTime < 300) {
                    EventBus.getDefault().post(new TabClickEvent(mBottomBar.getItem(position).getmTitle()));
                }
                // Updated on every reselect, so each tap is compared against the one just before
                // it.
                lastTabClickTime = System.currentTimeMillis();
            }

            @Override
            public void onTabSelected(int currentPosition, int prePosition) {
                switchFragment(currentPosition, prePosition);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
                // Position 1 is discovery: the bar turns fully transparent and the container's
                // bottom margin drops to 0 so content runs under the bar; every other tab gets an
                // opaque bar and a 42 dp bottom margin. The new params copy only width and height,
                // which is why margins are set in both branches.
                if (currentPosition == 1) {
                    mBottomBar.getTabLayout().setBackgroundColor(Color.parseColor("#00000000"));
                    mBottomBar.setBackgroundColor(Color.parseColor("#00000000"));
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    mBottomBar.getTabLayout().setBackgroundColor(Color.parseColor("#2C2938"));
                    mBottomBar.setBackgroundColor(Color.parseColor("#2C2938"));
                    layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(42f));
                }
                mFrameLayout.setLayoutParams(layoutParams);
                // Style is picked by the tab title, not by position; the loop bound
                // fragments.size() works because the tab count equals the fragment count.
                if (mBottomBar.getItem(currentPosition).getmTitle().equals("探索")) {
                    mBottomBar.applyDiscoveryStyle();
                    for (int i = 0; i < fragments.size(); i++) {
                        mBottomBar.getItem(i).setDiscoveryStyle(true);
                    }
                } else {
                    mBottomBar.applyDefaultStyle();
                    for (int i = 0; i < fragments.size(); i++) {
                        mBottomBar.getItem(i).setDiscoveryStyle(false);
                    }
                }
                EventStatistics.onEvent(mBottomBar.getItem(currentPosition).getmTitle());
            }
        });


        com.b.a.h.a("videoDetailsBack", 0);


    }

    private void loadInitialData() {
        mPresenter.loadData();
    }


    /**
     * Maps the "type" extra to a tab; a missing or unknown type, or a tab not added, leaves the
     * current tab unchanged.
     */
    private void handleIntentType(Bundle bundle) {
        String type = bundle.getString("type");
        if ("discovery".equals(type)) {
            mBottomBar.setCurrentItem(MainActivity.DISCOVERY_TAB_INDEX);
        } else if ("recommend".equals(type) && RECOMMEND_TAB_INDEX >= 0) {
            mBottomBar.setCurrentItem(MainActivity.RECOMMEND_TAB_INDEX);
        } else if ("home".equals(type)) {
            mBottomBar.setCurrentItem(MainActivity.HOME_TAB_INDEX);
            try {
                int homeIndex = bundle.getInt("home_index", 0);
                if (homeIndex < 3) {
                    // The delayed task runs on the bar's message queue, and showIndexTab then
                    // checks whichever tab is current at that moment.
                    mBottomBar.postDelayed(() -> {
                        showIndexTab(homeIndex);
                    }, 350);
                }
            } catch (Exception e) {

            }
        } else if ("video".equals(type) && VIDEO_TAB_INDEX >= 0) {
            mBottomBar.setCurrentItem(MainActivity.VIDEO_TAB_INDEX);
        } else if ("wode".equals(type)) {
            mBottomBar.setCurrentItem(MainActivity.ME_TAB_INDEX);
        }
    }

    private void showIndexTab(int homeIndex) {
        // Acts only when the current tab's fragment is the index fragment, so if the user has
        // moved to another tab during the delay nothing happens.
        if (fragments.get(mBottomBar.getCurrentItemPosition()) instanceof IndexFragment) {
            ((IndexFragment) fragments.get(mBottomBar.getCurrentItemPosition())).selectTab(homeIndex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents with extras are routed; the tab is chosen before the superclass handles the
        // intent.
        if (intent.getExtras() != null) {
            handleIntentType(intent.getExtras());
        }
        super.onNewIntent(intent);
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Every fragment is added to the container and hidden in one transaction, so later switching
     * only needs show and hide; the recommend and video fragments exist only when the config is
     * present and its flag is set.
     */
    private void addFragments() {
        fragments.clear();
        IndexFragment firstFragment = new IndexFragment();
        DiscoveryFragment secondFragment = new DiscoveryFragment();
        MeFragment thirdFragment = new MeFragment();
        BaseBrowserFragment fourthFragment = null;
        VideoListFragment fivesFragment = null;
        fragments.add(firstFragment);
        fragments.add(secondFragment);

        AppDictionaryData.AppDictionaryConfig appDictionaryConfig = AppDictionaryData.getConfig();
        if (appDictionaryConfig != null) {
            if (AppDictionaryData.getConfig().showRecommend) {
                fourthFragment = BaseBrowserFragment.newInstance("https://h5.app.example/recommend");
                fragments.add(fourthFragment);
            }
            if (AppDictionaryData.getConfig().showSmallVideo) {
                fivesFragment = VideoListFragment.newInstance(3);
                fragments.add(fivesFragment);
            }
        }
        fragments.add(thirdFragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout, firstFragment);
        transaction.add(R.id.frame_layout, secondFragment);
        if (fourthFragment != null) {
            transaction.add(R.id.frame_layout, fourthFragment);
        }
        if (fivesFragment != null) {
            transaction.add(R.id.frame_layout, fivesFragment);
        }
        transaction.add(R.id.frame_layout, thirdFragment);
        transaction.hide(firstFragment);
        transaction.hide(secondFragment);
        if (fourthFragment != null) {
            transaction.hide(fourthFragment);
        }
        if (fivesFragment != null) {
            transaction.hide(fivesFragment);
        }
        transaction.hide(thirdFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the current position's fragment and hides the previous one in a single commit;
     * commitAllowingStateLoss lets the commit go ahead even after state has been saved.
     */
    private void switchFragment(int currentPosition, int prePosition) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments.get(currentPosition));
        if (prePosition != -1) {
            transaction.hide(fragments.get(prePosition));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (updateManager != null) {
            updateManager.destroy();
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A browser fragment may use the back press itself; only when handleBackPressed returns
        // false does the double-press exit logic run.
        if (fragments.get(mBottomBar.getCurrentItemPosition()) instanceof BaseBrowserFragment) {
            if (!((BaseBrowserFragment) fragments.get(mBottomBar.getCurrentItemPosition())).handleBackPressed()) {
                exitOnDoubleBack();
            }
        } else {
            exitOnDoubleBack();
        }
    }


    private long lastBackPressTime;

    /**
     * Example: a press at time t shows the toast and stores t; a press at t + 1500 ms is under
     * 2000 and closes the screen, while one at t + 2500 ms shows the toast again and restarts the
     * window. lastBackPressTime starts at 0, so the first press always shows the toast.
     */
    private void exitOnDoubleBack() {
        long currentBackPressTime = System.currentTimeMillis();

        // 2秒内，按两次才有效
        if (currentBackPressTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), R.string.press_exit_again, Toast.LENGTH_SHORT)
                    .show();
            lastBackPressTime = currentBackPressTime;
        }
    }

    @Override
    public void netError() {

    }

    @Override
    protected void setStatusBar() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("showPreviewRing")) {
            // The params are rebuilt from width and height only, so any bottom margin is cleared
            // while the bar is gone.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
            mBottomBar.setVisibility(View.GONE);
            mFrameLayout.setLayoutParams(layoutParams);
        } else if (msg.equals("closePreviewRing")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
            mBottomBar.setVisibility(View.VISIBLE);
            mFrameLayout.setLayoutParams(layoutParams);
        }
    }

    private AppUpdateManager updateManager;

}
