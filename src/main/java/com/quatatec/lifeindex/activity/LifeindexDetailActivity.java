/*
 * Shows one life index of one city on a detail page. initData builds the list, then asks the
 * presenter for the index picked by the intent's area code and type. The presenter later calls
 * showLifeIndex with the matching indexes, and the page title and both rows of the list come from
 * the first match.
 */
package com.quatatec.lifeindex.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.quatatec.lifeindex.adapter.LifeDetailAdapter;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.contract.LifeIndexContract;
import com.quatatec.lifeindex.model.LifeIndexModel;
import com.quatatec.lifeindex.presenter.LifeindexDetailPresenter;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;

/** One life index of a city (extras "areaCode" and "type"): its name, then its advice. */
public class LifeindexDetailActivity extends BaseBusinessPresenterActivity<LifeindexDetailPresenter> implements LifeIndexContract.View {
    public static final String EXTRA_AREA_CODE = "areaCode";
    public static final String EXTRA_TYPE = "type";

    public LifeDetailAdapter mAdapter;
    public TextView titleView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        LifeindexDetailPresenter presenter = new LifeindexDetailPresenter(new LifeIndexModel(appComponent.repositoryManager()), this);
        // Both providers return the same presenter built on the line above, so the presenter and
        // its model are made once for each setupActivityComponent call.
        LifeindexDetailActivity_MembersInjector.create(() -> presenter, () -> presenter).injectMembers(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_lifeindex_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.life_detail_title);
        RecyclerView recyclerView = findViewById(R.id.life_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LifeDetailAdapter(getSupportFragmentManager(), getLifecycle());
        recyclerView.setAdapter(mAdapter);
        // This must come after mAdapter is set, because showLifeIndex writes into it. A missing
        // extra arrives as null; with a null type the detail presenter matches nothing, so the
        // list stays empty.
        mPresenter.requestLifeIndex(getIntent().getStringExtra(EXTRA_AREA_CODE), getIntent().getStringExtra(EXTRA_TYPE));
    }

    @Override
    public void showLifeIndex(List<LifeIndexItemBean> list) {
        List<AdapterItem> items = new ArrayList<>();
        // With no match, the title keeps its layout text and the adapter gets an empty list. If
        // several indexes share the type, only the first is shown.
        if (!list.isEmpty()) {
            titleView.setText(list.get(0).name);
            // The same index goes in twice, as copies with view types 1 and 2, so the adapter can
            // draw it as two different rows while the bean in the list is left unchanged.
            items.add(list.get(0).copyAs(1));
            items.add(list.get(0).copyAs(2));
        }
        mAdapter.setData(items);
    }
}
