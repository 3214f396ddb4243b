/*
 * Sizes and positions a dialog window from ratio, fixed-dp or fallback settings. Each constructor
 * stores the owning context and reads the window's layout params and the default display. The
 * public fields and setters only record choices; nothing takes effect until updateLayout copies
 * them into the params and hands them back to the window. Width and height are each picked by a
 * fixed priority. The status bar height, read through reflection, is trimmed off the full-screen
 * default height.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quatatec.zuilaidian.utils.DensityUtils;

import java.lang.reflect.Field;

public class BaseDialog extends Dialog {
    public WindowManager.LayoutParams layoutParams;
    public DisplayMetrics displayMetrics;
    private Display display;
    private Window window;
    public Context context;

    public double widthRatio = 0d;         //宽度占屏幕宽度的百分比
    public double heightRatio = 0d;        //高度占屏幕高度的百分比
    public float fixedHeight = 0f;        //固定高度(dp)
    public float fixedWidth = 0f;         //固定宽度(dp)
    public int gravity = Gravity.BOTTOM;    //控件显示的位置
    private boolean heightFollowsWidth;     //高度是否按宽度的比例计算

    /**
     * Inputs accepted by setGravity, which maps them to Android Gravity values; the gravity field
     * itself holds the Android value, so these constants must not be written into it directly.
     */
    public static final int GRAVITY_BOTTOM = 0;
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;

    public final static float DEFAULT_WIDTH_DP = 0f;

    public final static float DEFAULT_HEIGHT_DP = 0f;


    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    protected BaseDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initWindow();
    }


    /**
     * Requires context to be an Activity, because its window manager is obtained through a cast;
     * any other Context fails here with ClassCastException during construction.
     */
    private void initWindow() {
        window = getWindow();
        layoutParams = window.getAttributes();
        WindowManager windowManager = ((Activity)context).getWindowManager();
        display = windowManager.getDefaultDisplay();//获取屏幕信息
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

    }

    /**
     * Call this after the setters to apply them; the setters shown never push the params to the
     * window themselves.
     */
    public void updateLayout() {

        layoutParams.gravity = gravity;

        // Width priority is widthRatio, then fixedWidth, then the full display width; for example
        // a 1080px display with widthRatio 0.8 gets 864px whatever fixedWidth holds.
        if(widthRatio > 0) {
            layoutParams.width = (int) (display.getWidth() * widthRatio);
        } else if(fixedWidth > 0) {
            layoutParams.width = DensityUtils.dip2px(fixedWidth);
        } else {
            layoutParams.width = display.getWidth();
        }

        if(heightRatio > 0) {
            // With heightFollowsWidth the ratio applies to the width just computed, so 864px width
            // and heightRatio 0.5 give 432px; otherwise it applies to the display height.
            if (heightFollowsWidth) {
                layoutParams.height = (int) (layoutParams.width * heightRatio);
            } else {
                layoutParams.height = (int) (display.getHeight() * heightRatio);
            }
        } else if(fixedHeight > 0)  {
            layoutParams.height = DensityUtils.dip2px(fixedHeight);
        } else if(fixedHeight == -2) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = display.getHeight() - getStatusBarHeight();
        }

        window.setAttributes(layoutParams);
    }


    public void setFixedWidth(float fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }


    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setFixedHeight(float fixedHeight) {
        this.fixedHeight = fixedHeight ;
    }


    /**
     * Any value other than the three GRAVITY_ constants is ignored and leaves the current gravity,
     * Gravity.BOTTOM by default, unchanged.
     */
    public void setGravity(int gravity) {
        if(GRAVITY_BOTTOM == gravity) {
            this.gravity = Gravity.BOTTOM;
        }

        if(GRAVITY_TOP == gravity) {
            this.gravity = Gravity.TOP;
        }

        if(GRAVITY_CENTER == gravity) {
            this.gravity = Gravity.CENTER;
        }
    }

    public void setHeightFollowsWidth(boolean heightFollowsWidth) {
        this.heightFollowsWidth = heightFollowsWidth;
    }

    public <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Looks up the framework's internal status_bar_height dimension by reflection; if any step
     * throws, the stack trace is printed and 0 is returned, so updateLayout's fallback then uses
     * the full display height.
     */
    public int getStatusBarHeight() {
        int height = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

}
