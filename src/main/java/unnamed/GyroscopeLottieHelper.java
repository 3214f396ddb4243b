package unnamed;

import android.app.Activity;
import android.content.Context;

import com.pelvivel.jk.weather.main.view.gyroscope.GyroscopeLottie;

/** Plays the home background animation (LottieHelper) and pauses it while the screen is away. */
public class GyroscopeLottieHelper extends LottieHelper {
    public GyroscopeLottieHelper(GyroscopeLottie view) {
        super(view);
    }

    public void prepare() {
        reset();
    }

    public void pause(Activity activity) {
        pause();
    }

    public void resume(Activity activity) {
        resume();
    }
}
