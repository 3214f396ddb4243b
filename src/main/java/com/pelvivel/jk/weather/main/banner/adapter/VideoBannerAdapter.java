/*
 * Turns banner wrappers into slides inflated from one layout. A wrapper of type 1 whose feed ad
 * has a view shows that view in the ad frame and hides the cover. Any other wrapper shows the
 * cover, and its title when it carries a video.
 */
package com.pelvivel.jk.weather.main.banner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.banner.entity.WeatherVideoEntityWrapper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** The forecast video banner's slides: a video's cover and title, or the ad's own view. */
public class VideoBannerAdapter extends BannerAdapter<WeatherVideoEntityWrapper, VideoBannerAdapter.SlideHolder> {
    /** The slides start as list (null for none); the activity is the banner's screen. */
    public VideoBannerAdapter(List<WeatherVideoEntityWrapper> list, Activity activity) {
        super(list);
    }

    @Override
    public SlideHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SlideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zx_item_video_slide, parent, false));
    }

    @Override
    public void onBindView(SlideHolder holder, WeatherVideoEntityWrapper data, int position, int size) {
        // Holders are reused, so the frame is emptied first; otherwise an earlier slide's ad view
        // would stay inside it.
        holder.adContainer.removeAllViews();
        // A type-1 wrapper with no ad, or with an ad that has no view, takes the cover branch
        // instead.
        boolean isAd = data.getType() == 1 && data.infoStreamAd != null && data.infoStreamAd.getAdView() != null;
        holder.cover.setVisibility(isAd ? View.GONE : View.VISIBLE);
        holder.adContainer.setVisibility(isAd ? View.VISIBLE : View.GONE);
        if (isAd) {
            View adView = data.infoStreamAd.getAdView();
            // A view can have only one parent, and the same ad view may still sit in an earlier
            // frame, so it is detached first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.adContainer.addView(adView);
        } else if (data.videoBean != null) {
            holder.title.setText(data.videoBean.title);
        }
    }

    /** A slide: the video's cover with its title, and the ad's frame. */
    public static class SlideHolder extends RecyclerView.ViewHolder {
        final View cover;
        final TextView title;
        final FrameLayout adContainer;

        /**
         * The three views are looked up once per holder, so binding does no lookups.
         */
        SlideHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.video_slide_cover);
            title = view.findViewById(R.id.video_slide_title);
            adContainer = view.findViewById(R.id.video_slide_ad);
        }
    }
}
