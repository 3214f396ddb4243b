package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views made ahead of time, kept per key (a city's area code) until a card takes them, and the
 * inflation of a card's cells, each handed to the caller with its position.
 */
public class ViewCacheManager {
    /** Hears an inflated view. */
    public interface OnInflateFinishedListener {
        void onInflateFinished(View view, int layoutId, ViewGroup parent, int position);
    }

    private static ViewCacheManager sInstance;
    private final Context mContext;
    private final Map<String, List<View>> mViews = new HashMap<>();

    private ViewCacheManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ViewCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ViewCacheManager(context);
        }
        return sInstance;
    }

    public List<View> getViews(String key) {
        return mViews.get(key);
    }

    public void removeViews(String key) {
        mViews.remove(key);
    }

    /** Inflates the layout on the calling (main) thread and hands it on, in call order. */
    public void inflateAsync(int layoutId, ViewGroup parent, int position, OnInflateFinishedListener listener) {
        View view = LayoutInflater.from(parent != null ? parent.getContext() : mContext).inflate(layoutId, parent, false);
        listener.onInflateFinished(view, layoutId, parent, position);
    }
}
