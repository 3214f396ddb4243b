/*
 * Shows a popup anchored to a view that offers two text actions. Tapping either action dismisses
 * the popup and then calls the matching method on an optional listener. The static show method
 * builds a new instance on each call, attaches the listener, and configures gravity, outside-touch
 * dismissal and a transparent background before showing it.
 */
package com.valrivel.assemadbase.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valrivel.assemadbase.R;
import com.valrivel.assemadbase.widget.listener.SelectPickPopListener;

import unnamed.ViewNode;

public class SelectPickPopView extends ViewNode {
    public TextView changeNextTv;
    public TextView notShowTv;
    /**
     * May stay null, in which case a tap only dismisses the popup.
     */
    public SelectPickPopListener selectPickPopListener;

    public SelectPickPopView(Context context) {
        super(context);
        changeNextTv = (TextView) findViewById(R.id.midas_change_another_tv);
        notShowTv = (TextView) findViewById(R.id.midas_close_tv);

        // The isShowing check ignores taps after dismissal. Dismissing before the callback means
        // the popup is already gone when the listener runs.
        changeNextTv.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
                if (null != selectPickPopListener) {
                    selectPickPopListener.toChangeAnother();
                }
            }
        });
        notShowTv.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
                if (null != selectPickPopListener) {
                    selectPickPopListener.toClose();
                }
            }
        });
    }

    public void setSelectPickPopListener(SelectPickPopListener selectPickPopListener) {
        this.selectPickPopListener = selectPickPopListener;
    }

    /**
     * 显示提示
     */
    public static void show(View view, boolean isAlignLeft, SelectPickPopListener listener) {
        // A null anchor returns without showing anything.
        if (null == view) {
            return;
        }
        //显示tips
        SelectPickPopView tipsPopView = new SelectPickPopView(view.getContext());
        tipsPopView.setSelectPickPopListener(listener);
        // When isAlignLeft is true the popup uses TOP gravity, otherwise BOTTOM.
        tipsPopView.setPopupGravity(isAlignLeft ? Gravity.TOP : Gravity.BOTTOM)
                .setAllowDismissWhenTouchOutside(true)
                .setBackgroundColor(android.R.color.transparent)
                .showPopupWindow(view);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.midas_select_pick_pop_view);
    }
}
