// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry serves: a
// bottom bar of custom tab items in one row, one of them selected, telling listeners of each
// selection and repeat tap. Only the members the apps call.
package me.majiajie.pagerbottomtabstrip;

import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps which tab is selected and tells the listeners. */
public class NavigationController {
    private final LinearLayout itemLayout;
    private final List<BaseTabItem> items = new ArrayList<>();
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(LinearLayout itemLayout, List<BaseTabItem> items) {
        this.itemLayout = itemLayout;
        for (BaseTabItem item : items) {
            addCustomItem(this.items.size(), item);
        }
        if (!this.items.isEmpty()) {
            setSelect(0);
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    /** Selects the tab at index, as a tap on it would. */
    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index == selected) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }

    public int getSelected() {
        return selected;
    }

    public int getItemCount() {
        return items.size();
    }

    /** Inserts a tab at index; the selected tab stays selected. */
    public void addCustomItem(int index, BaseTabItem item) {
        index = Math.max(0, Math.min(index, items.size()));
        items.add(index, item);
        itemLayout.addView(item, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> setSelect(items.indexOf(item)));
        if (selected >= index) {
            selected++;
        }
        item.setChecked(selected == index);
    }
}
