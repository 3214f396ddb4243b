/*
 * Small Glide and bitmap helpers: loading a URL into a view, a CPU box blur, and conversion
 * between Drawable and Bitmap using the application's resources.
 */
package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.app.AppApplication;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into a view through Glide, showing placeholder (a drawable id,
 * 0 for none) meanwhile.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        // A null view is skipped, since Glide needs the view's context.
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
    }

    /** A blurred copy of bitmap (a box blur of the given radius, on a quarter-size copy). */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // Shrinking first cuts the blur work: a 400x300 bitmap becomes 100x75, and radius 20
        // becomes r = 5 on it. The returned bitmap stays at this quarter size.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4),
                Math.max(1, bitmap.getHeight() / 4), true);
        int w = small.getWidth();
        int h = small.getHeight();
        int r = Math.max(1, radius / 4);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // Averages the (2r+1)-square around each pixel; r = 5 gives 121 samples.
                // Coordinates past the edge are clamped, so border pixels repeat. Sums stay small:
                // 121 × 255 is far within int range.
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        int px = Math.min(w - 1, Math.max(0, x + dx));
                        int py = Math.min(h - 1, Math.max(0, y + dy));
                        int c = in[py * w + px];
                        // >>> keeps alpha unsigned; the other channels are masked to 0–255.
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        green += (c >> 8) & 0xff;
                        blue += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so the canvas is made at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable's default bounds are empty and it
        // would paint nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(AppApplication.getInstance().getResources(), bitmap);
    }
}
