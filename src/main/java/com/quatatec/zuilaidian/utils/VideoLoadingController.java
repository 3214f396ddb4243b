/*
 * A video player controller that shows a thumbnail over the video and shows a loading dialog only
 * when preparing or buffering takes too long. setPlayState receives each player state. PREPARING
 * records a start time and schedules message 1 on a main-thread Handler 2000 ms later, and the
 * handler shows the dialog if more than 1800 ms have passed since that time. PREPARED, PLAYING,
 * BUFFERED and errors cancel the pending message, and all of them except the error case close the
 * dialog. Callers learn of playback start and failures through StartPlayCallback, and a pause flag
 * set with setPaused is applied again whenever PLAYING is reported.
 */
package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatatec.zuilaidian.R;

public class VideoLoadingController extends BaseVideoController {
    private SimpleDraweeView thumbView;
    private long preparingStartTime;
    /**
     * Only the single-argument constructor sets this; while it is null, the handler never shows
     * the dialog.
     */
    private Activity activity;
    private StartPlayCallback startPlayCallback;
    private Dialog loadingDialog;
    /**
     * Requested pause state. setPaused applies it at once, and PLAYING applies it again, so
     * playback that starts later is paused as soon as it begins.
     */
    private boolean paused;

    public VideoLoadingController(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public VideoLoadingController(@NonNull Activity activity, @Nullable AttributeSet attrs) {
        super(activity, attrs);
    }

    public VideoLoadingController(@NonNull Activity activity, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumbView = (SimpleDraweeView) mControllerView.findViewById(R.id.iv_thumb);
        // The dialog is built once per view setup with cancelable true, so the back key or a touch
        // outside it closes it.
        loadingDialog = createLoadingDialog(thumbView.getContext(), true);

        L.setDebug(false);
    }

    @Override
    public void setPlayState(int playState) {
        // The state is stored before the switch; states not listed reach default and change
        // nothing else.
        this.mCurrentPlayState = playState;
        hideStatusView();
        switch (playState) {
            case 0: // STATE_IDLE
                L.e("sssss STATE_IDLE");
                thumbView.setVisibility(View.VISIBLE);
                break;
            case 1: // STATE_PREPARING
                L.e("sssss STATE_PREPARING");
                // This timestamp is what the handler compares against; BUFFERING does not refresh
                // it.
                preparingStartTime = System.currentTimeMillis();
                // The check fires 2000 ms later and shows the dialog unless PREPARED, PLAYING, an
                // error or stopLoading removes it first.
                uiHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            case 2: // STATE_PREPARED
                dismissLoading();
                uiHandler.removeMessages(1);
                L.e("sssss STATE_PREPARED");
                break;
            case 3: // STATE_PLAYING
                L.e("sssss STATE_PLAYING");
                thumbView.setVisibility(View.GONE);
                dismissLoading();
                uiHandler.removeMessages(1);

                if (startPlayCallback != null) {
                    startPlayCallback.onPlaying();
                }

                // Applies a pause requested before playback began.
                if (paused) {
                    mMediaPlayer.pause();
                }
                break;
            case -1: // STATE_ERROR
                // Offline errors set no message. The retry button is set up in both branches.
                if (!NetWorkUtils.isNetworkConnected()) {
                    uiHandler.removeMessages(1);
                    if (startPlayCallback != null) {
                        startPlayCallback.onNetworkUnavailable();
                    }
                } else {
                    mStatusView.setMessage("视频无法播放~");
                    if (startPlayCallback != null) {
                        startPlayCallback.onPlayError();
                    }
                    uiHandler.removeMessages(1);
                }
                mStatusView.setButtonTextAndAction(getResources().getString(R.string.dkplayer_retry), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideStatusView();
                        //重试
                        mMediaPlayer.replay(true);
                    }
                });
                // Index 0 places the status view beneath the controller's other children.
                addView(mStatusView, 0);
                break;
            case 6: // STATE_BUFFERING
                L.e("sssss STATE_BUFFERING");
                // Buffering reuses the last timestamp from PREPARING or BUFFERED, so a stall that
                // begins long after that time shows the dialog as soon as its 2000 ms check fires.
                uiHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            case 7: // STATE_BUFFERED
                L.e("sssss STATE_BUFFERED");
                dismissLoading();
                // Refreshing the time here lets the next buffering check measure from the end of
                // this buffering.
                preparingStartTime = System.currentTimeMillis();
                uiHandler.removeMessages(1);
                break;
            default:
                break;
        }
    }

    // 准备或缓冲超过1.8秒仍未完成时显示加载框
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Example: PREPARING at t=0 schedules a check at 2000, and 2000 > 1800 shows
                    // the dialog. If PREPARING comes again at t=1000 with no cancel in between,
                    // the first check sees 1000 ms and does nothing, and the second check at 3000
                    // shows the dialog.
                    if (System.currentTimeMillis() - preparingStartTime > 1800) {
                        // The dialog is not shown when no activity was stored or the activity is
                        // finishing.
                        if (loadingDialog != null && activity != null && !activity.isFinishing()) {
                            loadingDialog.show();
                        }
                    }
                    break;
                }
            }
        }
    };

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public SimpleDraweeView getThumb() {
        return thumbView;
    }

    /**
     * With no player yet, only the flag is stored; otherwise pause or start is called only when it
     * would change the playing state.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (mMediaPlayer != null) {
            if (paused) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } else {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            }
        }
    }

    public void setStartPlayCallback(StartPlayCallback startPlayCallback) {
        this.startPlayCallback = startPlayCallback;
    }

    public interface StartPlayCallback {
        void onPlaying();

        void onNetworkUnavailable();

        void onPlayError();
    }

    /**
     * The frame animation starts once, here, when the dialog is built, not each time it is shown;
     * the image's background must be an AnimationDrawable or the cast throws.
     */
    public Dialog createLoadingDialog(Context context, boolean cancelable) {
        Dialog loadingDialog = new Dialog(context, R.style.live_loading);// 创建自定义样式dialog

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.animation_loding_video, null);// 得到加载view
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img_show);
        // 加载动画
        AnimationDrawable drawable = (AnimationDrawable) spaceshipImage.getBackground();
        drawable.start();
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.setCancelable(cancelable);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(cancelable);// 点击加载框以外的区域
        return loadingDialog;
    }

    /**
     * Removes the pending check before dismissing, so a check that is already queued cannot show
     * the dialog again afterwards.
     */
    public void stopLoading() {
        uiHandler.removeMessages(1);
        dismissLoading();
    }
}
