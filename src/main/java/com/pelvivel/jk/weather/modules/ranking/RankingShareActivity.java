/*
 * Shows an image handed over as a Base64 string and lets the user share it through the QQ, WeChat
 * or Moments buttons, or close the page. start() puts the string in the static sBitmap64 and
 * launches the activity; initData reads and clears it, decodes it into mBitmap, rounds its corners
 * and displays it, closing the page if decoding fails. Each share button records a statistic and
 * calls shareContent with a type code, which wraps mBitmap in a ShareEntity for CustomShareView.
 * The page finishes as soon as the share callback reports. The QQ path may detour through a
 * storage permission request, and lifecycle hooks report page start, end and back-press
 * statistics.
 */
package com.pelvivel.jk.weather.modules.ranking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.share.entity.ShareEntity;
import com.pelvivel.share.view.CustomShareView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.statistic.SharePageStatisticUtil;

import unnamed.BitmapUtils;
import unnamed.NetworkUtils;
import unnamed.CollectionUtils3;
import unnamed.ImageUtils;
import unnamed.ShareCallback;

/**
 * 天气分享页面
 */
public class RankingShareActivity extends BaseActivity {
    /**
     * Request code sent with PERMISSIONS_STORAGE; onRequestPermissionsResult checks for the
     * literal 1, which matches this value.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together, and grant results come back in this order: index 0 is
     * read and index 1 is write.
     */
    public static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
    * 分享图片
    */
    @BindView(R.id.iv_share_pic)
    public ImageView ivSharePic;
    /**
    * QQ
    */
    @BindView(R.id.iv_qq)
    public ImageView qq;
    /**
    * 微信
    */
    @BindView(R.id.iv_wei_xin)
    public ImageView wx;
    /**
    * 朋友圈
    */
    @BindView(R.id.iv_pyy)
    public ImageView pyy;
    /**
    * 关闭
    */
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    /**
     * Rounded copy of the decoded image, used by shareContent as both the shared image and its
     * thumbnail, so it has to be set in initData before any share click.
     */
    public Bitmap mBitmap;

    /**
     * Type codes come from click(): 5 for QQ, 1 for WeChat and 2 for Moments. With no network it
     * shows a hint and returns, leaving the page open.
     */
    private void shareContent(final int type) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.setToastStrShort(getResources().getString(R.string.share_no_network_hint));
            return;
        }
        final ShareEntity shareEntity = new ShareEntity();
        UMImage umShareImage = new UMImage(this, mBitmap);
        umShareImage.compressStyle = UMImage.CompressStyle.QUALITY;
        umShareImage.setThumb(new UMImage(this, mBitmap));
        shareEntity.setShareImage(umShareImage);
        shareEntity.setShareType(type);
        // The callback ignores its results and finishes on any outcome, so one share attempt
        // closes the page.
        CustomShareView customShareView = new CustomShareView(this, new ShareCallback() {
            @Override
            public void onShareResult(Object... results) {
                finish();
            }
        }, "", shareEntity);
        customShareView.singleShare(this, shareEntity);
    }

    /**
     * The string travels through the static field, not an Intent extra. NEW_TASK is needed because
     * the launch uses the application context rather than an activity. A second call before
     * initData runs replaces the first string.
     */
    public static void start(String bitmap) {
        Intent intent = new Intent(MainApp.getContext(), RankingShareActivity.class);
        sBitmap64 = bitmap;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApp.getContext().startActivity(intent);
    }

    @OnClick({R.id.iv_qq, R.id.iv_wei_xin, R.id.iv_pyy, R.id.iv_close})
    public void click(View view) {
        // Only the QQ case checks a runtime permission; the WeChat and Moments cases share at
        // once.
        switch (view.getId()) {
            //QQ分享
            case R.id.iv_qq:
                SharePageStatisticUtil.shareClick("qq");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // 0 equals PackageManager.PERMISSION_GRANTED. If it is not granted, the share
                    // is retried from onRequestPermissionsResult once the user answers.
                    if (storagePermission1 == 0) {
                        shareContent(5);
                    } else {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    }
                } else {
                    // Below Android 6.0, permissions are granted at install time, so QQ shares
                    // directly.
                    shareContent(5);
                }
                break;
            //微信分享
            case R.id.iv_wei_xin:
                SharePageStatisticUtil.shareClick("wechat");
                shareContent(1);
                break;
            //朋友圈
            case R.id.iv_pyy:
                SharePageStatisticUtil.shareClick("friend");
                shareContent(2);
                break;
            //关闭
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Written by start() and consumed once in initData, so an initData with no new start() before
     * it passes null to the decoder.
     */
    public static String sBitmap64;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ranking_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String bitmap = sBitmap64;
        // Cleared right after reading, so the static field does not keep the large string alive
        // after the handoff.
        sBitmap64 = null;
        mBitmap = BitmapUtils.base64ToBitmap(bitmap);
        // A failed decode or a missing bound view shows a short toast and closes the page before
        // anything is displayed or shared.
        if (mBitmap == null || ivSharePic == null) {
            ToastUtils.setToastStrShort("请稍等...");
            finish();
            return;
        }
        // The corner radius is 14 dp, converted to pixels for the screen density.
        mBitmap = ImageUtils.roundCorners(mBitmap, DisplayUtil.dip2px(this, 14.0F));
        ivSharePic.setImageBitmap(mBitmap);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Forwards the result so the share SDK can finish handling what the target app returned.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is logged as a "system" back before default handling closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharePageStatisticUtil.shareBack("system");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the page statistic that onResume starts, so each visible period is recorded as one
        // pair.
        SharePageStatisticUtil.shareShowPageEnd("home_page");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // QQ sharing resumes only when both storage entries are granted; if either is denied,
            // nothing happens and the page stays open.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shareContent(5);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SharePageStatisticUtil.shareShowPageStart();
    }
}
