/*
 * Binds a list of mixed objects to grid cells that all come from one layout. A video row bean gets
 * its cover, title and formatted collection count, and a tap passes its video number to a
 * callback. Any other object hides its cell. The public constructor turns a VideoListView2 into
 * that callback, so the screen hears of taps through its onVideoClick. The list is kept by
 * reference, not copied, so the screen must call the adapter's notify methods after it changes the
 * list.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.NumberFormatter;

import java.util.List;
import java.util.function.Consumer;

/**
 * The grid of video covers (a two-column list): cover, title and like count; a tap hands the
 * video's number to the screen. Items that are not videos take no cell content.
 */
public class VideoListAdapter2 extends RecyclerView.Adapter<VideoListAdapter2.Holder> {

    private final List<?> items;
    private final Context context;
    private final Consumer<String> onVideoClick;
    private int listType;

    public VideoListAdapter2(List<Object> items, Context context, VideoListView2 view) {
        // The cast gives the method reference its target type, so the call goes to the protected
        // constructor rather than back to this one.
        this(items, context, (Consumer<String>) view::onVideoClick);
    }

    /**
     * Protected so that a subclass can pass any click handler in place of a view.
     */
    protected VideoListAdapter2(List<?> items, Context context, Consumer<String> onVideoClick) {
        this.items = items;
        this.context = context;
        this.onVideoClick = onVideoClick;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        // Any item that is not a row bean, null included, collapses its cell with GONE and gets no
        // content.
        if (!(item instanceof VideoListBean.DataBean.RowsBean)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) item;
        // Cells are recycled, so a cell that was hidden for a non-video item must be made visible
        // again here.
        holder.itemView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(video.getVideoCover(), holder.cover, R.mipmap.icon_video_placeholder);
        holder.title.setText(video.getTitle());
        // The cell's like count shows the bean's collection number, formatted by NumberFormatter.
        holder.likeCount.setText(NumberFormatter.format(video.getCollectionNumber()));
        // The lambda captures this binding's video. When the cell is rebound to another position,
        // the listener is replaced with one for the new video.
        holder.itemView.setOnClickListener(v -> onVideoClick.accept(video.getVideoNumber()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView likeCount;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            likeCount = itemView.findViewById(R.id.tv_like_count);
        }
    }
}
