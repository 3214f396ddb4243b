/*
 * Looks up the app's CallbackAppService through its ARouter route, as the ad module would. It
 * checks the page id, close rule and headers the service gives for a start-page position. It then
 * checks that opening a web page starts WebpageActivity with the URL inside its entity extra.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.comm.ads.config.CallbackAppService;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The ad module finds the app's callback service through ARouter and asks it its rules and pages. */
@RunWith(RobolectricTestRunner.class)
public class CallbackServiceTest {

    @Test
    public void theAdModuleReachesTheServiceByItsRoute() {
        // navigation() returns an Object, so this cast fails if the route resolves to something
        // other than a CallbackAppService.
        CallbackAppService service = (CallbackAppService) ARouter.getInstance().build("/weatherServer/callback").navigation();
        assertEquals("start_page", service.getPageId("feixing_start_hot"));
        assertFalse(service.isSupportClose("feixing_start_hot"));
        assertEquals("weather", ((Map<?, ?>) service.getHeaders()).get("app"));

        service.startWebPage("ad_page", "http://localhost/ad.html", "广告");
        Intent started = shadowOf(MainApp.sApplication).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), started.getComponent().getClassName());
        // The URL passes through unchanged inside the serialized WebPageEntity.
        assertEquals("http://localhost/ad.html", ((WebPageEntity) started.getSerializableExtra("webpage_entity")).url);
    }
}
