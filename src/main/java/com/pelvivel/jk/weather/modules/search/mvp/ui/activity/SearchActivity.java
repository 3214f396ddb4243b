/*
 * Shows recommended searches in a two-column grid and opens one as a web page when a child view of
 * an item is tapped. The list starts empty. A single request made in onCreate through the app's
 * Retrofit service runs on the io scheduler, and its reply fills the adapter on the main thread.
 * The subscription is kept so onDestroy can dispose of it.
 */
package com.pelvivel.jk.weather.modules.search.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.utils.AppComponentUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.search.adapter.RecommendAdapter;
import com.pelvivel.jk.weather.modules.search.beans.InfoBean;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseUrl;
import unnamed.NavUtil;
import unnamed.SearchService;

/**
 * The search page (the home card's hot search): the server's recommended searches, two a row;
 * a tap opens the search's page.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Public field, set in onCreate and null before that.
     */
    public RecommendAdapter adapter;
    private Disposable request;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.search_recommend_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RecommendAdapter(this, new ArrayList<>());
        // Only taps on child views that the adapter registers for clicks reach this listener; taps
        // on the item as a whole do not.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            InfoBean info = adapter.getItem(position);
            // getItem gives null for a position outside the list, and nothing opens then.
            if (info != null) {
                // The bean's url is a relative path joined to the server's base url.
                NavUtil.openWebPage(this, info.getXnTitle(), BaseUrl.getBaseUrl() + info.getUrl());
            }
        });
        list.setAdapter(adapter);
        // The network call runs on the io scheduler, and results arrive on the main thread, where
        // the adapter may be changed.
        request = AppComponentUtils.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(SearchService.class).getRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply that is not a success, or has no data, leaves the grid empty and
                    // shows no message; only an error from the stream shows the toast.
                    if (response.isSuccess() && response.getData() != null) {
                        adapter.setDatas(response.getData());
                    }
                }, error -> Toast.makeText(this, "Could not load recommendations, please try again later", Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late reply or error from touching the adapter or showing a toast once
        // the activity is gone.
        request.dispose();
    }
}
