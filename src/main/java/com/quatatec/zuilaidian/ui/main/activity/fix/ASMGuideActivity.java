/*
 * Shows the accessibility setup guide as a looping frame animation with a caption, and closes on
 * any tap on the root layout. initViews starts a FrameAnimationHandler that swaps the image every
 * 40 ms and picks the caption by ROM type, and onPause reports to ActivityLifecycleHelper.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.asmhelp.helper.ManufacturerHelper;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.utils.ActivityLifecycleHelper;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

@Route(path = "/main/ASMGuideActivity")
/**
 * @Describe 无障碍步骤指引
 */

public class ASMGuideActivity extends BaseActivity {

    private ImageView imageView;
    private TextView contentText;
    /**
     * Frames shown after the first image: offsets 0 to 26 from img_asm_0002, then the loop resets
     * to img_asm_0001.
     */
    private static final int FRAME_COUNT = 27;

    @Override
    public void inject(AppComponent appComponent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleHelper.onPause(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this, true, false);
        imageView = (ImageView) findViewById(R.id.img_res);
        // The handler keeps only a weak reference to the image view; the first tick follows 40 ms
        // later.
        mHandler = new FrameAnimationHandler(imageView);
        //开始自动播放动画
        mHandler.sendEmptyMessageDelayed(1, 40);
        contentText = (TextView) findViewById(R.id.tvContent);
        // ROM type 5 gets the two-line caption; every other ROM type gets the single line.
        if (ManufacturerHelper.getRomType() == 5) {

            contentText.setText("【无障碍】\n【最来电】");
        } else {
            contentText.setText("【最来电】");
        }
        findViewById(R.id.clRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setupEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asm_guide;
    }


    /**
     * Re-posts message 1 to itself after every frame, so the loop keeps running until its messages
     * are removed.
     */
    private class FrameAnimationHandler extends Handler {
        private int frameIndex = 0;
        private WeakReference<ImageView> imageRef;

        public FrameAnimationHandler(ImageView imageView) {
            imageRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = imageRef.get();
            // After the 27th frame it shows the first image, resets the index and clears pending
            // messages before the next tick, so one cycle is 28 ticks, about 1120 ms.
            if (frameIndex >= FRAME_COUNT) {
                //播放结束
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_asm_0001));
                frameIndex = 0;
                ASMGuideActivity.this.mHandler.removeMessages(1);
                sendEmptyMessageDelayed(1, 40);
                return;
            }

            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // The old drawable's callback is detached before it is replaced.
                drawable.setCallback(null);
                imageView.setBackgroundDrawable(null);
            }
            // Frames are addressed as img_asm_0002's id plus frameIndex, so those drawables need
            // consecutive resource ids in frame order.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_asm_0002 + frameIndex));
            frameIndex++;
            sendEmptyMessageDelayed(1, 40);
        }
    }
}
