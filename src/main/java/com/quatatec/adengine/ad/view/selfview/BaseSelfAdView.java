/*
 * Loads an in-house ad's configuration, binds it into a subclass layout, and wires up exposure
 * reporting, click reporting and click actions. parseAd reads a JSON config from PreferenceStore
 * using the ad's content id and parses it into mConfigBean. It then calls the subclass's bindData,
 * reports the exposure and attaches the click action to the whole view. mConfigBean controls
 * whether exposures and clicks are uploaded, and the shared requestOptions field sets how images
 * are loaded. Subclasses may replace requestOptions before calling super.parseAd.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.CommAdView;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.download.DownloadParameter;
import com.quatatec.adengine.download.DownloadStatuInfo;
import com.quatatec.adengine.download.DownloadUtils;
import com.quatatec.adengine.download.IDownloadManager;
import com.quatatec.adengine.listener.OnImageLoadListener;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.adengine.utils.NavigatorUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.PreferenceStore;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 自家非成单广告view的基类
 * 每个广告展示的view子View，放置对内不对外的逻辑
 */
public abstract class BaseSelfAdView extends CommAdView {


    /**
     * Stays null until parseAd parses a config. It is assigned before the image-list check, so it
     * remains set even when parseAd goes on to report an error.
     */
    public ConfigSelfBean mConfigBean;

    public BaseSelfAdView(Context context) {
        super(context);
    }
    public ImageView mImageView;
    /**
     * Default image options. The same default picture is used while loading, when the URL is null
     * and when loading fails. Several subclasses replace this field before bindData uses it.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transform(new CenterCrop())
            .placeholder(R.mipmap.img_engine_infostream_ad_default_group_pic)
            .fallback(R.mipmap.img_engine_infostream_ad_default_group_pic)//url为空
            .error(R.mipmap.img_engine_infostream_ad_default_group_pic);//加载失败

    public Gson mGson = new Gson();



    @Override
    public void adExposed(AdInfo entity) {
        super.adExposed(entity);
        // 1：曝光上报
        if(mConfigBean!=null && mConfigBean.getAdsenseType()!=0){
            // Uploads only when a config is loaded and its adsense type is non-zero. Code 1 marks
            // an exposure; adClicked sends code 2 through the same call with the same guard.
            AdsConfig.getInstance(mContext).uploadExposureData(mContext,1,mConfigBean);
        }
    }

    @Override
    public void adClicked(AdInfo entity) {
        super.adClicked(entity);
        // 2：点击上报
        if(mConfigBean!=null && mConfigBean.getAdsenseType()!=0){
            AdsConfig.getInstance(mContext).uploadExposureData(mContext,2,mConfigBean);
        }
    }

    @Override
    public void parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        //读取运营位配置
        String adContentId = adInfo.getAdContentId().trim();

        // The lookup key is the trimmed content id appended to a fixed prefix, so " 42 " reads the
        // entry "AD_SDK_CONFIG_INFO_SELF_42". Missing or empty text ends the load with error 1000.
        String json = PreferenceStore.getInstance().getString("AD_SDK_CONFIG_INFO_SELF_" + adContentId, "");
        if (TextUtils.isEmpty(json)) {
            adError(adInfo, 1000, "运营位数据异常");
            return;
        }
        // A null result from Gson is handled the same way as missing text.
        mConfigBean = new Gson().fromJson(json, ConfigSelfBean.class);
        if (mConfigBean == null) {
            adError(adInfo, 1000, "运营位数据异常");
            return;
        }

        List<String> list = mConfigBean.getImgUrls();
        if (CollectionUtils.isEmpty(list)) {
            adError(adInfo, 1000, "运营位图片数据异常");
            return;
        }
        // bindData runs before the exposure report, so an exception while binding skips the report
        // and becomes error 1000 instead. The click listener is set on this whole view, in
        // addition to any child views that the subclass wired itself.
        try {
            String url = mConfigBean.getUrl();
            bindData(list,mConfigBean.getTitle(),mConfigBean.getContentDesc(),url,mConfigBean.getContentType());
            adExposed(adInfo);
            setAdClickListener(this, mConfigBean.getName(), url,mConfigBean.getContentType());
        } catch (Exception e) {
            e.printStackTrace();
            adError(adInfo, 1000, "运营位图片数据异常");
        }

    }

    /**
     * Subclasses fill their layout from the config: the image URLs, title, description, target URL
     * and content type (1 means download, 2 or 3 means web page).
     */
    public abstract void bindData(List<String> list, String title,String desc, String contentUrl, int type);

    /**
     * Every click is reported first; the action then depends on type. A null container is ignored.
     * Types other than 1 to 3 only report the click.
     */
    public void setAdClickListener(View container, final String title, final String url, final int type) {
        if (container == null) {
            return;
        }
        try {
            container.setOnClickListener(v -> {
                adClicked(mAdInfo);
                switch (type) {
                    case 1://下载
                        // Type 1 treats the URL as an APK and starts a download. The status
                        // callback ignores every update.
                        DownloadParameter downloadParameter = new DownloadParameter.Builder(mContext, url).build();
                        DownloadUtils.getInstance().downloadApk(downloadParameter, new IDownloadManager.Callback() {
                            @Override
                            public void onDownloadStatus(DownloadStatuInfo downloadStatuInfo) {
                            }

                        });
                        break;
                    case 2:
                    case 3://网页
                        // Types 2 and 3 both open the URL as a web page, using title as the page
                        // title.
                        NavigatorUtils.goToWebPage(url, title);
                        break;
                    default:
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Sets the button text to "download now" for type 1 or "view details" for types 2 and 3. Any
     * other type leaves the text unchanged.
     */
    public void setBtnStatus(TextView buttonView, int type) {
        switch (type) {
            case 1:
                buttonView.setText("立即下载");
                break;
            case 2:
            case 3:
                buttonView.setText("查看详情");
                break;
            default:
                break;
        }
    }




    /**
     * An empty URL reports error 1000 and loads nothing. Otherwise Glide loads the URL into the
     * given view, and the optional listener is told whether the load succeeded or failed.
     */
    public void loadAdImage(final Context context, final ImageView imageView, String url, RequestOptions options, final OnImageLoadListener onImageLoadListener) {

        if(TextUtils.isEmpty(url)){
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }else {
            // Remembers the latest target view in the shared mImageView, which each call
            // overwrites.
            mImageView = imageView;
            // The application context ties the request to the application's lifecycle rather than
            // the host screen's.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException model, Object target, Target<Drawable> target2, boolean isFirstResource) {
                            if(null!=onImageLoadListener){
                                onImageLoadListener.onLoadFailed();
                            }
                            // Returning false lets Glide go on to apply the error image from
                            // options.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            if(null!=onImageLoadListener){
                                onImageLoadListener.onLoadSuccess();
                            }
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    }).apply(options)
                    .into(mImageView);
        }
    }

    /**
     * Shorter overloads fill in mContext, the current requestOptions field and a null listener.
     */
    public void loadAdImage(Context context,final ImageView imageView, String url){
        loadAdImage(context,imageView, url, requestOptions, null);
    }

    public void loadAdImage(final ImageView imageView, String url, RequestOptions options, final OnImageLoadListener onImageLoadListener){
        loadAdImage(mContext,imageView, url, options, onImageLoadListener);
    }

    public void loadAdImage(final ImageView imageView, String url){
        loadAdImage(mContext,imageView, url);
    }


}
