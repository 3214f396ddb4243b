/*
 * Drives the add-city screen: it runs the model's search and hot-city requests and follows a
 * chosen city. Both requests go through one load helper, which runs the call on an I/O thread and
 * delivers the result on the main thread. It also ends the subscription with the view's lifecycle
 * and hands the callback an empty list when the answer is unsuccessful, has no data or fails.
 * Following a city stores it only if its area code is not already followed. It then posts an event
 * with the stored or existing entity, notifies the view and closes it.
 */
package com.pelvivel.jk.weather.modules.city.mvp.presenter;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.mvp.base.BasePresenter;
import com.agile.frame.utils.RxLifecycleUtils;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityListBean;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;
import com.pelvivel.jk.weather.modules.events.AddAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import unnamed.AddCityContract;
import unnamed.RecommendRefreshListener;

/** Searches cities and hot cities at the server, and follows the city chosen. */
@ActivityScope
public class AddCityPresenter extends BasePresenter<AddCityContract.Model, AddCityContract.AddCityView> {
    @Inject
    public RxErrorHandler mErrorHandler;

    @Inject
    public AddCityPresenter(AddCityContract.Model model, AddCityContract.AddCityView rootView) {
        super(model, rootView);
    }

    /** The cities whose names hold the text; an empty list when none or on failure. */
    public void requestSearchCity(String text) {
        // The query text is passed back to the view together with the results it produced.
        load(mModel.searchCity(text), list -> mRootView.setSearchCityDatas(text, list));
    }

    /** The hot cities, handed to the listener (empty on failure). */
    public void requestHotCities(RecommendRefreshListener listener) {
        load(mModel.hotCities(), listener::onRefresh);
    }

    /**
     * Lets both requests share load; it is only ever given a non-null list.
     */
    private interface Result {
        void accept(List<SearchCityResponseEntity> list);
    }

    private void load(Observable<BaseResponse<SearchCityListBean>> request, Result result) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchCityListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SearchCityListBean> response) {
                        // A response counts only if it reports success and carries a non-null
                        // list; anything else yields an empty list, so callers never see null.
                        boolean found = response.isSuccess() && response.getData() != null && response.getData().list != null;
                        result.accept(found ? response.getData().list : new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared error handler reports the failure first, and then the
                        // callback still receives an empty list.
                        super.onError(t);
                        result.accept(new ArrayList<>());
                    }
                });
    }

    /**
     * Follows the city (the default one when it is the first), tells the home tab and closes the
     * screen.
     */
    public void addAttentionCity(SearchCityResponseEntity city) {
        AttentionCityEntity entity = city.toAttentionCity();
        // Looking up by area code keeps the same city from being stored twice.
        AttentionCityEntity followed = AttentionCityHelper.queryAttentionCityByAreaCode(city.areaCode);
        if (followed == null) {
            // The first followed city becomes the default: with none followed, isDefault is 1;
            // with two already followed, it is 0.
            entity.setIsDefault(AttentionCityHelper.queryHasAttentionedCitys() > 0 ? 0 : 1);
            AttentionCityHelper.insertOrUpdateAttentionCity(entity);
        } else {
            // An already followed city keeps its stored record, including its default flag, and
            // nothing is written.
            entity = followed;
        }
        // The event is posted in both cases, so choosing a city that is already followed still
        // announces it.
        EventBus.getDefault().post(new AddAttentionDistrictEvent(entity));
        mRootView.onSelectedCity();
        // The screen closes only after the event is posted and the view has been told of the
        // selection.
        mRootView.killMyself();
    }
}
