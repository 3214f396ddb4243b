package com.pelvivel.jk.weather.comm;

import android.content.Context;

import com.pelvivel.jk.weather.ad.test.NAdapter;

/** A list of one row layout (the home cards' name for NAdapter): subclasses bind each item. */
public abstract class NRecyclerViewAdapter<T> extends NAdapter<T> {
    public NRecyclerViewAdapter(Context context, int layoutId, OnItemClickListener<T> listener) {
        super(context, layoutId, listener);
    }
}
