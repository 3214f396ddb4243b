package com.pelvivel.jk.weather;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.jk.weather.modules.flash.FlashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import ossserver.OssServer;
import weatherserver.WeatherServer;

/**
 * The start command's run (LaunchApp; its name keeps it out of "mvn test"): the server and OSS
 * stand-ins up, a city followed earlier, the flash screen launched and its privacy consent agreed to, each
 * activity the app opens followed, then the last screen's view tree printed and drawn to
 * target/screenshots/app.png (or -Dscreenshot=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private static WeatherServer server;
    private static OssServer oss;

    /** Before the app is created, so that it reads the stand-in's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
        oss = WeatherDriver.startOssServer();
        // the news settings hold the keys of the stand-in's data file, so the news card fills
        System.setProperty("news.YOUR_SECRET_KEY", "news-stand-in-key");
        System.setProperty("news.YOUR_APP_SECRET", "news-stand-in-secret");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        oss.stop();
    }

    @Test
    public void launch() throws Exception {
        WeatherDriver.followCity("101020100", "黄浦区");
        WeatherDriver.grantStartPermissions();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(FlashActivity.class).setup();
        Activity screen = controller.get();
        System.out.println("activity: " + screen.getClass().getName());
        WeatherDriver.run(500);
        System.out.println("privacy consent: agreeing");
        WeatherDriver.tapDialogButton(R.id.regular_positive);
        for (Intent next; ; ) {
            WeatherDriver.run(4000);
            next = WeatherDriver.nextStarted();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("asked the system for: " + next.getAction());
                continue;
            }
            System.out.println("activity: " + next.getComponent().getClassName());
            controller = WeatherDriver.launch(next);
            screen = controller.get();
        }
        System.out.println(WeatherDriver.viewTree(screen.getWindow().getDecorView()));
        File shot = new File(System.getProperty("screenshot", "target/screenshots/app.png"));
        System.out.println("screenshot: " + WeatherDriver.screenshot(screen, shot).getAbsolutePath());
    }
}
