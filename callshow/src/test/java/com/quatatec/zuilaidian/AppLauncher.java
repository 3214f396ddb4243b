package com.quatatec.zuilaidian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.engine.executor.MainThreadGlide;
import com.quatatec.zuilaidian.server.CallShowServer;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's run (LaunchApp; its name keeps it out of "mvn test"): the server stand-in
 * up, the launcher activity started, the agreement ticked as on a first start, each activity the
 * app opens followed (one already on screen gets the intent, as its single-task launch mode has it), then the last screen's view tree printed and drawn to
 * target/screenshots/app.png (or -Dscreenshot=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        CallShowServer server = AppDriver.startServer();
        MainThreadGlide.install(RuntimeEnvironment.getApplication());
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            Activity screen = controller.get();
            System.out.println("activity: " + screen.getClass().getName());
            View agreement = screen.findViewById(R.id.check_ly);
            if (screen.findViewById(R.id.status_cb).getVisibility() == View.VISIBLE) {
                System.out.println("first start: ticking the agreement");
                agreement.performClick();
            }
            for (Intent next; (next = AppDriver.runAndNextStarted()) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getClass().getName())) {
                    controller.newIntent(next);
                    continue;
                }
                System.out.println("activity: " + next.getComponent().getClassName());
                controller = AppDriver.launch(next);
                screen = controller.get();
            }
            System.out.println(AppDriver.viewTree(screen.getWindow().getDecorView()));
            File shot = new File(System.getProperty("screenshot", "target/screenshots/app.png"));
            System.out.println("screenshot: " + AppDriver.screenshot(screen, shot).getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
