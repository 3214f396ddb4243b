package unnamed;

import android.view.View;

import me.majiajie.pagerbottomtabstrip.NavigationController;

/** Slides the bottom tab bar out (while the news is read) and back in. */
public class TabAnimUtils {
    public static void animate(View bottomBar, boolean show, NavigationController controller) {
        bottomBar.animate().translationY(show ? 0 : bottomBar.getHeight()).setDuration(200).start();
    }
}
