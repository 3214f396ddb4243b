/*
 * Builds a vertical tab in code: a 22dp icon above an 11sp title. updateColors recomputes the
 * colours whenever the selection or the discovery style changes. The bar gives each tab its index
 * and selected state through setTabPosition.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.utils.DensityUtils;

/**
 * One tab of the BottomBar: an icon over a title. The selected tab shows its title in its own
 * colour; the others in grey, or in translucent white over the discovery video.
 */
public class BottomBarTab extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#FF8E8C99");
    private static final int DISCOVERY_NORMAL_COLOR = Color.parseColor("#99FFFFFF");

    private final String mTitle;
    private final int selectedColor;
    private final ImageView icon;
    private final TextView title;
    /**
     * Stays -1 until setTabPosition gives the tab its index.
     */
    private int tabPosition = -1;
    private boolean discoveryStyle;

    public BottomBarTab(Context context, String titleText, String selectedColor, int iconRes) {
        super(context);
        this.mTitle = titleText;
        this.selectedColor = Color.parseColor(selectedColor);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        int size = DensityUtils.dpToPx(22);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(11);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the unselected colours once both views exist, since setSelected has not been
        // called yet.
        updateColors();
    }

    public String getmTitle() {
        return mTitle;
    }

    /** position: this tab's index; selectedPosition: the bar's selected index. */
    public void setTabPosition(int position, int selectedPosition) {
        tabPosition = position;
        setSelected(position == selectedPosition);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setDiscoveryStyle(boolean discoveryStyle) {
        this.discoveryStyle = discoveryStyle;
        updateColors();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateColors();
    }

    private void updateColors() {
        // setSelected is overridden, so any call to it that comes before the constructor assigns
        // title returns here instead of failing on null.
        if (title == null) {
            return;
        }
        // Selection outranks style: a selected tab in discovery style still gets selectedColor. An
        // unselected tab gets DISCOVERY_NORMAL_COLOR in discovery style and NORMAL_COLOR
        // elsewhere.
        int color = isSelected() ? selectedColor : discoveryStyle ? DISCOVERY_NORMAL_COLOR : NORMAL_COLOR;
        title.setTextColor(color);
        // Unselected icons are drawn at 60% opacity in both styles.
        icon.setAlpha(isSelected() ? 1f : 0.6f);
    }
}
