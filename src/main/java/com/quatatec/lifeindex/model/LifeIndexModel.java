/*
 * Fetches a city's life indexes from the weather service's "living" group, decrypts that group's
 * content and parses it as a JSON array of index beans, each tagged with the city's area code.
 */
package com.quatatec.lifeindex.model;

import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.google.gson.Gson;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.contract.LifeIndexContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import unnamed.DecryptUtils;
import unnamed.WeatherService;

public class LifeIndexModel extends BaseModel implements LifeIndexContract.Model {
    public LifeIndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /** The city's life indexes; none when the server has no "living" group for it. */
    @Override
    public Observable<List<LifeIndexItemBean>> requestLifeIndex(String areaCode) {
        return mRepositoryManager.obtainRetrofitService(WeatherService.class)
                .requestWeatherGroupData(areaCode, "living")
                .map(response -> {
                    // A failed response, missing data or a missing group gives an empty list
                    // instead of an error, so the view is still called.
                    if (!response.isSuccess() || response.getData() == null || response.getData().living == null) {
                        return new ArrayList<LifeIndexItemBean>();
                    }
                    // An exception thrown while decrypting or parsing ends the stream with an
                    // error, which the tab presenter turns into an empty list.
                    String json = DecryptUtils.decrypt(response.getData().living.content);
                    List<LifeIndexItemBean> list = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, LifeIndexItemBean[].class)));
                    for (LifeIndexItemBean bean : list) {
                        // areaCode is transient, so Gson never fills it; setting it here lets a
                        // click in the grid pass the city on.
                        bean.areaCode = areaCode;
                    }
                    return list;
                });
    }
}
