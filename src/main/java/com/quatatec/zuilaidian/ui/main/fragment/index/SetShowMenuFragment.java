/*
 * Shows a bottom menu with two ways to set a video as ringtone for a list of contacts. Both go
 * through CallHelper2.setVideoRingtone, one with the original-ringtone flag true and the other
 * with it false. newInstance packs the contacts, video and source tag into the arguments, and
 * onCreateView reads them back after registering on the EventBus and binding the views. A FixEvent
 * of type 4 replays the first item after a delay. On success the dialog closes and either opens
 * the auto-fix completion screen or posts a string event prefixed with the source tag.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.event.FixEvent;
import com.quatatec.zuilaidian.utils.callhelper.CallCallback;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetShowMenuFragment extends DialogFragment {

    @BindView(R.id.ll_set_video_ori_ringtone)
    LinearLayout llSetPhone;
    @BindView(R.id.ll_set_video_and_ringtone)
    LinearLayout llSetRing;
    Unbinder unbinder;

    /**
     * These three fields are read from the arguments in onCreateView, so the fragment must be
     * created through a newInstance overload, or getArguments returns null there.
     */
    private List<ConstactsBean> contacts;
    private VideoListBean.DataBean.RowsBean video;
    private String transFrom;

    public SetShowMenuFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the FixEvent subscription to
        // the lifetime of the bound view.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_set_show_menu, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        unbinder = ButterKnife.bind(this, view);
        // The cast is unchecked; the list has whatever element type newInstance stored.
        contacts = (List<ConstactsBean>) getArguments().getSerializable("extra_constacts_list");
        video = (VideoListBean.DataBean.RowsBean) getArguments().getSerializable("extra_video_bean");
        transFrom = getArguments().getString("extra_trans_from");
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FixEvent event) {
        switch (event.type) {
            case 4: {
                // repeat the "original ringtone" action after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Within the 400 ms the view may be destroyed, and unbind then sets
                        // llSetPhone to null.
                        if (llSetPhone != null) {
                            llSetPhone.performClick();
                        }
                    }
                }, 400);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind means no event arrives once the view fields are cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }


    public static SetShowMenuFragment newInstance(List<ConstactsBean> constacts, VideoListBean.DataBean.RowsBean video, String transFrom) {
        SetShowMenuFragment fragment = new SetShowMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", video);
        args.putString("extra_trans_from", transFrom);
        // The cast needs the given list to be Serializable at run time, for example an ArrayList;
        // any other list throws ClassCastException here.
        args.putSerializable("extra_constacts_list", (Serializable) constacts);
        fragment.setArguments(args);
        return fragment;
    }

    /** The same, with the category and the list type of the page it is opened from. */
    public static SetShowMenuFragment newInstance(List<ConstactsBean> constacts, VideoListBean.DataBean.RowsBean video, String transFrom,
                                                  String catId, String catTitle, int listType) {
        SetShowMenuFragment fragment = newInstance(constacts, video, transFrom);
        // getArguments returns the bundle set by the base overload, so these keys are added to the
        // same arguments.
        fragment.getArguments().putString("extra_cat_id", catId);
        fragment.getArguments().putString("extra_cat_title", catTitle);
        fragment.getArguments().putInt("listType", listType);
        return fragment;
    }

    @OnClick({R.id.ll_set_video_ori_ringtone, R.id.ll_set_video_and_ringtone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_video_and_ringtone:
                // Both items share resultCallback; only the boolean flag differs, false here and
                // true for the other item.
                CallHelper2.setVideoRingtone(getActivity(), transFrom, false, contacts, video, resultCallback);
                dismiss();
                break;
            case R.id.ll_set_video_ori_ringtone:
                CallHelper2.setVideoRingtone(getActivity(), transFrom, true, contacts, video, resultCallback);
                dismiss();
                break;
        }
    }

    /**
     * success receives the flag from the click that started the request and forwards it as
     * extra_set_other.
     */
    private CallCallback resultCallback = new CallCallback() {
        @Override
        public void success(boolean isOriginRing) {
            dismiss();
            if (CallHelper2.isAutoFixAvailable()) {
                Bundle bundle = new Bundle();
                // video comes from the arguments and must be non-null to reach this call.
                bundle.putString("extra_video_number", video.getVideoNumber());
                bundle.putString("extra_trans_from", transFrom);
                bundle.putBoolean("extra_set_other", isOriginRing);
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
            } else {
                // The posted event is a plain String, transFrom followed by showChangeToolsDialog,
                // so it carries the source tag as its prefix.
                EventBus.getDefault().post(transFrom + "showChangeToolsDialog");
            }
        }
    };
}
