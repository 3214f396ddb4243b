/*
 * Image view that clips its bitmap to a circle or a rounded rectangle with an optional border
 * drawn by a bitmap shader, or otherwise falls back to plain image drawing. The shape, border
 * color, border width and corner radius are read from layout attributes once, at construction. On
 * each draw the current drawable is turned into a bitmap, and the shader is rebuilt only when that
 * bitmap differs from the last one. The shader is then scaled to the area inside the border.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quatatec.zuilaidian.R;

public class CircleImageView extends AppCompatImageView {
    private static final int DEFAULT_SHAPE = 0;
    private static final int DEFAULT_BORDER_COLOR = 0;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_CORNER_RADIUS = 0;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_RECT = 2;

    private int shapeType;
    private BitmapShader shader;
    private int borderColor;
    private Bitmap shaderBitmap;
    private int borderWidth;
    private int cornerRadius;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF borderRect = new RectF();
    private RectF innerRect = new RectF();
    private Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute defaults to 0, so an unset shape draws like a plain image view and an
        // unset border is zero wide.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        shapeType = ta.getInt(R.styleable.RoundImageView_shape, DEFAULT_SHAPE);
        borderColor = ta.getColor(R.styleable.RoundImageView_border_color, DEFAULT_BORDER_COLOR);
        borderWidth = ta.getDimensionPixelSize(R.styleable.RoundImageView_border_width, dpToPx(DEFAULT_BORDER_WIDTH));
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_corner_radius, dpToPx(DEFAULT_CORNER_RADIUS));
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        // Drawables that are neither bitmaps nor solid colors give no bitmap, so they also fall
        // through to the plain draw.
        if (bitmap == null || shapeType == TYPE_DEFAULT) {
            super.onDraw(canvas);
        } else {
            int width = getWidth();
            int height = getHeight();
            float drawWidth = width;
            float drawHeight = height;
            float smallest = Math.min(drawWidth, drawHeight);
            float drawableWidth = shapeType == TYPE_CIRCLE ? smallest : drawWidth;
            float drawableHeight = shapeType == TYPE_CIRCLE ? smallest : drawHeight;

            float halfBorderWidth = borderWidth / 2f;
            float doubleBorderWidth = borderWidth * 2;

            if (shader == null || !bitmap.equals(shaderBitmap)) {
                shaderBitmap = bitmap;
                shader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if (shader != null) {
                // The bitmap is stretched over the area inside the border on each axis separately.
                // For example, a 100 px circle with a 4 px border and a 200x200 bitmap gets a
                // scale of 92 / 200 = 0.46.
                shaderMatrix.setScale((drawableWidth - doubleBorderWidth) / bitmap.getWidth(),
                        (drawableHeight - doubleBorderWidth) / bitmap.getHeight());
                shader.setLocalMatrix(shaderMatrix);
            }
            fillPaint.setShader(shader);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // A zero-width border is painted transparent, whatever color was set.
            borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);
            if (shapeType == TYPE_CIRCLE) {
                // The circle's diameter is the shorter side and its center is (radius, radius), so
                // on a non-square view it sits against the top-left corner.
                float radius = smallest / 2;
                // draw border
                canvas.drawCircle(radius, radius, radius - halfBorderWidth, borderPaint);
                // The border stroke is inset by half its width so it stays inside the view.
                // Shifting the canvas by the border width lines the fill up with the shader's
                // origin, so in the shifted space the fill circle uses radius minus border.
                canvas.translate(borderWidth, borderWidth);
                // draw bitmap
                canvas.drawCircle(radius - borderWidth, radius - borderWidth, radius - borderWidth, fillPaint);
            } else if (shapeType == TYPE_ROUND_RECT) {
                // draw border
                borderRect.set(halfBorderWidth, halfBorderWidth, width - halfBorderWidth, height - halfBorderWidth);
                innerRect.set(0, 0, drawableWidth - doubleBorderWidth, drawableHeight - doubleBorderWidth);
                // The border's corner radius drops by half the stroke and the fill's by the whole
                // stroke, with both floored at 0. A 12 px corner with a 4 px border gives 10 and
                // 8.
                float radius = cornerRadius - halfBorderWidth > 0 ? cornerRadius - halfBorderWidth : 0;
                float borderRadius = cornerRadius - borderWidth > 0 ? cornerRadius - borderWidth : 0;
                canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
                canvas.translate(borderWidth, borderWidth);
                // draw bitmap
                canvas.drawRoundRect(innerRect, borderRadius, borderRadius, fillPaint);
            }
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 2 dp at density 2.75 gives
        // 5.5 + 0.5 = 6.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A solid color becomes a new bitmap the size of the drawable's bounds, filled with
            // that color, on every call.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }
        return null;
    }
}
