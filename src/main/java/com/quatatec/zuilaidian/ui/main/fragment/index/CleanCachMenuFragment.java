/*
 * Shows a full-width menu dialog anchored to the bottom of the screen, with a clean-cache item and
 * a cancel item, and forwards each tap to the CleanCacheListener given to newInstance.
 * onCreateView inflates the layout, styles the dialog window and binds the click handler with
 * ButterKnife. onStart then removes the background dim and sizes the window, and onDestroyView
 * releases the bindings. Each item dismisses the dialog before calling the listener, and only
 * closes it when no listener is set.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.common.listener.CleanCacheListener;

public class CleanCachMenuFragment extends DialogFragment {

    Unbinder unbinder;
    CleanCacheListener callback;

    public CleanCachMenuFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0.0 leaves the screen behind the dialog undimmed.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        // Width fills the screen while height follows the inflated content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cach_clean_dlg, container, false);
        // Color.parseColor reads this eight-digit form as alpha followed by RGB, and alpha f2
        // makes the background nearly opaque.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f22c2938")));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Binding wires onViewClicked to both item ids, and the Unbinder is kept so onDestroyView
        // can undo it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The listener is kept on this instance only, so a dialog recreated by the system has none
     * and its items only close it.
     */
    public static CleanCachMenuFragment newInstance(CleanCacheListener mcallback) {
        CleanCachMenuFragment fragment = new CleanCachMenuFragment();
        fragment.callback = mcallback;
        return fragment;
    }


    @OnClick({R.id.tvCacheItem, R.id.tvCancleItem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCacheItem:
                // Dismissing first means the listener runs while the dialog is already closing.
                dismiss();
                if (callback != null) {
                    callback.onCleanCache();
                }
                break;
            case R.id.tvCancleItem:
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }
}
