// Stand-in for the maker's com.comm.common_res library (no file of it in the first commit): the
// holder of one row of the multi-type lists.
package com.comm.common_res.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CommItemHolder<T> extends RecyclerView.ViewHolder {
    public Context mContext;

    public CommItemHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /** Shows the item; a plain row shows nothing. */
    public void bindData(T bean, List<Object> payloads) {
    }

    /** Called when the row comes on screen. */
    public void onAttachedToWindow() {
    }
}
