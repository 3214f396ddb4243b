/*
 * Requests native ads for a news web page and lays them over the page inside its WebView, using
 * JavaScript to find where each ad should sit. The page layer drives it through adCallback.
 * exeHotAndInfoJs must come first, since it stores the WebView, URL and client that every later
 * step reads. The element-born and list-size callbacks then post ad requests to the WebView's UI
 * thread. Each request picks an ad code from the URL, and its listener stores the view and a
 * per-slot state; insertAds collects the finished slots and placePlaces them via placeAds, which
 * asks the page for offsets and adds the views as translated children. Every placement calls the
 * client's isLoadAd, and page margins are widened by script to make room.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.pelvivel.webpage.jsbridge.AdCallBack;
import com.pelvivel.webpage.web.LWWebviewClient;
import com.pelvivel.webpage.web.webview.LWWebView;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页广告控制器，负责广告请求与广告位置放置
 */
public class WebPageAdController {
    /**
     * Slot states for the three inline ads: a slot moves from DEFAULT_STATE to STATE_LOADING when
     * its load method runs, then to STATE_SUCCEED or STATE_FAILED in its listener.
     */
    public static final int DEFAULT_STATE = 0;//默认状态
    private static final int STATE_LOADING = 1;//正在请求
    private static final int STATE_SUCCEED = 2;//广告请求成功
    private static final int STATE_FAILED = 3;//广告请求失败

    public boolean adLoaded = false;

    /**
     * Set by exeHotAndInfoJs; refreshAfterAd calls isLoadAd on it after each ad view is placed, so
     * it has to be bound before any ad arrives.
     */
    public LWWebviewClient webViewClient;

    /**
     * 是否插入广告
     */
    public boolean adInserted;

    /**
     * Target of every script call and the parent each ad view is added to; most paths use it
     * directly, so exeHotAndInfoJs has to have set it before the other callbacks fire.
     */
    public LWWebView webView;
    /**
     * View and state for the inline ad at list position 1, filled by loadInlineAd's listener and
     * read by insertAds.
     */
    public View firstAdView;
    public int firstAdState = DEFAULT_STATE;
    /**
     * View and state for the inline ad at list position 4, filled by loadSideAd's listener.
     */
    public View secondAdView;
    public int secondAdState = DEFAULT_STATE;
    /**
     * View and state for the inline ad at list position 7, filled by loadFooterAd's listener.
     */
    public View thirdAdView;
    public int thirdAdState = DEFAULT_STATE;
    /**
     * Remembers the ad that insertAdAfterArticle placed above the article.
     */
    public View articleAdView;
    /**
     * Article ad held back by loadArticleAd until the recommend ad is placed; insertRelativeAd
     * later puts it by the related-news block, and while it is null that call only sets
     * adInserted.
     */
    public View bottomAdView;
    public Activity activity;
    /**
     * Raw image count from requestListSize, parsed with Integer.decode, so hex text such as 0x8
     * also parses; while empty, insertAds does nothing.
     */
    public String listSize = "";
    /**
     * Page URL, searched for one of two markers that pick each slot's ad code; an empty or
     * unmatched URL means no request.
     */
    public String url;
    /**
     * 110 dp converted to pixels once per controller from the app context; setImageWidth uses it
     * as the width of each inline ad's image.
     */
    public int adMarginHeight = DensityUtils.dp2px(MainApp.getContext(), 110.0F);

    /**
     * The activity is the context for every ad load and every dp/px conversion.
     */
    public WebPageAdController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks the page layer invokes; ad loads are posted through the WebView so they run on its
     * UI thread.
     */
    public AdCallBack adCallback = new AdCallBack() {
        // Binds the controller to a newly shown page by storing its view, URL and client, then
        // runs the reset script; later callbacks depend on these three fields.
        @Override
        public void exeHotAndInfoJs(LWWebviewClient client, LWWebView webView, String url) {
            WebPageAdController.this.setWebView(webView);
            WebPageAdController.this.setUrl(url);
            WebPageAdController.this.setWebViewClient(client);
            resetPage();
        }

        @Override
        public void recommendElementBorn() {
            if (!AppConfigHelper.isOpenYDAd1()) {
                return;
            }
            // A zero delay still defers the load to a later pass of the UI message queue instead
            // of running it inside the callback.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRecommendAd();
                }
            }, 0);
        }

        // With the second switch off no article ad is requested, so bottomAdView stays null.
        @Override
        public void mediaElementBorn() {
            if (!AppConfigHelper.isOpenYDAd2()) {
                return;
            }
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadArticleAd();
                }
            }, 0);
        }

        // Schedules inline ads from the page's image count: above 1 the first slot, above 4 the
        // second after 300 ms, above 7 the third after 600 ms. For example, "6" starts the first
        // and second slots.
        @Override
        public void requestListSize(String size) {
            listSize = size;
            try {
                // The width probe is queued before parsing, so it runs even when the count is zero
                // or not a number.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        adjustAdWidth();
                    }
                });
                // Non-numeric text throws here and the empty catch swallows it, so no inline ad is
                // requested.
                int imgSize = Integer.decode(listSize);
                // Zero returns at once; 1 or a negative count passes through but meets none of the
                // thresholds below.
                if (imgSize == 0) {
                    return;
                } else if (imgSize > 1) {
                    if (webView != null) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The switch is read when the post runs, not when it is scheduled.
                                if (AppConfigHelper.isOpenYDAd3()) {
                                    loadInlineAd();
                                }
                            }
                        }, 0);
                    }
                }
                // The thresholds are separate ifs, so a count of 8 or more requests all three
                // slots, spaced 0, 300 and 600 ms apart.
                if (imgSize > 4) {
                    if (webView != null) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfigHelper.isOpenYDAd4()) {
                                    loadSideAd();
                                }
                            }
                        }, 300);
                    }
                }
                if (imgSize > 7) {
                    if (webView != null) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfigHelper.isOpenYDAd5()) {
                                    loadFooterAd();
                                }
                            }
                        }, 600);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void goHotFragment() {

        }

        // Opens the URL in a new web page activity with blue style, dark font off and a close
        // button; the entity travels as the extra "webpage_entity".
        @Override
        public void nativeGoWebpageActvity(Context ctx, String url) {
            WebPageEntity webPageEntity = new WebPageEntity();
            webPageEntity.url = url;
            webPageEntity.isDarkFont = false;
            webPageEntity.isBlueStyle = true;
            webPageEntity.isShowCloseButton=true;
            Intent intent = new Intent(ctx, WebpageActivity.class);
            intent.putExtra("webpage_entity", webPageEntity);
            ctx.startActivity(intent);
        }

        @Override
        public void share(String imgurl, String input) {

        }
    };

    /**
     * 推荐区域广告获取
     */
    private void loadRecommendAd() {
        /**
         * 广告id
         */
        String adCodeId = "";
        // The two URL markers map to two ad codes for the recommend slot; the first match wins,
        // and any other page requests nothing.
        if (!TextUtils.isEmpty(url) && url.contains("yidianzixun.com")) {
            adCodeId = "zuidian_yidiannews_AD1";
        } else if (!TextUtils.isEmpty(url) && url.contains("ini-h5/news")) {
            adCodeId = "zuidian_news_AD1";
        }
        if (TextUtils.isEmpty(adCodeId)) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adCodeId, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                // A non-null result goes above the article, and insertAdAfterArticle then places
                // bottomAdView; a null result places bottomAdView directly.
                if (adInfo != null) {
                    insertAdAfterArticle(adInfo.getAdView());
                } else {
                    insertRelativeAd(bottomAdView);
                }

            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                // On error the held article ad, if any, goes by the related news, which also sets
                // adInserted.
                insertRelativeAd(bottomAdView);
            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

            }
        });

    }


    /**
     *  资讯 文章中  广告获取
     */
    private void loadArticleAd() {
        /**
         * 广告id
         */
        String adCodeId = "";
        // Same URL mapping as the recommend slot, using the second code of each pair.
        if (!TextUtils.isEmpty(url) && url.contains("yidianzixun.com")) {
            adCodeId = "zuidian_yidiannews_AD2";
        } else if (!TextUtils.isEmpty(url) && url.contains("ini-h5/news")) {
            adCodeId = "zuidian_news_AD2";
        }
        if (TextUtils.isEmpty(adCodeId)) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adCodeId, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (adInfo != null) {
                    // While the recommend ad is unplaced and its switch is on, the view is parked
                    // for insertAdAfterArticle to place; otherwise it is placed by the related
                    // news now. adInserted is set inside insertRelativeAd, so ads arriving after
                    // that go straight in.
                    if (!adInserted && AppConfigHelper.isOpenYDAd1()) {
                        setBottomAdView(adInfo.getAdView());

                    } else {
                        insertRelativeAd(adInfo.getAdView());
                    }

                }
            }

            // Errors are ignored, so bottomAdView stays null and a later insertRelativeAd only
            // sets adInserted.
            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {

            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

            }
        });
    }


    /**
     * 文中第1位广告获取
     */
    private void loadInlineAd() {
        /**
         * 广告id
         */
        firstAdState = STATE_LOADING;
        // The state was set to loading just above, before the URL check, so when no code matches,
        // the slot stays loading and insertAds waits on it while the third switch is on.
        String adCodeId = "";
        if (!TextUtils.isEmpty(url) && url.contains("yidianzixun.com")) {
            adCodeId = "zuidian_yidiannews_AD3";
        } else if (!TextUtils.isEmpty(url) && url.contains("ini-h5/news")) {
            adCodeId = "zuidian_news_AD3";
        }
        if (TextUtils.isEmpty(adCodeId)) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adCodeId, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                // A view marks the slot ready; a null result counts as failure. Either way
                // insertAds reruns, since this slot may be the last one it was waiting for.
                if (adInfo != null) {
                    firstAdState = STATE_SUCCEED;
                    firstAdView = adInfo.getAdView();
                } else {
                    firstAdState = STATE_FAILED;
                }
                // setImageWidth returns at once on a null view, so a failed slot passes through.
                setImageWidth(firstAdView);
                insertAds();
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                // Failure still calls insertAds so the other slots that succeeded get placed.
                firstAdState = STATE_FAILED;
                insertAds();
            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

            }
        });

    }


    /**
     * 文中第4位广告获取
     */
    private void loadSideAd() {
        /**
         * 广告id
         */
        secondAdState = STATE_LOADING;
        // Slot for list position 4, using the fourth code of each pair; its state follows the same
        // rules as loadInlineAd.
        String adCodeId = "";
        if (!TextUtils.isEmpty(url) && url.contains("yidianzixun.com")) {
            adCodeId = "zuidian_yidiannews_AD4";
        } else if (!TextUtils.isEmpty(url) && url.contains("ini-h5/news")) {
            adCodeId = "zuidian_news_AD4";
        }
        if (TextUtils.isEmpty(adCodeId)) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adCodeId, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (adInfo != null) {
                    secondAdState = STATE_SUCCEED;
                    secondAdView = adInfo.getAdView();
                } else {
                    secondAdState = STATE_FAILED;
                }
                setImageWidth(secondAdView);
                insertAds();
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                secondAdState = STATE_FAILED;
                insertAds();
            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

            }
        });


    }

    /**
     * 文中第7位广告获取
     */
    private void loadFooterAd() {
        /**
         * 广告id
         */
        thirdAdState = STATE_LOADING;
        // Slot for list position 7, using the fifth code of each pair; its state follows the same
        // rules as loadInlineAd.
        String adCodeId = "";
        if (!TextUtils.isEmpty(url) && url.contains("yidianzixun.com")) {
            adCodeId = "zuidian_yidiannews_AD5";
        } else if (!TextUtils.isEmpty(url) && url.contains("ini-h5/news")) {
            adCodeId = "zuidian_news_AD5";
        }
        if (TextUtils.isEmpty(adCodeId)) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adCodeId, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (adInfo != null) {
                    thirdAdState = STATE_SUCCEED;
                    thirdAdView = adInfo.getAdView();
                } else {
                    thirdAdState = STATE_FAILED;
                }
                setImageWidth(thirdAdView);
                insertAds();
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                thirdAdState = STATE_FAILED;
                insertAds();
            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

            }
        });
    }

    public void setWebView(LWWebView webView) {
        this.webView = webView;
    }

    /**
     * 在相关新闻位置插入广告
     */
    public void insertRelativeAd(View adView) {
        // adInserted is set before the null check, so even with no view, loadArticleAd from then
        // on places its ad directly.
        adInserted = true;
        if (adView == null) {
            return;
        } else {
            // evaluateJavascript needs API 19; on older versions nothing is placed.
            if (Build.VERSION.SDK_INT >= 19) {
                // The script returns the related-news block's offsetTop as text; if the element is
                // absent, the result is null text, which is skipped below.
                webView.evaluateJavascript("javaScript: function getAdPosition() {\n        var advertisement = document.getElementById(\"relative-news-container\");\n        return advertisement.offsetTop;\n    };getAdPosition()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            if (TextUtils.isEmpty(value)) {
                                return;
                            }
                            if (TextUtils.equals(value, "null")) {
                                return;
                            }
                            float offsetY = Float.parseFloat(value);
                            // The page offset is treated as dp and converted, less 62 dp so the ad
                            // sits above the block; an offsetTop of 1000 puts the ad at 938 dp.
                            adView.setTranslationY(DensityUtils.dp2pxFloat(activity, offsetY - 62.0f));
                            refreshAfterAd();
                            webView.addView(adView);
                            // The post waits for layout so getHeight is measured. That height,
                            // back in dp plus 50, becomes the article's bottom margin; a 300 px
                            // view at density 3 gives 150px.
                            adView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("getAdPosition", "   222===" + adView.getHeight());
                                    webView.loadUrl("javaScript: function setAdHeight(height) {\n        var advertisement = document.getElementById(\"imedia-article\");\n        advertisement.style.marginBottom= height+50+\"px\";\n    }; setAdHeight(" + DensityUtils.px2dp(activity, adView.getHeight() + 0) + ");");
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

    }

    /**
     * 资讯底部插入位置计算完毕后，再刷一遍相关新闻广告位置
     */
    public void setBottomAdView(View adView) {
        // Only stores the view; it is placed when insertAdAfterArticle or an error path calls
        // insertRelativeAd.
        this.bottomAdView = adView;
    }

    /**
     * Runs after each ad view is placed; webViewClient must already be bound.
     */
    private void refreshAfterAd() {
        webViewClient.isLoadAd();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebViewClient(LWWebviewClient client) {
        this.webViewClient = client;
    }

    /**
     * Runs the shared reset script on the bound page and ignores its result; with no WebView bound
     * it does nothing.
     */
    private void resetPage() {
        WebView view = webView;
        if (view == null) {
            return;
        }
        view.evaluateJavascript(WebAdScripts.RESET_SCRIPT, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * 设置广告图片宽度
     */
    private void setImageWidth(View adView) {
        // Finds the image child by id; the cast expects it in a RelativeLayout, and a missing
        // child or null params leave it unchanged.
        if (adView == null) {
            return;
        }
        View view = adView.findViewById(R.id.img_one);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = adMarginHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Measures the first img inside the first "doc-image-small" element, or 0 if there is none,
     * and passes the width to the page's native.getWidth bridge; this callback receives nothing
     * useful.
     */
    public void adjustAdWidth() {
        WebView view = webView;
        if (view == null) {
            return;
        }
        view.evaluateJavascript("javaScript:function getWidth(width){window.native.getWidth(width)\n} function getAdWidth() {\n\n\n     var _parent = document.getElementsByClassName(\"doc-image-small\")\n     var _img = _parent && _parent[0] && _parent[0].getElementsByTagName(\"img\")\nvar w = (_img && _img[0] && _img[0].offsetWidth) || 0\n     getWidth(w)\n}\ngetAdWidth()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    /**
     * 设置广告高度
     */
    private void setAdViewHeight(View view) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstAdView.getLayoutParams();
            layoutParams.height = DensityUtils.px2dp(activity, 100.0F);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DensityUtils.px2dp(activity, 100.0F);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DensityUtils.px2dp(activity, 100.0F);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof GridLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DensityUtils.px2dp(activity, 100.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 插入广告
     */
    private void insertAds() {
        // Runs each time an inline slot finishes: collects the positions (1, 4, 7) of successful
        // slots that the image count allows and posts them to placeAds.
        if (TextUtils.isEmpty(listSize)) {
            return;
        }
        int index = Integer.decode(listSize);
        List<Integer> adIndexes = new ArrayList<>();
        // For 1 to 4 images only position 1 applies, and placing does not wait for that slot to
        // finish.
        if (index >= 1 && index < 5) {
            if (firstAdState == STATE_SUCCEED) {
                adIndexes.add(1);
            }
            final Integer[] adIds = adIndexes.toArray(new Integer[adIndexes.size()]);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        placeAds(adIds, firstAdView, secondAdView, thirdAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
        // For 5 to 7 images placing waits while a slot whose switch is on is still loading. With
        // the first done and the second loading it returns; when the second fails, adIds is [1].
        if (index >= 5 && index < 8) {
            if (firstAdState == STATE_SUCCEED) {
                adIndexes.add(1);
            }
            if (secondAdState == STATE_SUCCEED) {
                adIndexes.add(4);
            }
            if (!(firstAdState == STATE_SUCCEED || firstAdState == STATE_FAILED) && AppConfigHelper.isOpenYDAd3()) {
                return;
            } else if (!(secondAdState == STATE_SUCCEED || secondAdState == STATE_FAILED) && AppConfigHelper.isOpenYDAd4()) {
                return;
            }
            final Integer[] adIds = adIndexes.toArray(new Integer[adIndexes.size()]);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        placeAds(adIds, firstAdView, secondAdView, thirdAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);

        }
        // For 8 or more images, position 7 and the third slot join the list and the wait.
        if (index >= 8) {
            if (firstAdState == STATE_SUCCEED) {
                adIndexes.add(1);
            }
            if (secondAdState == STATE_SUCCEED) {
                adIndexes.add(4);
            }
            if (thirdAdState == STATE_SUCCEED) {
                adIndexes.add(7);
            }
            if (!(firstAdState == STATE_SUCCEED || firstAdState == STATE_FAILED) && AppConfigHelper.isOpenYDAd3()) {
                return;
            } else if (!(secondAdState == STATE_SUCCEED || secondAdState == STATE_FAILED) && AppConfigHelper.isOpenYDAd4()) {
                return;
            } else if (!(thirdAdState == STATE_SUCCEED || thirdAdState == STATE_FAILED) && AppConfigHelper.isOpenYDAd5()) {
                return;
            }
            final Integer[] adIds = adIndexes.toArray(new Integer[adIndexes.size()]);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        placeAds(adIds, firstAdView, secondAdView, thirdAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    /**
     * Builds a call such as ";execs([1,4]);" after the shared execs script and matches the
     * returned offsets to the views. For example, [1,4,7] gives "1,4,7," and the trailing comma is
     * cut.
     */
    public void placeAds(Integer[] list, final View firstView, final View secondView, final View thirdView) {
        String param = "";
        int size = list.length;
        for (int i = 0; i < size; i++) {
            int index = list[i];
            param = param + index + ",";
        }
        String json = ";execs([";
        final String pending;
        if (!TextUtils.isEmpty(param)) {
            String part = param.substring(0, param.length() - 1);
            json += part + "]);";
        }
        pending = json;
        webView.evaluateJavascript("javaScript: " + WebAdScripts.EXECS_SCRIPT + pending, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    if (TextUtils.equals("null", value)) {
                        return;
                    }
                    // Brackets are stripped, leaving a comma list of offsets in dp, in the order
                    // of the requested positions.
                    String json = value.replace("[", "").replace("]", "");
                    String local = pending;
                    if (json.contains(",")) {
                        //数组
                        String[] indexes = json.split(",");
                        for (String ele : indexes) {
                            // Each offset goes to the first view whose digit is still pending, and
                            // that digit is then removed. Pending "1,4" with "[120,860]" puts the
                            // first view at 115 dp and the second at 860.
                            if (firstView != null && local.contains("1")) {
                                firstView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(ele) - 5f));
                                webView.addView(firstView);
                                refreshAfterAd();
                                local = local.replace("1", "");
                            } else if (secondView != null && local.contains("4")) {
                                secondView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(ele)));
                                webView.addView(secondView);
                                refreshAfterAd();
                                local = local.replace("4", "");
                            } else if (thirdView != null && local.contains("7")) {
                                thirdView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(ele)));
                                webView.addView(thirdView);
                                refreshAfterAd();
                                local = local.replace("7", "");
                            }
                        }
                    } else {
                        // A single offset places only the first matching view, with no 5 dp shift
                        // for position 1; any parse error is swallowed.
                        if (firstView != null && local.contains("1")) {
                            firstView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(json)));
                            webView.addView(firstView);
                            refreshAfterAd();
                        } else if (secondView != null && local.contains("4")) {
                            secondView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(json)));
                            webView.addView(secondView);
                            refreshAfterAd();
                        } else if (thirdView != null && local.contains("7")) {
                            thirdView.setTranslationY(DensityUtils.dp2pxFloat(activity, Float.parseFloat(json)));
                            webView.addView(thirdView);
                            refreshAfterAd();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    /**
     * 在文章位置插入广告
     */
    public void insertAdAfterArticle(final View adView) {
        // Needs both an ad view and a bound WebView, and like insertRelativeAd only works on API
        // 19 and up.
        if (adView == null) {
            return;
        }
        WebView view = webView;
        if (view == null) {
            return;
        }
        articleAdView = adView;
        if (Build.VERSION.SDK_INT >= 19) {
            view.evaluateJavascript("javaScript: function getAdPosition() {\n        var advertisement = document.getElementById(\"imedia-article\");\n        return advertisement.offsetTop;\n    };getAdPosition()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        if (TextUtils.equals(value, "null")) {
                            return;
                        }
                        float offsetY = Float.parseFloat(value);
                        // The article's offsetTop less 10 dp, so a top of 400 puts the ad at 390
                        // dp converted to pixels.
                        adView.setTranslationY(DensityUtils.dp2pxFloat(activity, offsetY - 10.0f));
                        refreshAfterAd();
                        webView.addView(adView);
                        // After layout, the article's top margin becomes the ad's height in dp,
                        // pushing the text below the ad; only then is bottomAdView placed, so its
                        // offset is measured with that margin applied.
                        adView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javaScript: function setAdHeight(height) {\n        var advertisement = document.getElementById(\"imedia-article\");\n        advertisement.style.marginTop=height+\"px\";\n    }; setAdHeight(" + DensityUtils.px2dp(activity, adView.getHeight() + 0) + ");");
                                insertRelativeAd(bottomAdView);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
