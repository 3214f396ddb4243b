/*
 * A vertical bar made of a thin divider above a horizontal row of equally wide tabs, which tracks
 * one selected tab index and reports taps to a single listener. addItem installs each tab's click
 * handler, which is where selection changes during use, and setCurrentItem reuses that handler by
 * posting a simulated click. The selected index survives view recreation through SavedState. hide
 * and show slide the whole bar down by its own height, and wait for the first layout when that
 * height is still unknown.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DeviceTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private LinearLayout tabLayout;
    private LinearLayout.LayoutParams tabLayoutParams;
    private OnTabSelectedListener tabListener;
    private View divider;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean shown = true;
    private static final int ANIMATION_DURATION = 200;
    private List<BottomBarTab> tabs = new ArrayList<>();
    /**
     * Index of the selected tab. The next tap also uses it to deselect the old tab, so it must
     * stay within the tabs already added.
     */
    private int currentPosition = 0;

    /**
     * Changes only the stored index: no tab's selected state changes and no listener is called.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.VERTICAL);

        /** 设置tabs的分割线 */
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#33FFFFFF"));

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, DensityUtils.dpToPx(0.5f));
        divider.setVisibility(View.GONE);
        addView(divider, dividerParams);

        /** 设置tabs容器 */
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Zero height with weight 1 lets the tab row take whatever height the bar has left after
        // the divider.
        LinearLayout.LayoutParams tabsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, 0, 1);
        addView(tabLayout, tabsParams);

        // One params object is shared by every tab. Zero width with equal weights splits the row
        // evenly, so four tabs each get a quarter of the width.
        tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        tabLayoutParams.weight = 1;
    }

    /**
     * 显示分割线
     */
    public void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分割线
     */
    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    /** The discovery tab's look: a see-through bar over the video, set off by the divider. */
    public void applyDiscoveryStyle() {
        showDivider();
    }

    public void applyDefaultStyle() {
        hideDivider();
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabListener == null) return;
                // Taps do nothing unless DeviceTypeUtils.getDeviceType() is 2 or the NOVICE_GUIDE_1
                // preference is true. This also applies to setCurrentItem.
                if (!(DeviceTypeUtils.getDeviceType() == 2 || PreferenceUtils.getBoolean(getContext(),
                        "NOVICE_GUIDE_1", false))) return;
                int pos = tab.getTabPosition();
                // A tap on the tab that is already selected only reports a reselect, and no state
                // changes.
                if (currentPosition == pos) {
                    tabListener.onTabReselected(pos);
                } else {
                    // Order matters. onTabSelected gets (new, old) and onTabUnselected receives
                    // the old index, because currentPosition is only updated last, after the old
                    // tab is deselected.
                    tabListener.onTabSelected(pos, currentPosition);
                    tab.setSelected(true);
                    tabListener.onTabUnselected(currentPosition);
                    tabs.get(currentPosition).setSelected(false);
                    currentPosition = pos;
                }
            }
        });
        // The child count taken before adding is the new tab's index, so the first tab gets 0, the
        // next 1, and so on. The currently selected index is passed along with it.
        tab.setTabPosition(tabLayout.getChildCount(), currentPosition);
        tabLayout.addView(tab, tabLayoutParams);
        tabs.add(tab);
        return this;
    }

    /**
     * 设置tab监听器
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    /**
     * 设置中选中某一项
     *
     * @param position 选中项的索引
     */
    public void setCurrentItem(final int position) {
        // Posting defers the click until the tab row runs its queued work, so this can be called
        // before layout. position must be the index of an added tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getChildAt(position).performClick();
            }
        });
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public BottomBarTab getItem(int position) {
        // Any index at or past the number of tabs gives null, while a negative index is passed on
        // to the list.
        if (tabs.size() <= position) {
            return null;
        }
        return tabs.get(position);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState, currentPosition);
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Deselects the tab chosen before the restore and selects the saved one if such a child
        // exists. The saved index is taken over even when that child does not exist.
        if (currentPosition != savedState.selectedPosition) {
            tabLayout.getChildAt(currentPosition).setSelected(false);
            View newTab = tabLayout.getChildAt(savedState.selectedPosition);
            if (newTab != null) {
                newTab.setSelected(true);
            }
        }
        currentPosition = savedState.selectedPosition;
    }

    public void hide() {
        setHidden(true);
    }

    public void show() {
        setShown(true);
    }

    /**
     * The argument only decides whether to animate; the direction is fixed by the method.
     */
    public void setHidden(boolean animate) {
        updateVisibility(false, animate, false);
    }

    public void setShown(boolean animate) {
        updateVisibility(true, animate, false);
    }

    public boolean isBarShown() {
        return shown;
    }

    private void updateVisibility(final boolean shown, final boolean animate,
                                  final boolean force) {
        // Nothing happens when the bar is already in the requested state, unless the call is
        // forced from the pre-draw callback.
        if (this.shown != shown || force) {
            // The flag is set before any deferral, so a repeated request made before layout is
            // ignored while the first one waits.
            this.shown = shown;
            int height = getHeight();
            if (height == 0 && !force) {
                // not laid out yet, retry once the height is known
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    // The listener removes itself on first use and repeats the call with force
                    // set, by which time the height has been measured. Returning true lets that
                    // frame draw.
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }
                            updateVisibility(shown, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }

            // Hidden means pushed down by the full height, so a 56 px bar moves to translationY
            // 56; shown puts it back at 0.
            int translationY = shown ? 0 : height;
            if (animate) {
                animate().setInterpolator(interpolator)
                        .setDuration(ANIMATION_DURATION)
                        .translationY(translationY);
            } else {
                ViewCompat.setTranslationY(BottomBar.this, translationY);
            }
        }
    }

    /**
     * Carries the selected index across view recreation. The parcel holds the parent's state first
     * and then the int, and the parcel constructor reads them back in that order.
     */
    static class SavedState extends BaseSavedState {
        private int selectedPosition;

        public SavedState(Parcelable superState, int selectedPosition) {
            super(superState);
            this.selectedPosition = selectedPosition;
        }

        public SavedState(Parcel in) {
            super(in);
            this.selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectedPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * BottomBar的Tab切换事件监听器
     */
    public interface OnTabSelectedListener {
        /**
         * BottomBar切换事件回调
         */
        void onTabSelected(int newPos, int prePos);

        /**
         * 再次点击某一个Tab时回调
         */
        void onTabReselected(int pos);

        /**
         * Called with the index being left when the tab changes, after onTabSelected.
         */
        void onTabUnselected(int prePos);
    }

    public LinearLayout getTabLayout() {
        return tabLayout;
    }
}
