/*
 * Opens WebpageActivity on a blank page and calls the JavaScript interfaces it registers on its
 * WebView, as a page would. It then reads back the script the bridge evaluates or the screen it
 * starts. openPage stores the activity in a static field so the tests can check whether it
 * finished; each test calls openPage first. Replies reach the page as evaluated JavaScript, so the
 * tests compare ShadowWebView's last evaluated script.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.ranking.RankingShareActivity;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.pelvivel.webpage.jsbridge.JsActionDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;

import unnamed.JsBridgeBaseModule;

/** A page in the web page screen calls the native bridge as the WebView hands the calls on. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    private static WebpageActivity screen;

    private static ShadowWebView openPage() {
        WebPageEntity entity = new WebPageEntity();
        // about:blank gives the screen a page that needs no network.
        entity.url = "about:blank";
        screen = Robolectric.buildActivity(WebpageActivity.class,
                new Intent(MainApp.getContext(), WebpageActivity.class).putExtra("webpage_entity", entity)).setup().get();
        // The shadow exposes the registered interface objects and the last script passed for
        // evaluation.
        return shadowOf((WebView) screen.findViewById(R.id.webpage_web_view));
    }

    @Test
    public void aPageThatIsDoneClosesItsScreen() {
        ShadowWebView page = openPage();
        ((JsBridgeBaseModule.Bridge) page.getJavascriptInterface("jsToNative")).call("doAction", "{\"action\":\"web_page_finish\"}", "cb0");
        // Runs what the call posted to the main thread before checking whether the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagesGetTheCurrentCityAndTheCommonParams() throws Exception {
        // Stores the city that the getCurrentCity call should return.
        Follow.defaultCity("101020100", "黄浦区");
        ShadowWebView page = openPage();

        ((JsBridgeBaseModule.Bridge) page.getJavascriptInterface("jsToNative")).call("getCurrentCity", "", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        // The reply calls window.jsBridgeCallback with the callback id and an array holding the
        // city as a JSON string, which is why it is escaped twice inside the Java literal.
        assertEquals("window.jsBridgeCallback && window.jsBridgeCallback(\"cb1\",[\"{\\\"areaCode\\\":\\\"101020100\\\",\\\"cityName\\\":\\\"黄浦区\\\"}\"])",
                page.getLastEvaluatedJavascript());

        ((JsActionDispatcher) page.getJavascriptInterface(JsActionDispatcher.NAME)).postMessage("{\"action\":\"0001\",\"callbackMethod\":\"onBase\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getLastEvaluatedJavascript().startsWith("onBase({\"code\":0,\"data\":{\"packageName\":\"com.pelvivel.jk.weather\""));
    }

    @Test
    public void aRankingImageFromThePageOpensTheShareScreen() {
        ShadowWebView page = openPage();
        Bitmap ranking = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ranking.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Wraps the PNG in a base64 data URL, the form the page passes to the bridge.
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        ((JsBridgeBaseModule.Bridge) page.getJavascriptInterface("jsToNative")).call("shareWeatherRanking", image, "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(MainApp.sApplication).getNextStartedActivity();
        assertEquals(RankingShareActivity.class.getName(), started.getComponent().getClassName());
        RankingShareActivity share = Robolectric.buildActivity(RankingShareActivity.class, started).setup().get();
        // A width of 40 shows the image came through at its original size.
        assertEquals(40, share.mBitmap.getWidth());

        // sharing is not available here: the share stand-in reports an error and the screen closes
        share.findViewById(R.id.iv_wei_xin).performClick();
        // Lets the share result post before checking that the screen has closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }
}
