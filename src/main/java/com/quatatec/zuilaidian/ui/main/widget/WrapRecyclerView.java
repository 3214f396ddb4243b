/*
 * Wraps whatever adapter is set in an inner HeaderAdapter. That wrapper puts the views from
 * addHeaderView at the top of the list and shifts every adapter position by the number of headers.
 * Changes reported by the wrapped adapter are forwarded as full refreshes.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views above its adapter's items.
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> headers = new ArrayList<>();

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter therefore returns the wrapper, not the adapter that was passed in.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A header added before any adapter is set needs no refresh; it shows once setAdapter
        // wraps an adapter.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The headers first (view types -1, -2 ...), then the wrapped adapter's items. */
    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> inner;

        HeaderAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            // Every change in the wrapped adapter, whatever its range, becomes a full
            // notifyDataSetChanged, because the reported positions would be off by the header
            // count.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // With two headers, position 0 gets type -1, position 1 gets type -2, and position 2
            // gets the wrapped adapter's type for its item 0.
            return position < headers.size() ? -1 - position : inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A negative type counts as a header only while its index is in range; any other
            // negative type falls through to the wrapped adapter.
            if (viewType < 0 && -1 - viewType < headers.size()) {
                return new ViewHolder(headers.get(-1 - viewType)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header holders are never bound; each shows its view as it was added.
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }
    }
}
