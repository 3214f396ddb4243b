/*
 * Wraps a root view and looks up its child views by id through a per-holder cache, so repeated
 * setters on the same id search the hierarchy once. Each setter calls findView, receives the
 * needed view type and applies one property.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    public View rootView;
    /**
     * Maps view ids to views found under rootView; entries stay for the holder's lifetime.
     */
    public SparseArray<View> viewCache;

    public static ViewHolder of(View view) {
        return new ViewHolder(view);
    }

    public ViewHolder(View view) {
        this.rootView = view;
        this.viewCache = new SparseArray<View>();
    }

    /**
     * Like the other setters, this throws NullPointerException if the id is not found under
     * rootView.
     */
    public void setText2(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
    }

    public void setTextResource(int viewId, int textId) {
        TextView textView = findView(viewId);
        textView.setText(textId);
    }

    public void setTextColorById(int viewId, int colorId) {
        TextView textView = findView(viewId);
        // The color resource is resolved to a color value before it goes to setTextColor.
        textView.setTextColor(textView.getResources().getColor(colorId));
    }

    public void setTextSizeById(int viewId, int sizeId) {
        TextView textView = findView(viewId);
        textView.setTextSize(sizeId);
    }

    public void setImageResourceById(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
    }

    public void setBackgroundResource2(int viewId, int bgResId) {
        View view = findView(viewId);
        view.setBackgroundResource(bgResId);
    }

    public void setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
    }

    public void setBackgroundDrawable2(int viewId, Drawable drawable) {
        View view = findView(viewId);
        view.setBackgroundDrawable(drawable);
    }

    public void setBackgroundColor2(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
    }

    public <T extends View> T findView(int viewId) {
        // A cache miss searches rootView and stores the result; a null result is stored too, so
        // that id is searched again next time. The cast is unchecked: a wrong target type throws
        // ClassCastException at the caller.
        View view = viewCache.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

}
