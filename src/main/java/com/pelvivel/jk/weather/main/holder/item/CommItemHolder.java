/*
 * Base RecyclerView holder for the items of the home list. It keeps the item's Context, an
 * optional Fragment and a NewsScrollCallback that subclasses use to report clicks. Subclasses
 * override bindData. They call one of the three LayoutParams builders to set full width,
 * wrap-content height and margins of the common 8dp dimension. The builders differ only in which
 * margins they use. setViewGone collapses an item that has nothing to show.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;

import java.util.List;

import unnamed.NewsScrollCallback;

/**
 * 综合数据的中间的每个Item条目的基类
 */
public class CommItemHolder<T> extends RecyclerView.ViewHolder {
    public NewsScrollCallback mCallback;
    public Fragment mFragment = null;
    public Context mContext = null;
    /**
     * Built from the runtime class, so each subclass gets its own simple name.
     */
    public final String TAG = getClass().getSimpleName();


    public CommItemHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        if (null != itemView) {
            mContext = itemView.getContext();
        }
        mFragment = fragment;
    }

    public CommItemHolder(@NonNull View itemView) {
        super(itemView);
        if (null != itemView) {
            mContext = itemView.getContext();
        }
    }

    /**
     * Does nothing here. Subclasses treat a non-empty payloads list as a partial update and skip
     * the full rebind.
     */
    public void bindData(T t, List<Object> payloads) {
    }

    public void setFragmentCallback(NewsScrollCallback callback) {
        this.mCallback = callback;
    }

    public void setFragment(Fragment fragment) {
    }

    /**
     * The existing params are cast to RecyclerView.LayoutParams, so the view must sit directly in
     * a RecyclerView or have no params yet. Existing params are changed in place. New params only
     * take effect if the caller applies them. Uses the spacing on all four sides.
     */
    public ViewGroup.LayoutParams getLayoutParams(ViewGroup rootView) {
        RecyclerView.LayoutParams itemViewParam = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (itemViewParam == null) {
            itemViewParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        itemViewParam.setMargins(spacing, spacing, spacing, spacing);

        return itemViewParam;
    }

    /**
     * Same as getLayoutParams, but with no top margin, so this item sits flush under the one
     * above.
     */
    public ViewGroup.LayoutParams getCustomLayoutParams(ViewGroup rootView) {
        RecyclerView.LayoutParams itemViewParam = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (itemViewParam == null) {
            itemViewParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        itemViewParam.setMargins(spacing, 0, spacing, spacing);

        return itemViewParam;
    }

    /**
     * No top margin. The bottom margin is the spacing when needBottomMargin is true and 0
     * otherwise.
     */
    public ViewGroup.LayoutParams getNoSpaceLayoutParams(ViewGroup rootView, boolean needBottomMargin) {
        RecyclerView.LayoutParams itemViewParam = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (itemViewParam == null) {
            itemViewParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        itemViewParam.setMargins(spacing, 0, spacing, needBottomMargin ? spacing : 0);
        return itemViewParam;
    }


    /**
     * A height of 0, no vertical margins and GONE together make the item take no vertical space in
     * the list. Without existing params the method does nothing.
     */
    public void setViewGone(View viewGroup) {
        RecyclerView.LayoutParams itemViewParam = (RecyclerView.LayoutParams) viewGroup.getLayoutParams();
        if (itemViewParam == null) {
            return;
        }
        itemViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemViewParam.height = 0;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        itemViewParam.setMargins(spacing, 0, spacing, 0);
        viewGroup.setLayoutParams(itemViewParam);
        viewGroup.setVisibility(View.GONE);
    }


}
