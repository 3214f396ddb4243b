// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves (JitPack only):
// shows each guide page as a dimmed overlay over the activity with its target views left clear
// and the page layout inflated on top, and remembers the label so a guide shows once.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/** One step of a guide: what stays clear, the layout shown, and how it is dismissed. */
public class GuidePage {
    /** A view left clear, with its shape, corner radius and padding in pixels. */
    public static final class Target {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;

        Target(View view, HighLight.Shape shape, int round, int padding) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
        }
    }

    private final List<Target> targets = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding) {
        return addHighLight(view, shape, 0, padding, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding,
                                  RelativeGuide relativeGuide) {
        if (view != null) {
            targets.add(new Target(view, shape, round, padding));
        }
        return this;
    }

    /** The page's layout; a click on a view with one of the ids moves past this page. */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<Target> getTargets() {
        return targets;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
