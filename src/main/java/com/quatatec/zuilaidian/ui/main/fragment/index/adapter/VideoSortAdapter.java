/*
 * Shows the sort page as a list of entries whose type picks the layout: 1 is a row of category
 * cells, 2 is a tag name over its video covers, and any other type is an end row that gets no
 * binding. A tap on a category or a tag name opens VideoCategoryListActivity with the number, the
 * name and a list type (5 for a category, 4 for a tag). A tap on a cover opens
 * VideoDetailsActivity on the tag's video list at that cover's index. Each bind clears the
 * holder's container and fills it again, because holders are reused between entries of the same
 * type.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.utils.ImageLoader;

import java.util.List;

/**
 * The sort list, by entry type: 1 the categories (a tap opens the category's videos, list type
 * 5), 2 a tag with its first videos (the tag's name opens its videos, list type 4; a video opens
 * in the detail pager), 3 the end of the list.
 */
public class VideoSortAdapter extends RecyclerView.Adapter<VideoSortAdapter.Holder> {

    private final List<VideoSortBean> items;
    private final Context context;

    public VideoSortAdapter(List<VideoSortBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the categories layout and type 2 the tag layout. Every other value, not only
        // 3, gets the end layout.
        int layout = viewType == 1 ? R.layout.item_sort_categories
                : viewType == 2 ? R.layout.item_sort_tag : R.layout.item_sort_end;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoSortBean item = items.get(position);
        // The bind chooses by the entry's class, not by its type value. An end entry, or any other
        // class, is left unbound.
        if (item instanceof VideoSortListBean) {
            bindCategories(holder, (VideoSortListBean) item);
        } else if (item instanceof VideoTagsListBean.DataBean) {
            bindTag(holder, (VideoTagsListBean.DataBean) item);
        }
    }

    private void bindCategories(Holder holder, VideoSortListBean bean) {
        holder.list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // bean.data must be non-null; a list with 4 categories adds 4 cells.
        for (VideoSortListBean.DataBean category : bean.data) {
            View cell = inflater.inflate(R.layout.item_sort_category, holder.list, false);
            ((TextView) cell.findViewById(R.id.tv_name)).setText(category.categoryName);
            ImageLoader.loadImage(category.categoryIcon, cell.findViewById(R.id.iv_icon), R.mipmap.icon_video_placeholder);
            // Passes the category's number and name with list type 5.
            cell.setOnClickListener(v -> VideoCategoryListActivity.start(context, category.categoryNumber,
                    category.categoryName, 5));
            holder.list.addView(cell);
        }
    }

    private void bindTag(Holder holder, VideoTagsListBean.DataBean tag) {
        holder.name.setText(tag.tagName);
        // Tapping the tag's name opens its list with list type 4.
        holder.name.setOnClickListener(v -> VideoCategoryListActivity.start(context, tag.tagNumber, tag.tagName, 4));
        holder.list.removeAllViews();
        List<VideoListBean.DataBean.RowsBean> videos = tag.getVideos();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The null check sits in the loop condition, so a tag with no video list adds no cells.
        for (int i = 0; videos != null && i < videos.size(); i++) {
            // The loop counter keeps changing, so the lambda captures a per-iteration copy; for
            // example, the third cover opens the pager at index 2.
            int index = i;
            View cell = inflater.inflate(R.layout.item_sort_video, holder.list, false);
            ImageLoader.loadImage(videos.get(i).getVideoCover(), (ImageView) cell.findViewById(R.id.iv_cover),
                    R.mipmap.icon_video_placeholder);
            // Hands over the whole video list with the tapped index, so the pager starts at that
            // video within the tag's list. It also passes 1, 4 and the tag number.
            cell.setOnClickListener(v -> VideoDetailsActivity.start(context, videos, index, 1, 4, tag.tagNumber));
            holder.list.addView(cell);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final LinearLayout list;

        Holder(View itemView) {
            super(itemView);
            // Both lookups run for every layout. Each field is read only by the bind branch for
            // the layout that has that id.
            name = itemView.findViewById(R.id.tv_name);
            list = itemView.findViewById(R.id.ll_list);
        }
    }
}
