/*
 * Builds its views in the constructor: a centred vertical column holding the icon and an 11sp
 * title fills the tab, and a small square dot sits over its top end. The setup methods store the
 * two icons and the names, and refresh draws the icon and title colour from the stored state.
 * setChecked, the colour setters, setup and playAnimation all end in refresh, so the order of
 * these calls does not change the final look.
 */
package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab: icon over its name, drawn checked or not, with an optional red dot. The Lottie
 * animation names are kept; the tab animates by swapping its checked icon.
 */
public class BottomTab extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final View dot;
    private int normalLogo;
    private int selectedLogo;
    private int defaultColor;
    private int checkedColor;
    private boolean checked;
    public String animationName;
    public String normalAnimationName;

    public BottomTab(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // The icon is 24dp in pixels; at a density of 3 that is 72px, and the dot is a quarter of
        // it, 18px.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        column.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(11);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dot = new View(context);
        dot.setBackgroundColor(0xFFFF3B30);
        // Hidden until showDot is called.
        dot.setVisibility(GONE);
        int dotSize = size / 4;
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END);
        addView(dot, dotParams);
    }

    public void setup(int normalLogo, int selectedLogo, String animationName, String tabName) {
        // A tab with a single animation stores an empty normal animation name.
        setupWithNormalAnimation(normalLogo, selectedLogo, animationName, "", tabName);
    }

    public void setupWithNormalAnimation(int normalLogo, int selectedLogo, String animationName,
                                         String normalAnimationName, String tabName) {
        this.normalLogo = normalLogo;
        this.selectedLogo = selectedLogo;
        this.animationName = animationName;
        this.normalAnimationName = normalAnimationName;
        title.setText(tabName);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        refresh();
    }

    public void showDot() {
        dot.setVisibility(VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Checking a tab clears its dot and unchecking never restores it, so the dot stays gone
        // until showDot is called again.
        if (checked) {
            dot.setVisibility(GONE);
        }
        refresh();
    }

    public void refresh() {
        // Until the colour setters are called both colours are 0, and until setup both icon ids
        // are 0.
        icon.setImageResource(checked ? selectedLogo : normalLogo);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }

    public void playAnimation() {
        refresh();
    }
}
