/*
 * Shows a searchable list of ad slots for testing and opens a detail screen for the tapped slot.
 * onCreate binds the views, builds both lists and the adapter, wires the listeners, fills allAds
 * with a fixed set of name and position pairs, and then runs applyFilter once, so the list starts
 * out showing every slot. allAds holds the full set and filteredAds holds the rows handed to the
 * adapter. searchKeyword is the only input to the filter and is written by the text watcher.
 * Filtering runs when the search button is tapped or when the box is cleared, not on every
 * keystroke.
 */
package com.pelvivel.jk.weather.ad.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.test.NAdapter;
import com.pelvivel.jk.weather.config.ConfigRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.ToastUtils2;

public class ADCollectTestActivity extends Activity{
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.search_tv)
    public TextView searchTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_configure_tv)
    public TextView refreshConfigureTv;

    public List<AdItem> allAds;
    public List<AdItem> filteredAds;
    public NAdapter adapter;
    public String searchKeyword;

    /**
     * Created with the activity, before onCreate runs, so it already exists when initRecyclerView
     * passes it into the adapter. The tapped AdItem is sent as an extra under the detail screen's
     * AD_DATA_KEY, and ADDetailTestActivity reads it back with getSerializableExtra.
     */
    public NAdapter.OnItemClickListener itemClickListener = new NAdapter.OnItemClickListener<AdItem>() {

        @Override
        public void onItemClick(View v, AdItem data, int position) {
            Intent intent = new Intent(ADCollectTestActivity.this,ADDetailTestActivity.class);
            intent.putExtra(ADDetailTestActivity.AD_DATA_KEY,data);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_adcollect_test);
        ButterKnife.bind(this);
        // Order matters here. ButterKnife.bind fills the view fields used below. initRecyclerView
        // creates allAds, filteredAds and the adapter, which loadAds and applyFilter both rely on;
        // adding to allAds before it ran would hit a null list.
        initRecyclerView();
        bindListeners();
        loadAds();
        // searchKeyword is still null at this point, and TextUtils.isEmpty treats null as empty,
        // so this first pass copies every loaded slot into the list.
        applyFilter();
    }

    private void bindListeners() {
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
            }
        });

        refreshConfigureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown right after this call returns, and no result from the request
                // is checked before showing it.
                ConfigRequest.getInstance().requestNewConfigData(ADCollectTestActivity.this);
                ToastUtils2.show("刷新了配置");
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the stored keyword, but the list is only refiltered here when
                // the box becomes empty, which restores the full list; a non-empty keyword waits
                // for a tap on the search button.
                searchKeyword = s.toString();
                if (TextUtils.isEmpty(s)){
                    applyFilter();
                }
            }
        });
    }

    private void initRecyclerView() {
        allAds = new ArrayList<>();
        filteredAds = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(ADCollectTestActivity.this, LinearLayoutManager.VERTICAL, false));
        // Each row shows only the slot's adName in its btn_item view, and taps go to the
        // itemClickListener defined above.
        adapter = new NAdapter<AdItem>(this, R.layout.activity_debug_adapter_ad_item_layout, itemClickListener) {
            @Override
            public void onBindViewHolder(NViewHolder holder, AdItem data, int position) {
                ((TextView)holder.itemView.findViewById(R.id.btn_item)).setText(data.adName);
            }

        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds filteredAds in place from allAds and hands that same list to the adapter. With a
     * keyword set, an item is kept when its adName or adPosition contains the keyword as a
     * case-sensitive substring; for example, "lifead" keeps the nine zuidian_home02_lifead1 to
     * lifead9 entries. Whenever a keyword is set, items with an empty name or position are
     * dropped.
     */
    private void applyFilter() {
        filteredAds.clear();
        if (!TextUtils.isEmpty(searchKeyword)){
            for (int i = 0; i < allAds.size(); i++) {
                AdItem item = allAds.get(i);;
                if (! TextUtils.isEmpty(item.adName) && ! TextUtils.isEmpty(item.adPosition)){
                    if (item.adName.contains(searchKeyword) || item.adPosition.contains(searchKeyword)){
                        filteredAds.add(item);
                    }
                }
            }
        } else {
            // With no keyword, whether null or empty, every slot is shown in load order.
            filteredAds.addAll(allAds);
        }
        adapter.replaceData(filteredAds);
    }



    /**
     * Fills allAds with a fixed list of display name and ad position pairs, and nothing is
     * fetched. The position string is what the detail screen uses as the preference key suffix and
     * as the position passed to the ad engine's loadAd. Entries are appended and displayed in this
     * order, so a repeated pair shows up as two rows.
     */
    private void loadAds() {
        allAds.add(new AdItem("冷启动开屏广告","zuidian_start_cold"));
        allAds.add(new AdItem("冷启动开屏广告2","zuidian_start_cold_2"));
        allAds.add(new AdItem("热启动开屏广告","zuidian_start_hot"));
        allAds.add(new AdItem("热启动开屏广告2","zuidian_start_hot_2"));
        allAds.add(new AdItem("首页顶部悬浮push广告","zuidian_hometop"));
        allAds.add(new AdItem("桌面顶部悬浮push广告","zuidian_desktop"));
        allAds.add(new AdItem("首页文字链广告","zuidian_home_txtlink"));
        allAds.add(new AdItem("首页底部悬浮","zuidian_home_bottomfloat"));
        allAds.add(new AdItem("首页顶部banner","zuidian_home_topbanner"));
        allAds.add(new AdItem("首页喇叭右侧图标运营位","zuidian_home_voiceright_icon"));
        allAds.add(new AdItem("天气预报视频详情页面下方广告1","zuidian_weathervideo_AD1"));
        allAds.add(new AdItem("天气预报视频详情页面下方广告2","zuidian_weathervideo_AD2"));
        allAds.add(new AdItem("首页插屏","zuidian_home_insert"));
        allAds.add(new AdItem("桌面插屏","zuidian_launcher_insert"));
        allAds.add(new AdItem("资讯-信息流广告AD1","zuidian_info_ad1"));
        allAds.add(new AdItem("资讯-信息流广告AD2","zuidian_info_ad2"));
        allAds.add(new AdItem("资讯-信息流广告AD3","zuidian_info_ad3"));
        allAds.add(new AdItem("资讯-信息流广告AD4","zuidian_info_ad4"));
        allAds.add(new AdItem("首页--24小时下面广告位","zuidian_home02_24H"));
        allAds.add(new AdItem("首页--15天预报下面广告位","zuidian_home02_15day"));
        allAds.add(new AdItem("首页--生活指数下面广告位","zuidian_home02_lifeindex"));
        allAds.add(new AdItem("城市管理底部广告","zuidian_editcity_bottom"));
        allAds.add(new AdItem("空气质量页面--健康位置广告位","zuidian_airquality_healthy"));
        allAds.add(new AdItem("空气质量页面--15天位置广告位","zuidian_airquality_15day"));
        allAds.add(new AdItem("15天详情页面--空气质量位置广告位","zuidian_15day_airquality"));
        allAds.add(new AdItem("15天详情页面--日历位置广告位","zuidian_15day_calendar"));
        allAds.add(new AdItem("首页标题栏广告位（暂仅支持自运营）","zuidian_home_title"));
        allAds.add(new AdItem("锁屏广告","zuidian_lockscreen"));
        allAds.add(new AdItem("应用退出询问弹窗广告","zuidian_appback"));
        allAds.add(new AdItem("新增15天详情页右侧悬浮图标-新运营位","zuidian_15detail_banner"));
        allAds.add(new AdItem("新增空气质量右侧悬浮图标-新运营位","zuidian_airdetail_banner"));
        allAds.add(new AdItem("首页左侧运营位","zuidian_home_left_icon"));
        allAds.add(new AdItem("首页底部悬浮","zuidian_home_bottomfloat"));
        allAds.add(new AdItem("首页底部插屏运营位","zuidian_home_bottom_insert"));
        allAds.add(new AdItem("添加城市页顶部运营位","zuidian_addcity_banner"));
        allAds.add(new AdItem("首页底部悬浮图标新运营位","zuidian_home_float_banner"));
        allAds.add(new AdItem("首页天气视频广告位","zuidian_homepage_video"));
        allAds.add(new AdItem("即刻_首页_24小时_文字链","zuidian_home_24H_txtlink"));
        allAds.add(new AdItem("即刻_首页_生活指数_文字链","zuidian_home_life_txtlink"));
        allAds.add(new AdItem("即刻_首页_天气视频_文字链","zuidian_home_weathervideo_txtlink"));
        allAds.add(new AdItem("即刻_15天_农历_文字链","zuidian_15day_calendar_txtlink"));
        allAds.add(new AdItem("即刻_15天_星座_文字链","zuidian_15day_Fortune_txtlink"));
        allAds.add(new AdItem("即刻_空气质量_健康_文字链","zuidian_air_health_txtlink"));
        allAds.add(new AdItem("即刻_空气质量_24H_文字链","zuidian_air_24H_txtlink"));
        allAds.add(new AdItem("即刻_空气质量_15天_文字链","zuidian_air_15day_txtlink"));
        allAds.add(new AdItem("添加城市底部广告","zuidian_addcity_bottom"));
        allAds.add(new AdItem("即刻_资讯详情_APP广告_AD1","zuidian_news_AD1"));
        allAds.add(new AdItem("即刻_资讯详情_APP广告_AD2","zuidian_news_AD2"));
        allAds.add(new AdItem("即刻_资讯详情_APP广告_AD3","zuidian_news_AD3"));
        allAds.add(new AdItem("即刻_资讯详情_APP广告_AD4","zuidian_news_AD4"));
        allAds.add(new AdItem("即刻_一点资讯详情_AD1","zuidian_yidiannews_AD1"));
        allAds.add(new AdItem("即刻_一点资讯详情_AD2","zuidian_yidiannews_AD2"));
        allAds.add(new AdItem("即刻_一点资讯详情_AD3","zuidian_yidiannews_AD3"));
        allAds.add(new AdItem("即刻_一点资讯详情_AD4","zuidian_yidiannews_AD4"));
        allAds.add(new AdItem("首页生活指数下方广告1","zuidian_home02_lifead1"));
        allAds.add(new AdItem("首页生活指数下方广告2","zuidian_home02_lifead2"));
        allAds.add(new AdItem("首页生活指数下方广告3","zuidian_home02_lifead3"));
        allAds.add(new AdItem("首页生活指数下方广告4","zuidian_home02_lifead4"));
        allAds.add(new AdItem("首页生活指数下方广告5","zuidian_home02_lifead5"));
        allAds.add(new AdItem("首页生活指数下方广告6","zuidian_home02_lifead6"));
        allAds.add(new AdItem("首页生活指数下方广告7","zuidian_home02_lifead7"));
        allAds.add(new AdItem("首页生活指数下方广告8","zuidian_home02_lifead8"));
        allAds.add(new AdItem("首页生活指数下方广告9","zuidian_home02_lifead9"));
        allAds.add(new AdItem("充电屏保广告","zuidian_Recharge"));
        allAds.add(new AdItem("即刻_小满激励视频","zuidian_xiaoman_video"));
        allAds.add(new AdItem("即刻_小满激励视频title","zuidian_xiaoman_title_video"));
    }
}
