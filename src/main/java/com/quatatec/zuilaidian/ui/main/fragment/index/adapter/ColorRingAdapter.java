/*
 * Renders each ringtone section as a title over a vertical container, and the container is
 * refilled with child rows on every bind. A category section gets one text row per category,
 * showing how many ringtones it holds. A recommend section gets one row per ringtone, each with
 * play, set and contacts buttons. A ringtone counts as playing when its audio address matches the
 * URL of the shared PlayerManager, and each play or stop redraws the whole list. Taps on set and
 * contacts, and the callback given to the player, post RingActionEvents on the default EventBus.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.utils.event.RingActionEvent;
import com.quatatec.zuilaidian.utils.player.PlayerManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The ringtone page's sections: the categories (types 2 and 3, each a name with its ringtones)
 * and the recommended ringtones (type 4), each with play, set as ring and set for contacts. The
 * actions go to the page as RingActionEvents (1 set, 2 pick contacts, 10 started playing).
 */
public class ColorRingAdapter extends RecyclerView.Adapter<ColorRingAdapter.SectionHolder> {

    private final List<ColorRingBean> sections;
    private final Context context;

    public ColorRingAdapter(List<ColorRingBean> sections, Context context) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the section's own type value. Every type inflates the same layout, so
        // the value only keeps the RecyclerView from reusing holders across types.
        return sections.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_color_ring_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        ColorRingBean section = sections.get(position);
        // Holders are reused, so rows left from an earlier bind are removed before new ones are
        // added.
        holder.rows.removeAllViews();
        if (section instanceof ColorRingCatBean && ((ColorRingCatBean) section).data != null) {
            holder.title.setText(R.string.ring_categories);
            for (ColorRingCatBean.DataBean category : ((ColorRingCatBean) section).data) {
                TextView name = (TextView) LayoutInflater.from(context).inflate(R.layout.item_color_ring_category, holder.rows, false);
                // A category with a null audio list counts as 0; a category holding 3 ringtones is
                // formatted with the count 3.
                int count = category.getAudioInfo() == null ? 0 : category.getAudioInfo().size();
                name.setText(context.getString(R.string.ring_category, category.getCategoryName(), count));
                holder.rows.addView(name);
            }
        } else if (section instanceof ColorRingRecommendBean && ((ColorRingRecommendBean) section).data != null) {
            holder.title.setText(R.string.ring_recommend);
            // Only data is null-checked here, so data.rows must be non-null.
            for (ColorRingRecommendBean.DataBean.RowsBean ring : ((ColorRingRecommendBean) section).data.rows) {
                holder.rows.addView(ringRow(ring, holder.rows));
            }
        }
    }

    /**
     * Builds one ringtone row without attaching it to parent; the caller adds it.
     */
    private View ringRow(ColorRingRecommendBean.DataBean.RowsBean ring, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_color_ring, parent, false);
        ((TextView) row.findViewById(R.id.ring_title)).setText(ring.getTitle());
        ((TextView) row.findViewById(R.id.ring_singer)).setText(ring.getSinger());
        TextView play = row.findViewById(R.id.ring_play);
        // A null address is never playing. The value is fixed when the row is built, so the row
        // shows the new state only after the list is bound again.
        boolean playing = ring.getAudioAddress() != null && ring.getAudioAddress().equals(PlayerManager.getInstance().getUrl());
        play.setText(playing ? R.string.ring_stop : R.string.ring_play);
        // If this ringtone was playing, a tap stops the player. Otherwise it starts the ringtone's
        // address and gives the player a callback that posts code 10 with the ringtone.
        play.setOnClickListener(v -> {
            if (playing) {
                PlayerManager.getInstance().stop();
            } else {
                PlayerManager.getInstance().play(ring.getAudioAddress(),
                        () -> EventBus.getDefault().post(new RingActionEvent("", 10, true, ring)));
            }
            // Rebinding every section rebuilds every row, so every play button recomputes its
            // state against the player's new URL. Without this, the tapped button would keep its
            // old label and its old action.
            notifyDataSetChanged();
        });
        // Codes 1 and 2 carry the ringtone with an empty string and false; the page decides what
        // each one does.
        row.findViewById(R.id.ring_set).setOnClickListener(v ->
                EventBus.getDefault().post(new RingActionEvent("", 1, false, ring)));
        row.findViewById(R.id.ring_contacts).setOnClickListener(v ->
                EventBus.getDefault().post(new RingActionEvent("", 2, false, ring)));
        return row;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout rows;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            rows = itemView.findViewById(R.id.section_rows);
        }
    }
}
