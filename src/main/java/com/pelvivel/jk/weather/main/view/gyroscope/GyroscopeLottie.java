package com.pelvivel.jk.weather.main.view.gyroscope;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The home background animation; isSun says which sky it shows (0 other, 1 sun, 2 moon). */
public class GyroscopeLottie extends LottieAnimationView {
    private int isSun;

    public GyroscopeLottie(Context context) {
        super(context);
    }

    public GyroscopeLottie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSun(int isSun) {
        this.isSun = isSun;
    }

    public int getIsSun() {
        return isSun;
    }
}
