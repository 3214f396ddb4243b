/*
 * Base for the video list holders. The adapter calls the single bind method with the row object,
 * its position and the page-wide settings, and each subclass checks the object's type to decide
 * what to show.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.holder;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;

public abstract class BaseVideoHolder extends RecyclerView.ViewHolder {

    public BaseVideoHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, Object bean, int position, ItemClickListener itemClickListener, boolean showCover, int pageType, boolean autoPlay);

}
