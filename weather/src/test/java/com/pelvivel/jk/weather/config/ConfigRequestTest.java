/*
 * Runs the config and login requests against a local WeatherServer that is started once for the
 * class. Its address is published through the UrlConfig system property, which points the app's
 * repository manager at it. Answers come back asynchronously, so await alternately drains the main
 * looper and sleeps until a callback has fired. The second test stops the server to force a
 * failure, then restarts it on the same port so stopServer still has a server to stop.
 */
package com.pelvivel.jk.weather.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.agile.frame.utils.AppComponentUtils;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.modules.usercenter.mvp.model.LoginModel;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.LoginContract;
import unnamed.LoginData;
import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/**
 * The app's requests go through the framework's IRepositoryManager (base URL from UrlConfig) to the
 * server stand-in; encrypted payloads are decrypted and land where the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick any free port; getBaseUrl then reports the chosen address.
        server = new WeatherServer(0);
        server.start();
        // Set before any test runs so the app's requests go to this server.
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Removes the override so it does not leak into other test classes in the same process.
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of a 10 ms sleep, roughly five seconds plus looper time, and
        // stops as soon as the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails with this message instead of the
        // later asserts failing on a missing result.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Records success as Integer.MAX_VALUE and failure as its status. The tests start the counter
     * at MIN_VALUE, so any change means a callback ran.
     */
    private static ConfigRequestListener recorder(AtomicInteger result) {
        return new ConfigRequestListener() {
            @Override
            public void onConfigSuccess() {
                result.set(Integer.MAX_VALUE);
            }

            @Override
            public void onConfigFailed(int status) {
                result.set(status);
            }
        };
    }

    @Test
    public void configArrivesDecryptedAndAppConfigReadsIt() throws Exception {
        ConfigRequest request = new ConfigRequest();
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        request.setConfigNewRequestListener(recorder(result));
        request.requestConfigData(MainApp.getContext(), true);
        await(() -> result.get() != Integer.MIN_VALUE);

        assertEquals(Integer.MAX_VALUE, result.get());
        assertEquals(ConfigRequest.STATUS_SUCCESS, request.getNewUserConfigRequestStatus());
        // 60000 and the open user-center switch come from the server's payload, so these checks
        // show the decrypted config reached AppConfig.
        assertEquals(60000, AppConfig.getInstance().getGlobalConfigBean().hotStartTime);
        assertTrue(AppConfig.getInstance().getOpenConfigBean().configSwitchUserCenter.isOpen);
    }

    @Test
    public void serverRefusalAndNoServerAreFailures() throws Exception {
        // a refused one-key login (no token) reaches the login view as a failure
        LoginModel model = new LoginModel(AppComponentUtils.obtainAppComponentFromContext(MainApp.getContext()).repositoryManager());
        // A single slot the view lambda fills: "ok" when data arrives, otherwise "failed:"
        // followed by the message.
        String[] tips = new String[1];
        LoginContract.LoginView view = (LoginData data, String type, String message) -> tips[0] = data == null ? "failed:" + message : "ok";
        LoginPresenter presenter = new LoginPresenter(model, view);
        // The test builds the presenter directly, so its error handler is assigned by hand.
        presenter.mErrorHandler = AppComponentUtils.obtainAppComponentFromContext(MainApp.getContext()).rxErrorHandler();
        // An empty JSON body carries no token, so the server refuses the login.
        presenter.syLogin(RequestBody.create(MediaType.parse("application/json"), "{}"));
        await(() -> tips[0] != null);
        assertEquals("failed:登录失败，请重试", tips[0]);

        // with the server gone the start configuration fails and the start screen may go on
        server.stop();
        ConfigRequest request = new ConfigRequest();
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        request.setConfigNewRequestListener(recorder(result));
        request.requestConfigData(MainApp.getContext(), true);
        await(() -> result.get() != Integer.MIN_VALUE);
        // -1 is the status the request reports when it cannot reach the server.
        assertEquals(-1, result.get());
        assertEquals(ConfigRequest.STATUS_FAILED, request.getNewUserConfigRequestStatus());
        // Restarts on the port the property still names, so the base URL stays valid and
        // stopServer has a server to stop.
        server = new WeatherServer(java.net.URI.create(UrlConfig.getBaseUrl()).getPort());
        server.start();
    }
}
