// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry serves: a
// bottom bar of custom tab items in one row, one of them selected, telling listeners of each
// selection and repeat tap. Only the members the apps call.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tab of the bar; it draws itself checked or not. */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);
}
