/*
 * Bitmap helpers; roundCorners paints the source through a clamped bitmap shader into a new
 * ARGB_8888 bitmap of the same size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmap shapes. */
public class ImageUtils {
    /** A copy of source with its corners rounded to radius pixels. */
    public static Bitmap roundCorners(Bitmap source, int radius) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only the rounded rectangle is painted, so the corners of the new, empty bitmap stay
        // transparent; radius serves as both x and y radius.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
