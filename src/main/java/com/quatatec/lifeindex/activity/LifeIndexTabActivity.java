package com.quatatec.lifeindex.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.quatatec.lifeindex.adapter.LifeIndexAdapter;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.bean.LifeTabViewHolderBean;
import com.quatatec.lifeindex.contract.LifeIndexContract;
import com.quatatec.lifeindex.model.LifeIndexModel;
import com.quatatec.lifeindex.presenter.LifeIndexTabPresenter;
import com.quatatec.zuilaidian.R;

import java.util.Collections;
import java.util.List;

/**
 * The life indexes of a city (the extra "areaCode", else the user's default city) in one card; a
 * click on an index opens its detail page.
 */
public class LifeIndexTabActivity extends BaseBusinessPresenterActivity<LifeIndexTabPresenter> implements LifeIndexContract.View {
    public static final String EXTRA_AREA_CODE = "areaCode";

    public LifeIndexAdapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        LifeIndexTabPresenter presenter = new LifeIndexTabPresenter(new LifeIndexModel(appComponent.repositoryManager()), this);
        LifeIndexTabActivity_MembersInjector.create(() -> presenter, () -> presenter).injectMembers(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_life_index_tab;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.life_index_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LifeIndexAdapter(getLifecycle());
        recyclerView.setAdapter(mAdapter);
        String areaCode = getIntent().getStringExtra(EXTRA_AREA_CODE);
        if (areaCode == null) {
            AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
            areaCode = city == null ? null : city.getAreaCode();
        }
        if (areaCode != null) {
            mPresenter.requestLifeIndex(areaCode);
        }
    }

    @Override
    public void showLifeIndex(List<LifeIndexItemBean> list) {
        LifeTabViewHolderBean card = new LifeTabViewHolderBean();
        card.items.addAll(list);
        mAdapter.setData(Collections.singletonList(card));
    }
}
