/*
 * Shows a completion screen after a setting succeeds and lets the user share a fixed image through
 * the Umeng share SDK. initData reads three intent extras: a flag that chooses between two icon
 * and title pairs, and a video number and source that are posted as a ForwardEvent after a
 * successful share. A click first passes a fast-click filter, then an install check for the
 * target's app, then shareToPlatform. The outcome returns through shareListener. onActivityResult
 * hands activity results to the SDK.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.PlatformInstallChecker;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.ClickHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/fix/AutoFixCompleteActivity")
public class AutoFixCompleteActivity extends SimpleActivity {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivHintIcon)
    ImageView ivHintIcon;
    @BindView(R.id.tvHintTitle)
    TextView tvHintTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tvClick)
    TextView tvClick;
    @BindView(R.id.circle_tv)
    TextView circleTv;
    @BindView(R.id.qq_tv)
    TextView qqTv;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.zone_tv)
    TextView zoneTv;

    /**
     * True selects the "for someone else" icon and title, false the default ones.
     */
    private boolean setOther;
    /**
     * Together with transFrom, this is only read in shareListener.onResult.
     */
    private String videoNumber;
    private String transFrom;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_fix_complete;
    }

    @Override
    protected void initData() {
        // The intent must carry extras, because getExtras() returns null otherwise and these calls
        // would throw. Missing keys give null strings.
        videoNumber = getIntent().getExtras().getString("extra_video_number");
        transFrom = getIntent().getExtras().getString("extra_trans_from");
        // A missing flag reads as false and selects the default branch.
        setOther = getIntent().getExtras().getBoolean("extra_set_other");
        if (setOther) {
            ivHintIcon.setImageResource(R.mipmap.img_set_show_complete_other);
            tvHintTitle.setText("为Ta设置成功啦！");
        } else {
            ivHintIcon.setImageResource(R.mipmap.img_set_show_complete);
            tvHintTitle.setText("默认来电秀设置成功啦！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of activities launched by the share SDK back to it, so it can report to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ivClose, R.id.circle_tv, R.id.qq_tv, R.id.wechat_tv, R.id.zone_tv})
    public void onViewClicked(View view) {
        // A too-fast click is dropped entirely, including a close.
        if (ClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.circle_tv:
                // WEIXIN_CIRCLE is gated on WEIXIN being installed, and QZONE is gated on QQ
                // below. Each pair of targets depends on one installed app.
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show("请先安装微信再分享哦");
                }
                break;
            case R.id.qq_tv:
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.QQ)) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show("请先安装QQ再分享哦");
                }
                break;
            case R.id.wechat_tv:
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show("请先安装微信再分享哦");
                }
                break;
            case R.id.zone_tv:
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.QQ)) {
                    shareToPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show("请先安装QQ再分享哦");
                }
                break;
            default:
                break;
        }
    }


    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        ShareAction shareAction = new ShareAction(this);
        // Every target gets the same bundled image, which is also used as its own thumbnail.
        UMImage umImage = new UMImage(this, R.mipmap.icon_share_img);
        umImage.setThumb(umImage);
        shareAction.withMedia(umImage);
        shareAction.setPlatform(shareMedia);
        // shareListener is an instance field set up at construction, so it already exists when any
        // click arrives.
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            // The event is posted only when a video number was passed in. transFrom goes along as
            // is, possibly null.
            if (!TextUtils.isEmpty(videoNumber)) {
                EventBus.getDefault().post(new ForwardEvent(videoNumber, transFrom));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If t has no message, string concatenation appends "null".
            ToastUtils.show("分享失败" + t.getMessage());
        }

        // A cancelled share, like onStart, shows no toast and posts no event.
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


}
