/*
 * Turns a news channel's entries into RecyclerView rows of five kinds. rows mixes ResultBean
 * entries with InfoStreamAd objects. getItemViewType picks the kind from the row's class and
 * fields, onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches by holder
 * class. setData adds pages, insertAd swaps an ad into the slot named by its item id, and
 * requestYdInfo removes a row; each of them notifies RecyclerView of the change.
 */
package com.pelvivel.jk.weather.modules.news.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.news.holders.YdVideoHolder;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.pelvivel.jk.weather.news.holders.YiDianInfoAdBigOnePicHolder;
import com.pelvivel.jk.weather.news.holders.YiDianInfoAdHolder;
import com.pelvivel.jk.weather.news.holders.YiDianInfoAdMultyPicHolder;
import com.quatatec.adengine.bean.InfoStreamAd;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavUtil;

/**
 * The rows of a news channel: articles, videos, the news server's ads (one big picture, or three
 * pictures), and ad slots (the empty entries the presenter leaves, filled by insertAd with the ad
 * engine's view).
 */
public class YdInfoStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values only tell the five row kinds apart inside this adapter; their numbers carry no
     * other meaning.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AD_BIG_PIC = 2;
    private static final int TYPE_AD_MULTI_PIC = 3;
    private static final int TYPE_AD_SLOT = 4;

    /**
     * Passed to the video and ad-slot holders; layouts themselves are inflated from the parent's
     * context.
     */
    private final Context context;
    /** ResultBeans, and InfoStreamAds in the slots an ad filled. */
    private final List<Object> rows = new ArrayList<>();

    public YdInfoStreamAdapter(Context context) {
        this.context = context;
    }

    /** A page of the stream: in place of the rows (a refresh) or after them. */
    public void setData(List<ResultBean> page, boolean replace) {
        // A refresh drops every row, ads included, before the page is added. An append adds after
        // the existing rows, so rows already shown keep their indices.
        if (replace) {
            rows.clear();
        }
        rows.addAll(page);
        // The whole list is notified in both cases, so every visible row rebinds, even for an
        // append.
        notifyDataSetChanged();
    }

    /** Puts the ad into its slot (itemId, a row of the list), when that row is still an empty one. */
    public void insertAd(InfoStreamAd ad) {
        // The ad carries the list index it was made for, e.g. item id 12 targets the thirteenth
        // row.
        int position = ad.getItemId();
        // Out-of-range ids are dropped, and so is a row that now holds an article or a server ad,
        // e.g. after a refresh changed the list. A row that already holds an InfoStreamAd also
        // counts as a slot, so a later ad with the same id replaces it.
        if (position < 0 || position >= rows.size() || getItemViewType(position) != TYPE_AD_SLOT) {
            return;
        }
        rows.set(position, ad);
        // Only that row rebinds, and the slot holder then receives the ad.
        notifyItemChanged(position);
    }

    /** Deletes the row the person no longer wants to see. */
    public void requestYdInfo(ResultBean result, int position) {
        // The row is found with indexOf rather than by the bound position. That position goes
        // stale once a row above it is removed, because notifyItemRemoved does not rebind the rows
        // below.
        int index = rows.indexOf(result);
        // A row that is already gone, e.g. after a double tap on the cross, leaves the list as it
        // is.
        if (index < 0) {
            return;
        }
        rows.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order: ad-engine objects first, then server ads, then
        // placeholders without a title, then videos versus articles.
        Object row = rows.get(position);
        if (row instanceof InfoStreamAd) {
            return TYPE_AD_SLOT;
        }
        ResultBean bean = (ResultBean) row;
        if (TextUtils.equals(bean.getCtype(), "advertisement")) {
            // Three or more picture URLs give the three-picture layout. Fewer, or a null list,
            // give the big single-picture layout.
            return bean.getImage_urls() != null && bean.getImage_urls().size() >= 3 ? TYPE_AD_MULTI_PIC : TYPE_AD_BIG_PIC;
        }
        // An entry with no title that is not a server ad is an empty slot, waiting for insertAd.
        if (bean.getTitle() == null) {
            return TYPE_AD_SLOT;
        }
        return TextUtils.equals(bean.getCtype(), "video") ? TYPE_VIDEO : TYPE_ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_VIDEO:
                return new YdVideoHolder(context, inflater.inflate(R.layout.zx_item_info_video, parent, false), this);
            case TYPE_AD_BIG_PIC:
                return new YiDianInfoAdBigOnePicHolder(inflater.inflate(R.layout.zx_item_info_ad_big_pic, parent, false), this);
            case TYPE_AD_MULTI_PIC:
                return new YiDianInfoAdMultyPicHolder(inflater.inflate(R.layout.zx_item_info_ad_multi_pic, parent, false), this);
            case TYPE_AD_SLOT:
                return new YiDianInfoAdHolder(context, inflater.inflate(R.layout.zx_item_info_ad, parent, false));
            default:
                return new ArticleHolder(inflater.inflate(R.layout.zx_item_info_article, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // A slot holder is first cleared of any previous ad view, since recycled holders keep
        // their children; an empty slot passes null to setData.
        if (holder instanceof YiDianInfoAdHolder) {
            ((YiDianInfoAdHolder) holder).frameContainer.removeAllViews();
            ((YiDianInfoAdHolder) holder).setData(row instanceof InfoStreamAd ? (InfoStreamAd) row : null);
        } else if (holder instanceof YdVideoHolder) {
            ((YdVideoHolder) holder).setData((ResultBean) row, position);
        } else if (holder instanceof YiDianInfoAdBigOnePicHolder) {
            ((YiDianInfoAdBigOnePicHolder) holder).setData((ResultBean) row, position);
        } else if (holder instanceof YiDianInfoAdMultyPicHolder) {
            ((YiDianInfoAdMultyPicHolder) holder).setData((ResultBean) row, position);
        } else {
            ((ArticleHolder) holder).setData((ResultBean) row, position);
        }
    }

    /** An article: its title and source; a tap opens it, the cross deletes the row. */
    class ArticleHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView source;
        private final View delete;

        ArticleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            source = itemView.findViewById(R.id.tv_source);
            delete = itemView.findViewById(R.id.iv_delete);
        }

        /**
         * The listeners capture this row's bean, so a recycled holder gets fresh listeners on each
         * bind.
         */
        void setData(ResultBean result, int position) {
            title.setText(result.getTitle());
            source.setText(result.getSource());
            // The cross removes this bean's row through requestYdInfo, which finds the row by
            // content rather than by the captured position.
            delete.setOnClickListener(v -> requestYdInfo(result, position));
            // The article's title also becomes the title of the opened web page.
            itemView.setOnClickListener(v -> NavUtil.openWebPage(itemView.getContext(), result.getTitle(), result.getUrl()));
        }
    }
}
