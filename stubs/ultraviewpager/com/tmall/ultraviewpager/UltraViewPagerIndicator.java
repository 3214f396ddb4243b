// Stand-in for UltraViewPager (com.tmall.ultraviewpager), whose served build is compiled against
// the support library: a ViewPager in a RelativeLayout with an optional dot indicator drawn over
// it from the given bitmaps. Only the members the apps call.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** One dot per page, the current page's dot drawn with the focus icon. */
public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder {
    private final UltraViewPager ultraViewPager;
    private Bitmap normalIcon;
    private Bitmap focusIcon;
    private int indicatorPadding;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int gravity;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;

    UltraViewPagerIndicator(Context context, UltraViewPager ultraViewPager) {
        super(context);
        this.ultraViewPager = ultraViewPager;
    }

    @Override
    public IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap) {
        normalIcon = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap) {
        focusIcon = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public void build() {
        ultraViewPager.showIndicator(this, gravity, marginLeft, marginTop, marginRight, marginBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int item = iconSize();
        int along = count * item + Math.max(0, count - 1) * indicatorPadding;
        if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
            setMeasuredDimension(along, item);
        } else {
            setMeasuredDimension(item, along);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        int current = ultraViewPager.getViewPager().getCurrentItem();
        int offset = 0;
        for (int i = 0; i < count; i++) {
            Bitmap icon = i == current ? focusIcon : normalIcon;
            if (icon != null) {
                if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                    canvas.drawBitmap(icon, offset, 0, null);
                } else {
                    canvas.drawBitmap(icon, 0, offset, null);
                }
            }
            offset += iconSize() + indicatorPadding;
        }
    }

    private int pageCount() {
        ViewPager pager = ultraViewPager.getViewPager();
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private int iconSize() {
        int size = 0;
        for (Bitmap icon : new Bitmap[]{normalIcon, focusIcon}) {
            if (icon != null) {
                size = Math.max(size, Math.max(icon.getWidth(), icon.getHeight()));
            }
        }
        return size;
    }
}
