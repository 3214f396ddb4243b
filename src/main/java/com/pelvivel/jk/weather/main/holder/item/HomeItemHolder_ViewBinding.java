/*
 * Looks up the home item card's thirty-two views in a given root and stores each in the holder
 * field of the same quoted name. These include text views for temperature, wind, sky, publish time
 * and warnings, a view flipper, calendar-style texts, Lottie animations, ad containers, a search
 * view and several layouts. Unbind nulls every one of them and the binding's own reference. The
 * root must contain every id with a matching type, because each lookup is required and throws
 * otherwise. Unbind is allowed once; a second call throws IllegalStateException.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.view.AdContainer;
import com.pelvivel.jk.weather.comm.AirQuailtyTipsView;
import com.pelvivel.jk.weather.comm.CommDayView;
import com.pelvivel.jk.weather.comm.CommTipsView;
import com.pelvivel.jk.weather.modules.search.view.HomeSearchView;

/** Binds HomeItemHolder's views from the given root; unbind nulls them again. */
public class HomeItemHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder from construction until unbind; unbind reads it to know whether clearing
     * has already happened.
     */
    public HomeItemHolder target;

    @UiThread
    public HomeItemHolder_ViewBinding(HomeItemHolder target, View source) {
        // Stored first, though the lookups below write through the parameter, not through this
        // field.
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException with the quoted field name
        // when the id is not under source, and also fails when the view there is not of the given
        // class, so one missing or retyped view in the layout stops the whole holder from binding.
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.home_item_voice, "field 'voiceIv'", LottieAnimationView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
        target.llyRl = Utils.findRequiredViewAsType(source, R.id.llyRl, "field 'llyRl'", LinearLayout.class);
        // Field names here are used as given; the error text quotes them exactly, which is how a
        // failure points back to its field.
        target.rl_year = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rl_year'", TextView.class);
        target.jkrl_jq = Utils.findRequiredViewAsType(source, R.id.jkrl_jq, "field 'jkrl_jq'", LinearLayout.class);
        target.jkrl_data = Utils.findRequiredViewAsType(source, R.id.jkrl_data, "field 'jkrl_data'", TextView.class);
        target.jkrl_jq_tx = Utils.findRequiredViewAsType(source, R.id.jkrl_jq_tx, "field 'jkrl_jq_tx'", TextView.class);
        target.airView = Utils.findRequiredViewAsType(source, R.id.home_item_airview, "field 'airView'", AirQuailtyTipsView.class);
        target.dayCommView = Utils.findRequiredViewAsType(source, R.id.home_item_daycommview, "field 'dayCommView'", CommDayView.class);
        target.tomCommView = Utils.findRequiredViewAsType(source, R.id.home_item_tomcommview, "field 'tomCommView'", CommDayView.class);
        target.dayRlyt = Utils.findRequiredViewAsType(source, R.id.home_item_dayrlyt, "field 'dayRlyt'", LinearLayout.class);
        target.warningRlyt = Utils.findRequiredViewAsType(source, R.id.home_item_warningrlyt, "field 'warningRlyt'", RelativeLayout.class);
        target.warningTipsTv = Utils.findRequiredViewAsType(source, R.id.home_item_warningtips, "field 'warningTipsTv'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.home_item_viewflipper, "field 'viewFlipper'", ViewFlipper.class);
        target.typhoonView = Utils.findRequiredViewAsType(source, R.id.home_item_typhoonview, "field 'typhoonView'", CommTipsView.class);
        target.temperDuTv = Utils.findRequiredViewAsType(source, R.id.home_item_du, "field 'temperDuTv'", TextView.class);
        target.temperTv = Utils.findRequiredViewAsType(source, R.id.home_item_temper, "field 'temperTv'", TextView.class);
        target.skyconDescTv = Utils.findRequiredViewAsType(source, R.id.home_item_skycondesc, "field 'skyconDescTv'", TextView.class);
        target.speedDescTv = Utils.findRequiredViewAsType(source, R.id.home_item_speeddesc, "field 'speedDescTv'", TextView.class);
        target.speedValueTv = Utils.findRequiredViewAsType(source, R.id.home_item_speedvalue, "field 'speedValueTv'", TextView.class);
        target.mTextPublishTime = Utils.findRequiredViewAsType(source, R.id.text_publish_time, "field 'mTextPublishTime'", TextView.class);
        target.todayHotSearch = Utils.findRequiredViewAsType(source, R.id.home_today_hot_search, "field 'todayHotSearch'", HomeSearchView.class);
        target.llybottom = Utils.findRequiredViewAsType(source, R.id.llybottom, "field 'llybottom'", LinearLayout.class);
        // Three Lottie views are bound (voice, this one and the tips one); the binding only finds
        // them and starts no animation.
        target.viewLottie = Utils.findRequiredViewAsType(source, R.id.view_lottie, "field 'viewLottie'", LottieAnimationView.class);
        // Two fields share the AdContainer type but come from different ids, so each ad slot keeps
        // its own view.
        target.itemCharacter = Utils.findRequiredViewAsType(source, R.id.item_character, "field 'itemCharacter'", AdContainer.class);
        target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.ad_top_banner_container, "field 'topBannerContainer'", AdContainer.class);
        target.rightTopLlyt = Utils.findRequiredViewAsType(source, R.id.home_item_righttop_operate_llyt, "field 'rightTopLlyt'", FrameLayout.class);
        target.rightBottomLlyt = Utils.findRequiredViewAsType(source, R.id.home_item_rightbottom_operate_llyt, "field 'rightBottomLlyt'", FrameLayout.class);
        target.rainHintTv = Utils.findRequiredViewAsType(source, R.id.home_item_rainhint, "field 'rainHintTv'", TextView.class);
        target.rainHintLayout = Utils.findRequiredViewAsType(source, R.id.home_item_rainhint_ly, "field 'rainHintLayout'", RelativeLayout.class);
        target.imvTips = Utils.findRequiredViewAsType(source, R.id.imvTips, "field 'imvTips'", LottieAnimationView.class);
        // The card's root layout is looked up by id like the rest, not taken from source itself.
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_home_root, "field 'mLayoutRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored reference before the fields means a repeated unbind finds null and
        // throws instead of clearing again.
        this.target = null;
        // Every field set in the constructor is nulled here; a field added to one list must be
        // added to the other, or the holder keeps a view past unbind.
        target.voiceIv = null;
        target.imgBackground = null;
        target.llyRl = null;
        target.rl_year = null;
        target.jkrl_jq = null;
        target.jkrl_data = null;
        target.jkrl_jq_tx = null;
        target.airView = null;
        target.dayCommView = null;
        target.tomCommView = null;
        target.dayRlyt = null;
        target.warningRlyt = null;
        target.warningTipsTv = null;
        target.viewFlipper = null;
        target.typhoonView = null;
        target.temperDuTv = null;
        target.temperTv = null;
        target.skyconDescTv = null;
        target.speedDescTv = null;
        target.speedValueTv = null;
        target.mTextPublishTime = null;
        target.todayHotSearch = null;
        target.llybottom = null;
        target.viewLottie = null;
        target.itemCharacter = null;
        target.topBannerContainer = null;
        target.rightTopLlyt = null;
        target.rightBottomLlyt = null;
        target.rainHintTv = null;
        target.rainHintLayout = null;
        target.imvTips = null;
        target.mLayoutRoot = null;
    }
}
