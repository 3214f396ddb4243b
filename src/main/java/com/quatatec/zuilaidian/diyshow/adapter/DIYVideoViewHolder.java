/*
 * Shows one DIYVideoBean in a list cell: a cover image decoded from the video file with Glide, the
 * duration as text, and a click that reports the bean. The adapter calls the constructor once per
 * inflated cell to look up its views. It then calls bind each time the cell is reused for a
 * position, which resets the margins, the text, the image and the click handler.
 */
package com.quatatec.zuilaidian.diyshow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.diyshow.bean.DIYVideoBean;
import com.quatatec.zuilaidian.diyshow.listener.DIYVideoListView;
import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;
import com.quatatec.zuilaidian.ui.main.fragment.index.holder.BaseVideoHolder;
import com.quatatec.zuilaidian.utils.ClickHelper;

import java.util.Formatter;
import java.util.Locale;

public class DIYVideoViewHolder extends BaseVideoHolder {

    Context context;
    RelativeLayout rootLayout;
    ImageView coverImage;
    ImageView thumbView;
    TextView descriptionText;

    public DIYVideoViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.rl_root);
        coverImage = itemView.findViewById(R.id.img_cover);
        descriptionText = itemView.findViewById(R.id.tv_des);
    }

    @Override
    public void bind(final Context context, Object object, int position, final ItemClickListener itemClickListener, boolean isMainIn, int style, boolean isDelete) {
        this.context = context;
        if (object instanceof DIYVideoBean) {
            final DIYVideoBean DIYVideoBean = (DIYVideoBean) object;
            // Copies the current root layout params into RelativeLayout params, then sets margins
            // of 6, 6, 3 and 0 pixels (left, top, right, bottom).
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            relParams.setMargins(6,6,3,0);
            rootLayout.setLayoutParams(relParams);
            // The bean holds milliseconds, so a 31000 ms video becomes 31 seconds and shows as
            // 00:31; integer division drops any leftover milliseconds.
            descriptionText.setText(formatDuration(DIYVideoBean.getDuration()/1000));
            try {
                // Glide decodes the cover from the video path itself, not from the bean's
                // thumbnail path; an exception thrown while starting the load is printed, and bind
                // carries on.
                Glide.with(context).asBitmap().load(DIYVideoBean.getVideoPath()).into(coverImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            rootLayout.setOnClickListener(view -> {
                // Returns without notifying the listener when ClickHelper.isFastClick reports true.
                if (ClickHelper.isFastClick()){
                    return;
                }
                // Only a DIYVideoListView receives the click; any other ItemClickListener, or
                // null, is ignored.
                if (itemClickListener instanceof DIYVideoListView) {
                    ((DIYVideoListView) itemClickListener).onVideoClicked(DIYVideoBean);
                }
            });
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds using the default locale; for example
     * 3725 gives 1:02:05 and 75 gives 01:15, because the hour field appears only when it is
     * nonzero.
     */
    protected String formatDuration(int seconds) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int mSecond = seconds % 60;
        int mMinute = seconds / 60 % 60;
        int mHour = seconds / 3600;
        mFormatBuilder.setLength(0);
        if (mHour > 0) {
            return mFormatter.format("%d:%02d:%02d",
                    mHour, mMinute, mSecond).toString();
        } else {
            return mFormatter.format("%02d:%02d",
                    mMinute, mSecond).toString();
        }
    }
}
