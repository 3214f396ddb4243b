/*
 * Binds life-index rows in a BaseQuickAdapter list, where each LivingEntity supplies a type, name
 * and brief. convert picks the row icon through getHomeLivingRes, which maps the type key to a
 * fixed mipmap. It then fills the two text views and reports the impression to NPStatisticHelper.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活-子项适配器
 */
public class LivingAdapter extends BaseQuickAdapter<LivingEntity, BaseViewHolder> {

    public Context mContext = null;
    public List<LivingEntity> mList = new ArrayList<>();
    public LivingAdapter(Context context) {
        // Every row inflates the same child layout, and convert looks its views up by id.
        super(R.layout.zx_layout_item_living_child);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LivingEntity entity) {
        // A null entity leaves the recycled row showing whatever it last held.
        if (entity == null) {
            return;
        }
        mContext.getResources().getIdentifier("jk_living_item_" + entity.type, "mipmap", mContext.getPackageName());
        int homeLivingRes = getHomeLivingRes(entity.type);
        if (homeLivingRes != 0) {
            helper.setImageResource(R.id.living_item_child_iv, homeLivingRes);
        } else {
            helper.setImageResource(R.id.living_item_child_iv, R.mipmap.jk_living_item_fishing);
        }

        helper.setText(R.id.living_item_child_name, entity.name);
        helper.setText(R.id.living_item_child_brief, entity.brief);
        // Runs on every bind, so a row scrolled back into view is reported again with its current
        // adapter position as a string.
        NPStatisticHelper.livingShow(entity.name, helper.getAbsoluteAdapterPosition() + "");
    }

    /**
     * type must be non-null, since switching on a null String throws NullPointerException; keys
     * match exactly.
     */
    public int getHomeLivingRes(String type) {
        int resId;
        switch (type) {
            case "makeup"://化妆
                resId = R.mipmap.home_living_icon_huazhuang;
                break;
            case "sunscreen"://防晒
                resId = R.mipmap.home_living_icon_fangshai;
                break;
            case "mood"://心情
                resId = R.mipmap.home_living_icon_xinqing;
                break;
            case "chill"://风寒
                resId = R.mipmap.home_living_icon_fenghan;
                break;
            case "car_washing":// 洗车
                resId = R.mipmap.home_living_icon_xiche;
                break;
            case "allergy"://过敏
                resId = R.mipmap.home_living_icon_guomin;
                break;
            case "morning_sport"://晨练
                resId = R.mipmap.home_living_icon_chenlian;
                break;
            case "flu"://感冒
                resId = R.mipmap.home_living_icon_ganmao;
                break;
            case "dressing"://穿衣
                resId = R.mipmap.home_living_icon_chuanyi;
                break;
            case "travel"://旅行
                resId = R.mipmap.home_living_icon_lvxing;
                break;
            case "airing"://晾晒
                resId = R.mipmap.home_living_icon_liangshai;
                break;
            // fishing, sport, umbrella, uv and any unlisted key all share the fishing icon; for
            // example "snow" returns home_living_icon_diaoyu.
            case "fishing":
            case "sport":
            case "umbrella":
            case "uv":
            default: //钓鱼指数
                resId = R.mipmap.home_living_icon_diaoyu;
        }
        return resId;
    }
}
