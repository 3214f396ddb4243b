/*
 * Shows InfoBean recommendations in a single row layout. convert shows a divider on odd adapter
 * positions and registers the row root for clicks. A bean with no label icon URL gets a plain
 * title and a hidden icon. A bean with a label icon URL gets a title cut to mMaxWidth and its icon
 * loaded with Glide. setDatas swaps in a whole new list.
 */
package com.pelvivel.jk.weather.modules.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.bumptech.glide.request.transition.Transition;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.search.beans.InfoBean;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LogUtils2;
import unnamed.RoundedCornersTransformation;
import unnamed.ScreenUtils;
import unnamed.DensityUtils;

public class RecommendAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    public static final int ITEM_TYPE = 1;
    public Context context;
    /**
     * 没有标签情况下标题的最大宽度
     */
    public int noLabelMaxWidth;
    /**
     * 有标签情况下标题的最大宽度
     */
    public int hasLabelMaxWidth;

    /**
     * -1 would make setTextView skip trimming, but the constructor always replaces it: half the
     * screen width minus dp_50. For example, a 1080 px screen with dp_50 at 150 px gives 390 px.
     */
    public int mMaxWidth = -1;

    public RecommendAdapter(Context context, @Nullable List<InfoBean> data) {
        super(data);
        this.context = context;

        noLabelMaxWidth = (int)context.getResources().getDimension(R.dimen.hot_recommend_title_no_label_max_width);
        hasLabelMaxWidth = (int)context.getResources().getDimension(R.dimen.hot_recommend_title_has_label_max_width);

        mMaxWidth = ScreenUtils.getScreenWidth(context) / 2 - context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        // Every bean maps to ITEM_TYPE, so exactly one layout is registered.
        setMultiTypeDelegate(new MultiTypeDelegate<InfoBean>() {
            @Override
            public int getItemType(InfoBean infoBean) {
                return ITEM_TYPE;
            }
        });
        getMultiTypeDelegate().registerItemType(ITEM_TYPE, R.layout.search_recommend_content_item);
    }


    /**
     * Keeps the given list itself rather than a copy and redraws every row; later edits to that
     * list show only after another notify.
     */
    public void setDatas(List<InfoBean> ads) {
        this.mData = ads;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, InfoBean soureBean) {
        if (holder != null && soureBean != null) {
            // Positions 1, 3, 5 show the divider and 0, 2, 4 hide it; NO_POSITION (-1) gives -1 %
            // 2 = -1, so it is hidden too.
            if (1 == holder.getBindingAdapterPosition() % 2) {
                holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_divider).setVisibility(View.GONE);
            }
            holder.addOnClickListener(R.id.search_recommend_content_root);
            TextView textView = holder.getView(R.id.tv_recommend_content_title);
            ImageView icon = holder.getView(R.id.iv_recommend_content_label_icon);
            LinearLayout viewLayout = holder.getView(R.id.view_layout);
            // TextUtils.isEmpty treats both null and "" as "no label".
            if (TextUtils.isEmpty(soureBean.getLabelIcon())) {
                //无标签
                //设置textview的内容，不设置标签了。
                textView.setText(soureBean.getXnTitle());
                // Rows are recycled, so the icon must be hidden here or a label from an earlier
                // bean would stay visible.
                icon.setVisibility(View.GONE);
            } else {
                //有标签
                LogUtils2.log("BaseViewHolder", soureBean.getXnTitle());

                //设置textview的内容
                setTextView(textView,soureBean.getXnTitle());
                //设置imageview的内容
                icon.setVisibility(View.VISIBLE);

                // Loads asynchronously into the recycled ImageView, so the icon may appear after
                // the title.
                Glide.with(context) .load(soureBean.getLabelIcon()) .into(icon);
            }
        }
    }


    /**
     * Loads url at 15 × 15 dp with rounded corners and sets it as the TextView's right compound
     * drawable once ready; cleared or failed loads leave the TextView as it was.
     */
    private void setDraw(TextView textView,String url){
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_15);

        RoundedCornersTransformation drawableTransformation = new RoundedCornersTransformation(1);

        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(drawableTransformation).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(width,height)).into(new ViewTarget<TextView, Drawable>(textView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,resource,null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }
        });

    }


    /**
     * Drops one trailing character per pass until the measured width is at most mMaxWidth, then
     * adds "..." if anything was cut. For example, with a 390 px limit, a title measuring 450 px
     * loses characters until it measures 390 px or less.
     */
    private void setTextView(TextView textView,String text){
        if (mMaxWidth < 0) {
            textView.setText(text);
            return;
        }
        boolean isShow = false;

        // Measured with the TextView's own paint, so the text size and typeface must already be
        // applied for the cut to match what is drawn.
        float textLength = textView.getPaint().measureText(text);
        while (textLength > mMaxWidth) {
            text = text.substring(0, text.length() - 1);
            isShow = true;
            textLength = textView.getPaint().measureText(text);
        }
        if (isShow) {
            text = text + "...";
        }
        textView.setText(text);
    }



}
