/*
 * Glide bitmap transformation that center-crops the image to the requested size and then draws it
 * inside a rounded rectangle. The corner radius is given in dp and converted to pixels once, using
 * the system display density.
 */
package com.quatatec.adengine.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class GlideRoundTransform extends BitmapTransformation {
    public float radius = 0f;

    /**
     * 圆角大小（dp）
     */
    public GlideRoundTransform(int dp) {
        super();
        // For example, 8 dp at density 3.0 gives a radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a bitmap of the same size from Glide's pool when one is available, and only
        // allocates a new one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source only where the rounded rectangle is drawn, so the
        // corners outside the radius stay unpainted.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String getId() {
        // The id includes the radius rounded to whole pixels, for example
        // "…GlideRoundTransform24", so transforms with different radii get different ids.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
