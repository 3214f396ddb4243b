/*
 * Loads a list of AdGroup entries and then requests content for their ids. getYunyingCenterList
 * fetches an encoded string, decrypts it and parses it into AdGroup objects. It caches the
 * decrypted text when the parsed list is non-empty and falls back to the cached text otherwise.
 * getSelfAdInfo joins the groups' content ids, and requestContent sends them, decrypts the reply,
 * hands it to AdsConfig and passes the groups to the view. Each outcome of the list and content
 * requests is reported through onRefreshFinish, with null unless content was fetched. checkToken
 * is separate and reacts only to code 1004.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.agile.frame.utils.AppComponentUtils;
import com.agile.frame.utils.RxLifecycleUtils;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import unnamed.UserCenterContract;
import unnamed.AdGroup;
import unnamed.DecryptUtils;
import unnamed.AdCacheUtils;
import unnamed.LogUtils2;

@FragmentScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.UserCenterModel, UserCenterContract.UserCenterView> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public Application mApplication;

    @Inject
    public UserCenterPresenter(UserCenterContract.UserCenterModel model, UserCenterContract.UserCenterView rootView) {
        super(model, rootView);
    }

    /**
     * Joins every adContentId of every group with commas. For example, groups holding [a, b] and
     * [c] build "a,b,c,", and the last comma is then removed to leave "a,b,c". An empty list, or
     * groups with no entries, give "", which the caller treats as nothing to request.
     */
    private String getSelfAdInfo(List<AdGroup> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (AdGroup adGroup : list) {
            List<ConfigBean.AdListBean.AdsInfosBean> adsInfos = adGroup.adsInfos;
            for (ConfigBean.AdListBean.AdsInfosBean adInfo : adsInfos) {
                sb.append(adInfo.getAdContentId());
                sb.append(",");
            }
        }
        int lastComma = sb.lastIndexOf(",");
        if (lastComma >= 0) {
            sb.deleteCharAt(lastComma);
        }
        return sb.toString();
    }

    //  checkToken
    public void checkToken() {
        mModel.checkToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (mRootView == null) {
                            return;
                        }
                        if (baseResponse == null) {
                            return;
                        }
                        if (baseResponse.getCode() == 1004) {
                            mRootView.tokenInvalid();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getYunyingCenterList(final boolean isRefresh) {
        mModel.getYunyingCenterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response != null) {
                            String encodeStr = response.getData();
                            // An unsuccessful response or empty data skips parsing and the cache
                            // entirely, going straight to onRefreshFinish(null).
                            if (response.isSuccess() && !TextUtils.isEmpty(encodeStr)) {
                                String str = DecryptUtils.decrypt(encodeStr);
                                List<AdGroup> adGroupList = null;
                                try {
                                    // Parse failures are swallowed and leave adGroupList null,
                                    // which sends control to the cached copy.
                                    Gson gson = AppComponentUtils.obtainAppComponentFromContext(MainApp.getContext()).gson();
                                    adGroupList = gson.fromJson(str, new TypeToken<List<AdGroup>>() {
                                    }.getType());
                                } catch (Exception e) {

                                }
                                // Only a non-empty parsed list replaces the cache, and the
                                // decrypted text is what gets stored, so the fallback below parses
                                // the same format.
                                if (adGroupList != null && adGroupList.size() > 0) {
                                    //数据更新到缓存
                                    AdCacheUtils.save(str);
                                } else {
                                    //获取缓存数据
                                    String operateDataStr = AdCacheUtils.load();
                                    if (!TextUtils.isEmpty(operateDataStr)) {
                                        try {
                                            // The fallback also swallows parse errors, so an
                                            // unreadable cache ends in an empty id string and a
                                            // null refresh.
                                            Gson gson = new Gson();
                                            adGroupList = gson.fromJson(operateDataStr, new TypeToken<List<AdGroup>>() {
                                            }.getType());
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                                String selfAdInfo = getSelfAdInfo(adGroupList);
                                if (!TextUtils.isEmpty(selfAdInfo)) {
                                    // On this path requestContent makes the final onRefreshFinish
                                    // call, so returning here keeps the view from being told
                                    // twice.
                                    requestContent(selfAdInfo, adGroupList, isRefresh);
                                    return;
                                }
                            }
                        }
                        mRootView.onRefreshFinish(null, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called here, so the injected error handler never
                        // receives failures of this request; the view just gets a null result.
                        mRootView.onRefreshFinish(null, isRefresh);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later calls would build subscribers with a null mErrorHandler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /**
     * adIds is the comma-joined string from getSelfAdInfo, and adGroups is the list it came from.
     * On success the view receives those groups, not the decrypted reply.
     */
    public void requestContent(String adIds, List<AdGroup> adGroups, boolean isRefresh) {
        mModel.requestOperateConfigData(adIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        try {
                            if (response != null) {
                                String encodeStr = response.getData();
                                // Empty data and an empty decryption result are both treated as
                                // failures, and decryption is attempted only on non-empty data.
                                if (TextUtils.isEmpty(encodeStr)) {
                                    LogUtils2.warn("dkk", "请求 " + adIds + " 运营位失败...");
                                    mRootView.onRefreshFinish(null, isRefresh);
                                    return;
                                }
                                LogUtils2.error("dkk", "运营位加密信息: " + encodeStr);
                                String dencodeContent = DecryptUtils.decrypt(encodeStr);
                                if (TextUtils.isEmpty(dencodeContent)) {
                                    LogUtils2.warn("dkk", "运营位信息解密失败...");
                                    mRootView.onRefreshFinish(null, isRefresh);
                                    return;
                                }
                                LogUtils2.error("dkk", "请求运营位成功...");
                                LogUtils2.error("dkk", "运营位明文 : " + dencodeContent);
                                //刷新运营配置信息
                                AdsConfig.refYunyingData(dencodeContent);
                                mRootView.onRefreshFinish(adGroups, isRefresh);
                                return;
                            } else {
                                LogUtils2.warn("dkk", "请求 " + adIds + " 运营位失败...");
                                mRootView.onRefreshFinish(null, isRefresh);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mRootView.onRefreshFinish(null, isRefresh);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in the list request, the error handler is bypassed; only a log line
                        // and a null refresh result follow.
                        LogUtils2.warn("dkk", "请求新 运营位失败..." + t.getMessage());
                        mRootView.onRefreshFinish(null, isRefresh);
                    }
                });
    }

}
