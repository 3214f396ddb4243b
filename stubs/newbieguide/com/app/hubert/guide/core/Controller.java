// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves (JitPack only):
// shows each guide page as a dimmed overlay over the activity with its target views left clear
// and the page layout inflated on top, and remembers the label so a guide shows once.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/** Shows a guide's pages one after another over the activity's content. */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private static final int DIM_COLOR = 0xB2000000;

    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout parent;
    private View currentOverlay;
    private int pageIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        String label = builder.label;
        // An empty label or a guide with no pages returns here silently; NewbieGuide instead
        // throws IllegalArgumentException when the label is missing.
        if (TextUtils.isEmpty(label) || builder.guidePages.isEmpty()) {
            return;
        }
        if (!builder.alwaysShow && prefs.getBoolean(label, false)) {
            return;
        }
        // One true flag per label is kept, so a guide shows at most once unless alwaysShow is set;
        // NewbieGuide keeps a count per label and lets the builder set how many showings are
        // allowed.
        prefs.edit().putBoolean(label, true).apply();
        parent = builder.activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        // The first page is added at once during this call, whereas NewbieGuide posts the showing
        // to the parent view so that it runs after layout.
        showPage(0);
    }

    private void showPage(int index) {
        removeOverlay();
        pageIndex = index;
        if (index >= builder.guidePages.size()) {
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onRemoved(this);
            }
            return;
        }
        GuidePage page = builder.guidePages.get(index);
        GuideLayout overlay = new GuideLayout(builder.activity, page);
        if (page.isEverywhereCancelable()) {
            overlay.setOnClickListener(v -> showNextPage());
        } else {
            overlay.setClickable(true);
        }
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), overlay, false);
            overlay.addView(content);
            for (int id : page.getClickToDismissIds()) {
                View button = content.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(v -> showNextPage());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
            }
        }
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentOverlay = overlay;
    }

    /** Moves to the next page, ending the guide after the last one. */
    private void showNextPage() {
        if (pageIndex >= 0 && pageIndex < builder.guidePages.size()) {
            showPage(pageIndex + 1);
        }
    }

    /** Ends the guide, whatever page it is on. */
    public void remove() {
        if (pageIndex >= 0 && pageIndex < builder.guidePages.size()) {
            showPage(builder.guidePages.size());
        }
    }

    private void removeOverlay() {
        if (currentOverlay != null && parent != null) {
            parent.removeView(currentOverlay);
        }
        currentOverlay = null;
    }

    /** A dimmed layer that leaves the page's target views clear. */
    private static final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final RectF rect = new RectF();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dimPaint.setColor(DIM_COLOR);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            getLocationInWindow(location);
            int originX = location[0];
            int originY = location[1];
            for (GuidePage.Target target : page.getTargets()) {
                target.view.getLocationInWindow(location);
                rect.set(location[0] - originX - target.padding, location[1] - originY - target.padding,
                        location[0] - originX + target.view.getWidth() + target.padding,
                        location[1] - originY + target.view.getHeight() + target.padding);
                if (target.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                } else if (target.shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(rect, clearPaint);
                } else if (target.shape == HighLight.Shape.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(rect, target.round, target.round, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
        }
    }
}
