/*
 * Sizes a short video's thumbnail image the way the video itself would be sized, by handing
 * measurement to a MeasureHelper. The setters pass video size, rotation and scale type to the
 * helper, and onMeasure uses the width and height the helper returns.
 */
package com.quatatec.zuilaidian.ui.main.shortvedio;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videoplayer.widget.MeasureHelper;

/**
 * 短视频缩略图View
 */
@SuppressLint("AppCompatCustomView")
public class ShortVideoThumbView extends ImageView {
    private MeasureHelper measureHelper;

    public ShortVideoThumbView(Context context) {
        super(context);
        initMeasureHelper();
    }

    public ShortVideoThumbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMeasureHelper();
    }

    public ShortVideoThumbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMeasureHelper();
    }

    private void initMeasureHelper() {
        measureHelper = new MeasureHelper();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored, which keeps the helper's previous size and
        // skips the relayout.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    public void setViewRotation(int rotation) {
        measureHelper.setVideoRotation(rotation);
        // The helper gets the rotation for measuring, and the view gets it to draw rotated; unlike
        // the other setters, no new layout is requested here.
        setRotation(rotation);
    }

    public void setViewScaleType(int scaleType) {
        measureHelper.setScreenScale(scaleType);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredSize = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        //noinspection SuspiciousNameCombination
        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }
}
