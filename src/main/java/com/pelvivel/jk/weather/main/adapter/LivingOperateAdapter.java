/*
 * Fills a grid of configurable life-index entries, each showing a name and a remote icon and
 * opening its url when tapped. getView reuses a LivingHoler stored as the row view's tag. bind
 * sets the text, image and click handler for one ConfigEntity.AttributeMapBean. A click records a
 * business statistic with the entry's grid position, counted as three columns, and then opens the
 * page through WeatherUtils.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.google.gson.Gson;
import com.quatatec.adengine.utils.glide.ImageUtil;
import com.quatatec.statistic.BusinessStatisticUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtil;
import unnamed.LivingOperateListener;
import unnamed.LogUtils2;
import unnamed.WeatherUtils;

/**
 * 生活-主项适配器
 */
public class LivingOperateAdapter extends BaseAdapter {

    public Context mContext = null;
    public List<ConfigEntity.AttributeMapBean> attributeList = new ArrayList<>();
    public Gson gson = new Gson();
    public int itemCount;//总长度

    public LivingOperateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return attributeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers wanting the data read attributeList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LivingHoler holer = null;
        if (convertView == null) {
            // Inflates a fresh row only when there is no view to recycle.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zx_layout_item_living_operate_child, null);
            holer = new LivingHoler(convertView);
        } else {
            holer = (LivingHoler) convertView.getTag();
        }
        holer.bind(attributeList.get(position), position);
        return convertView;
    }

    /**
     * Keeps the caller's list reference rather than a copy; a null list throws at size().
     */
    public void setAttributeList(List<ConfigEntity.AttributeMapBean> list) {
        attributeList = list;
        notifyDataSetChanged();
        itemCount = attributeList.size();
    }

    // 定义配置运营位点击监听器
    public LivingOperateListener listener = null;

    /**
     * 配置点击监听器
     */
    public void setListener(LivingOperateListener listener) {
        this.listener = listener;
    }


    public class LivingHoler {

        @BindView(R.id.living_operate_item_child_iv)
        public ImageView livingIv;
        @BindView(R.id.living_operate_item_child_name)
        public TextView nameTv;
        public View itemView;

        public LivingHoler(View itemView) {
            // Tagging before binding lets getView find this holder on a recycled view.
            itemView.setTag(this);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bind(final ConfigEntity.AttributeMapBean attribute, int position) {
            if (attribute == null)
                return;
            if (this.itemView.getContext() == null) {
                return;
            }
            String name = attribute.name;
            // Names longer than eight characters are cut to seven plus an ellipsis; a
            // nine-character name becomes its first seven characters and "...", while an
            // eight-character name is kept whole.
            if (!TextUtils.isEmpty(name) && name.length() > 8) {
                name = name.substring(0, 7) + "...";
            }
            nameTv.setText(name);
            ImageUtil.imageLoad(mContext, attribute.iconUrl, livingIv);

            // A new listener replaces the old one on each bind, so a recycled row always acts on
            // its current attribute and position.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速点击判断
                    if (ClickUtil.isFastClick())
                        return;
                    if (attribute == null)
                        return;

                    String positionText = getPositionText(position);
                    LogUtils2.error("", "lpbposition:" + position);
                    // A failure in the statistic call or in opening the page is printed and
                    // swallowed, ending the tap quietly.
                    try {
                        BusinessStatisticUtil.businessClick(new BusinessStatisticUtil.ParameterDataBean("lifeindex", positionText, attribute.url, "", attribute.name, "", "home_page", ""));
                        WeatherUtils.openPage(attribute.url, mContext, attribute.name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 三列网格中的位置，格式为 (行,列)，从1开始
    private String getPositionText(int position) {
        // position counts from 0: position 4 gives (4+3)/3 = 2 and 4%3+1 = 2, so "(2,2)"; position
        // 2 gives "(1,3)".
        return "(" + (position + 3) / 3 + "," + (position % 3 + 1) + ")";
    }

}
