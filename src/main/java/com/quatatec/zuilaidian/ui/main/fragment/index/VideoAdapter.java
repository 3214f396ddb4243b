/*
 * Feeds a RecyclerView from one shared list that mixes video rows
 * (VideoListBean.DataBean.RowsBean) with ad entries, and lets the matching holder bind each entry.
 * getItemViewType returns the layout id itself, and createHolder switches on that id, so the two
 * must change together. Any entry that is not a video row gets the ad layout. If that entry is not
 * yet a TTFeedAd, binding it asks the ad SDK for one, writes the loaded ad back into the same list
 * slot and calls notifyItemChanged, so the row is bound again as an ad. setPageType should run
 * before binding, because it sets the page name that ad tracking events carry.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.holder.BaseVideoHolder;
import com.quatatec.zuilaidian.ui.main.fragment.index.holder.VideoCoverHolder;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Decides which tracking calls both holders make; setPageType also derives pageName from it.
     */
    private int pageType = 1; // 1来电秀  2壁纸
    /**
     * The caller's list is kept by reference, and loadAd replaces entries in it, so the caller
     * sees ad objects take the place of placeholders.
     */
    private List<Object> items; // VideoListBean.DataBean.RowsBean 或 TTFeedAd
    private boolean showCover = true;
    private Context context;
    private ItemClickListener itemClickListener;
    private boolean autoPlay;

    private int coverWidth;
    private int coverHeight;

    private AdSlot adSlot;
    private TTAdNative adNative;

    /**
     * Stays empty until setPageType is called, so ad show and click events sent before then carry
     * an empty page name.
     */
    private String pageName = "";


    public VideoAdapter(List<Object> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.itemClickListener = listener;
        // The 180x320 dp size, in pixels, is both the ad image size asked of the SDK and the size
        // at which ad covers are loaded.
        coverWidth = DensityUtils.dpToPx(180.0F);
        coverHeight = DensityUtils.dpToPx(320.0F);
        // One request config is reused for every load, and each request asks for a single ad.
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(coverWidth, coverHeight)
                .setAdCount(1)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(context);

    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        // Types 4, 5 and any other value all map to cat_page; for example, setPageType(7) gives
        // cat_page while pageType stays 7.
        if (pageType == 1) {
            pageName = "call_show_page";
        } else if (pageType == 2) {
            pageName = "wallpaper_page";
        } else if (pageType == 3) {
            pageName = "short_video_page";
        } else if (pageType == 4 || pageType == 5) {
            pageName = "cat_page";
        } else {
            pageName = "cat_page";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * The adapter-wide flags (showCover, pageType, autoPlay) are read at each bind, so changing
     * them only affects rows bound afterwards.
     */
    public void bindItem(BaseVideoHolder holder, int position) {
        Object bean = items.get(position);
        holder.bind(context, bean, position, itemClickListener, showCover, pageType, autoPlay);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds BaseVideoHolder subclasses.
        bindItem((BaseVideoHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Returns a layout resource id rather than a small type constant, and createHolder relies on
     * this.
     */
    @Override
    public int getItemViewType(int position) {
        Object bean = items.get(position);
        int layoutId;

        // Anything that is not a video row uses the ad layout, including a placeholder still
        // waiting for its ad.
        if (bean instanceof VideoListBean.DataBean.RowsBean) {
            layoutId = R.layout.adapter_vide_cover_item;
        } else {
            layoutId = R.layout.adapter_video_ad_cover_item;
        }


        return layoutId;
    }

    /**
     * @param viewType 注意：这里是layout resource id。即：R.layout.xxx
     */
    public BaseVideoHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVideoHolder holder = null;
        // Only the two layouts that getItemViewType can return are handled; for any other id,
        // holder stays null.
        switch (viewType) {
            case R.layout.adapter_vide_cover_item:
                VideoCoverHolder coverHolder = new VideoCoverHolder(inflateView(R.layout.adapter_vide_cover_item, parent));
                holder = coverHolder;
                break;
            case R.layout.adapter_video_ad_cover_item:
                AdViewHolder adViewHolder = new AdViewHolder(inflateView(R.layout.adapter_video_ad_cover_item, parent));
                holder = adViewHolder;
                break;

        }

        return holder;
    }


    public boolean getShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Binds an ad entry. While the entry is not yet a TTFeedAd, it hides its views and triggers
     * loadAd for this position.
     */
    public class AdViewHolder extends BaseVideoHolder {
        RelativeLayout rootLayout;
        ImageView coverImage;
        ImageView iconImage;
        TextView descText;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            coverImage = itemView.findViewById(R.id.img_cover);
            descText = itemView.findViewById(R.id.tv_des);
            iconImage = itemView.findViewById(R.id.img_icon);
        }

        @Override
        public void bind(Context context, Object bean, final int position, ItemClickListener itemClickListener, boolean showCover, int pageType, boolean autoPlay) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            // Margins are raw pixels: even positions get left 6 and right 3, and odd positions the
            // reverse, so position 3 gets 3, 6, 6, 0.
            if (position % 2 == 0) {
                params.setMargins(6, 6, 3, 0);
            } else {
                params.setMargins(3, 6, 6, 0);

            }
            rootLayout.setLayoutParams(params);



            if (bean instanceof TTFeedAd) {
                TTFeedAd ad = (TTFeedAd) bean;
                // The views are made visible again here because a recycled holder may have hidden
                // them while it held a placeholder.
                coverImage.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                // Only the first image is used, and only when the ad's image list has one.
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    ImageLoader.loadImageWithSize(ad.getImageList().get(0).getImageUrl(), coverImage, 0, coverWidth, coverHeight);
                }
                ImageLoader.loadImage(ad.getIcon().getImageUrl(), iconImage, 0);



                // Hands the root and cover views to the SDK, whose listener then reports shows and
                // clicks; the events carry pageName and the position captured at bind time.
                ad.registerViewForInteraction(rootLayout, coverImage, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        System.out.println("onAdClicked ");

                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        System.out.println("onAdCreativeClick ");

                        // Only creative clicks are tracked. Each one sends adClick, then at most
                        // one page-specific event chosen by pageType (1, 2, 3, or 4 and 5); other
                        // types get no extra event.
                        if (ad != null) {
                            TrackingEvents.adClick(pageName, "" + position, "", ad.getTitle(), "");

                            if (pageType == 1) {
                                TrackingEvents.listAdClick("call_video_list_page", "1", ad.getTitle());
                            }

                            if (pageType == 2) {
                                TrackingEvents.listAdClick("wallpaper_video_list_page", "2", ad.getTitle());
                            }
                            if (pageType == 3) {
                                TrackingEvents.shortVideoAdClick("" + position, ad.getTitle(), pageType);
                            }
                            if (pageType == 5 || pageType == 4) {
                                TrackingEvents.categoryAdClick("else_cate", "分类", "" + position, ad.getTitle(), pageType);
                            }
                        }

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        System.out.println("onAdShow ");

                        // Follows the same pattern as clicks: adShow is sent, then a page-specific
                        // show event for types 1 to 5.
                        if (ad != null) {
                            TrackingEvents.adShow(pageName, "" + position, "", ad.getTitle(), "");

                            if (pageType == 1) {
                                TrackingEvents.listAdShow("call_video_list_page", "hot", "热门", "1", ad.getTitle());
                            }

                            if (pageType == 2) {
                                TrackingEvents.listAdShow("wallpaper_video_list_page", "newest", "最新", "2", ad.getTitle());
                            }

                            if (pageType == 3) {
                                TrackingEvents.shortVideoAdShow("" + position, ad.getTitle(), pageType);
                            }
                            if (pageType == 5 || pageType == 4) {
                                TrackingEvents.categoryAdShow("else_cate", "分类", "" + position, ad.getTitle(), pageType);
                            }
                        }

                    }



                });

                descText.setText(ad.getTitle());

            } else {
                // Each bind of a placeholder starts a new request, so rebinding before the first
                // reply arrives sends another one.
                loadAd(position);
                coverImage.setVisibility(View.GONE);
                iconImage.setVisibility(View.GONE);
                descText.setVisibility(View.GONE);
            }


        }
    }

    private void loadAd(int index) {
        // With no connection nothing is requested, and the row stays hidden until it is bound
        // again.
        if (!NetWorkUtils.isConnected()){
            return;
        }
        // onError does nothing, which also leaves the placeholder in place.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {

                // An empty response leaves the row as it is until it is bound again.
                if (ads == null || ads.isEmpty()) {
                    return;
                }

                // Only types 1 and 2 record that an ad was loaded.
                if (pageType == 1) {
                    TrackingEvents.adLoaded("call_video_list_page", "1", ads.get(0).getTitle());
                }

                if (pageType == 2) {
                    TrackingEvents.adLoaded("wallpaper_video_list_page", "2", ads.get(0).getTitle());
                }


                if (ads != null && !ads.isEmpty()) {
                    // index is the position at the time of the request. The reply overwrites
                    // whatever entry holds that slot when it arrives, then rebinds it, and the
                    // entry now binds as an ad.
                    items.set(index, ads.get(0));
                }
                notifyItemChanged(index);

            }
        });
    }



}
