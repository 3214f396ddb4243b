/*
 * Feeds a RecyclerView from a list of mixed objects and shows each DIYVideoBean through a
 * DIYVideoViewHolder. getItemViewType maps a bean to the item layout resource ID.
 * onCreateViewHolder passes that ID to createHolder, which inflates the layout. onBindViewHolder
 * hands the item to the holder's bind, together with the shared listener and the current style.
 * The item list is held by reference, so changes its owner makes to it show up in the next count
 * or bind.
 */
package com.quatatec.zuilaidian.diyshow.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.diyshow.bean.DIYVideoBean;
import com.quatatec.zuilaidian.diyshow.listener.DIYVideoListView;
import com.quatatec.zuilaidian.ui.main.fragment.index.holder.BaseVideoHolder;
import com.quatatec.zuilaidian.utils.DensityUtils;

import java.util.List;

/**
 * Description  视频适配器
 */

public class DIYVideoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Object> items;
    private int itemWidth;
    private int itemHeight;
    private DIYVideoListView listener;
    /**
     * Passed to every bind call; setStyle affects only holders bound afterwards, so cells already
     * on screen keep the old style until they are rebound.
     */
    private int style = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        bindViewHolder((BaseVideoHolder) viewHolder, pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Converts the fixed 118 by 165 dp item size to pixels once, through DensityUtils.
     */
    public DIYVideoAdapter(List<Object> objectList, Context mContext, DIYVideoListView mItemClickListener) {
        items = objectList;
        context = mContext;
        listener = mItemClickListener;
        itemWidth = DensityUtils.dpToPx(118);
        itemHeight = DensityUtils.dpToPx(165);
    }

    public void setStyle(int style){
        this.style = style;
    }


    public void bindViewHolder(final BaseVideoHolder holder, int position) {
        Object object = items.get(position);
        // The two false flags are the isMainIn and isDelete arguments of BaseVideoHolder.bind. The
        // listener travels as a plain ItemClickListener, and the holder checks its type before
        // calling onVideoClicked.
        holder.bind(context, object, position, listener, false,style,false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View inflateItem(int layout, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource ID doubles as the view type, so createHolder can inflate straight
        // from it.
        if (items.get(position) instanceof DIYVideoBean) {
            return R.layout.diy_video_list_layout;
        }
        return 0;
    }

    public BaseVideoHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseVideoHolder viewHolder = null;
        switch (i) {
            case R.layout.diy_video_list_layout:
                viewHolder = new DIYVideoViewHolder(inflateItem(R.layout.diy_video_list_layout, viewGroup));
                break;
            default:
                break;
        }
        return viewHolder;
    }

}
