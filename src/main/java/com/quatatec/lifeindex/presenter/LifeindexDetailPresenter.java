/*
 * Narrows the city's indexes to those whose type equals the page's type, which requestLifeIndex
 * stores before it starts the inherited request.
 */
package com.quatatec.lifeindex.presenter;

import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.contract.LifeIndexContract;

import java.util.ArrayList;
import java.util.List;

/** The detail page's presenter: of the city's indexes, only the one of the page's type. */
public class LifeindexDetailPresenter extends LifeIndexTabPresenter {
    public String type;

    public LifeindexDetailPresenter(LifeIndexContract.Model model, LifeIndexContract.View rootView) {
        super(model, rootView);
    }

    public void requestLifeIndex(String areaCode, String type) {
        // This is stored first because select reads it later, on the io thread, when the response
        // arrives.
        this.type = type;
        requestLifeIndex(areaCode);
    }

    @Override
    protected List<LifeIndexItemBean> select(List<LifeIndexItemBean> list) {
        List<LifeIndexItemBean> selected = new ArrayList<>();
        for (LifeIndexItemBean bean : list) {
            // The match is exact and case-sensitive, and a bean without a type never matches. For
            // example, types "1", "2", "1" with type "1" give two beans.
            if (bean.type != null && bean.type.equals(type)) {
                selected.add(bean);
            }
        }
        return selected;
    }
}
