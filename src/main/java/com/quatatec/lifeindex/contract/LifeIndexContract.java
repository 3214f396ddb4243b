package com.quatatec.lifeindex.contract;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;

import java.util.List;

import io.reactivex.Observable;

/** The life-index screens: the city's indexes come from the weather server's "living" group. */
public interface LifeIndexContract {
    interface View extends IView {
        void showLifeIndex(List<LifeIndexItemBean> list);
    }

    interface Model extends IModel {
        Observable<List<LifeIndexItemBean>> requestLifeIndex(String areaCode);
    }
}
