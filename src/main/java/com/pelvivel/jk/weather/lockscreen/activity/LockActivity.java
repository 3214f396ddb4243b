/*
 * Shows the weather lock screen over the keyguard. It puts the default followed city's name in a
 * text view and loads an ad into a frame. A tap on the city starts MainActivity with the extras
 * from and cityCode, then closes this screen; the close view only closes it. The ad arrives
 * through a callback, so its view is added only when one came back and the activity is not
 * finishing.
 */
package com.pelvivel.jk.weather.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/**
 * The weather lock screen that LockScreenManager starts when the screen goes off: the default
 * city, the lock-screen ad (zuidian_lockscreen), and a tap on the city opens the main screen at the
 * city's minute rain (MainActivity's click_lock_waterDetail).
 */
public class LockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists from API 27 (O_MR1); older versions use the window flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_lock);
        final AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        TextView cityView = findViewById(R.id.tv_lock_city);
        // With no default city, the text stays as the layout sets it and gets no click listener,
        // so nothing on this screen leads into MainActivity.
        if (city != null) {
            cityView.setText(city.getCityName());
            cityView.setOnClickListener(v -> {
                Intent main = new Intent(this, MainActivity.class)
                        .putExtra("from", "click_lock_waterDetail")
                        // MainActivity hands this extra on as the minute-rain page's district, its title
                        .putExtra("cityCode", city.getCityName());
                startActivity(main);
                // Finishing after the start keeps the lock screen from staying beneath the main
                // screen.
                finish();
            });
        }
        findViewById(R.id.tv_lock_close).setOnClickListener(v -> finish());
        final FrameLayout adContainer = findViewById(R.id.fl_lock_ad);
        NiuAdEngine.getAdsManger().loadAd(this, "zuidian_lockscreen", new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                View adView = adInfo == null ? null : adInfo.getAdView();
                if (adView != null && !isFinishing()) {
                    // Emptying the frame first keeps a repeated success from stacking two ad
                    // views.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            // Errors, exposures and clicks are ignored; after an error the frame keeps whatever
            // the layout put there.
            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
            }

            @Override
            public void adExposed(AdInfo adInfo) {
            }

            @Override
            public void adClicked(AdInfo adInfo) {
            }
        });
    }
}
