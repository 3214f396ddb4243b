/*
 * Builds one full-screen page per entry of a shared list, showing the cover, title, like count and
 * share count for video entries and hiding the controls for any other entry. Two public
 * constructors map its four click targets to either the discovery screen's VideoListView or the
 * detail pager's VideoDetailsView and store them as Consumers, and each tap passes the page's
 * video to the chosen one. Only for the detail pager does the adapter flip the like state and
 * count itself before reporting the tap.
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
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoDetailsView;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.NumberFormatter;

import java.util.List;
import java.util.function.Consumer;

/**
 * The full-screen video pages of the discovery feed and the detail pager: the cover (the screen
 * puts its player into the page's container), title, like and share counts, and the buttons that
 * hand the video to the screen: set as show, pick contacts, share, like.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {

    private final Context context;
    /**
     * The list is held, not copied: the owner adds pages to it and must notify the adapter itself.
     */
    private final List<Object> items;
    private final Consumer<RowsBean> setShow;
    private final Consumer<RowsBean> contacts;
    private final Consumer<RowsBean> share;
    private final Consumer<RowsBean> like;
    /** The details pager's screen is told of a like after it is flipped here; Discovery flips on its answer. */
    private final boolean flipLike;
    private View callUpView;

    public VideoListAdapter(Context context, List<Object> items, VideoListView view, int listType) {
        // Discovery wiring: set-as-show opens a menu, contacts and share go to the screen, and
        // likes are reported without being flipped.
        this(context, items, listType, view::showSetShowMenu, view::openContacts, view::share, view::toggleLike, false);
    }

    public VideoListAdapter(Context context, List<Object> items, VideoDetailsView view, int listType) {
        this(context, items, listType, view::onSetShowClick, view::onContactsClick, view::onShareClick, view::onLikeClick, true);
    }

    /**
     * Private, so the two public constructors are the only ways to choose a button mapping.
     */
    private VideoListAdapter(Context context, List<Object> items, int listType, Consumer<RowsBean> setShow,
                             Consumer<RowsBean> contacts, Consumer<RowsBean> share, Consumer<RowsBean> like, boolean flipLike) {
        this.context = context;
        this.items = items;
        this.setShow = setShow;
        this.contacts = contacts;
        this.share = share;
        this.like = like;
        this.flipLike = flipLike;
    }

    /** The set-as-show button of the page that plays. */
    public void setCallUpView(View callUpView) {
        this.callUpView = callUpView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the page takes its size from the
        // RecyclerView's layout params and the RecyclerView attaches it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        boolean isVideo = item instanceof RowsBean;
        // Set on every bind because holders are recycled: a holder that showed a video must hide
        // its controls when reused for another entry.
        holder.controls.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (!isVideo) {
            return;
        }
        RowsBean video = (RowsBean) item;
        ImageLoader.loadImage(video.getVideoCover(), holder.cover, R.mipmap.icon_video_placeholder);
        holder.title.setText(video.getTitle());
        showLike(holder, video);
        holder.shareNumber.setText(NumberFormatter.format(video.getForwardNumber()));
        // Listeners are replaced on each bind and capture this position's video, so a recycled
        // holder never reports the video it showed before.
        holder.callUp.setOnClickListener(v -> setShow.accept(video));
        holder.contacts.setOnClickListener(v -> contacts.accept(video));
        // Share is reached by tapping the share count itself.
        holder.shareNumber.setOnClickListener(v -> share.accept(video));
        holder.likeState.setOnClickListener(v -> {
            if (flipLike) {
                video.setLikeState(!video.isLikeState());
                // Flip example: an unliked video with 10 becomes liked with 11, and a liked video
                // with 0 becomes unliked with max(0, -1) = 0.
                video.setCollectionNumber(Math.max(0, video.getCollectionNumber() + (video.isLikeState() ? 1 : -1)));
                showLike(holder, video);
            }
            // The consumer is called in both modes, after the flip when there is one, so the
            // details screen sees the new state.
            like.accept(video);
        });
    }

    private static void showLike(Holder holder, RowsBean video) {
        holder.likeNumber.setText(NumberFormatter.format(video.getCollectionNumber()));
        holder.likeState.setBackgroundResource(video.isLikeState() ? R.mipmap.icon_like : R.mipmap.icon_unlike);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, video or not, so adapter positions line up with indexes in items.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final View controls;
        final TextView title;
        final ImageView callUp;
        final View contacts;
        final ImageView likeState;
        final TextView likeNumber;
        final TextView shareNumber;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            controls = itemView.findViewById(R.id.ll_controls);
            title = itemView.findViewById(R.id.tv_title);
            callUp = itemView.findViewById(R.id.img_call_up);
            contacts = itemView.findViewById(R.id.tv_contacts);
            likeState = itemView.findViewById(R.id.img_likeState);
            likeNumber = itemView.findViewById(R.id.tv_like_number);
            shareNumber = itemView.findViewById(R.id.tv_share_number);
        }
    }
}
