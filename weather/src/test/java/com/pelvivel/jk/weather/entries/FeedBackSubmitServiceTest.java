package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.feedback.bean.FeedBackBean;
import com.pelvivel.jk.weather.modules.feedback.bean.ImageInfoBean;
import com.pelvivel.jk.weather.modules.feedback.service.FeedBackSubmitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The feedback screen hands a feedback to the service, which uploads its screenshot and text. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitServiceTest extends WithServer {

    @Test
    public void feedbackWithAScreenshotReachesTheServer() throws Exception {
        File screenshot = new File(MainApp.getContext().getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageInfoBean> photos = new ArrayList<>();
        photos.add(new ImageInfoBean(screenshot.getPath()));
        Intent intent = new Intent(MainApp.getContext(), FeedBackSubmitService.class)
                .putExtra("hasImage", true)
                .putExtra("bean", new FeedBackBean("雷达图打不开"))
                .putExtra("photolist", photos);

        Robolectric.buildService(FeedBackSubmitService.class, intent).create().startCommand(0, 1);
        await(() -> server.feedback.size() == 2);
        assertEquals(Arrays.asList("image:" , "雷达图打不开"), Arrays.asList(server.feedback.get(0).replaceAll("\\d", ""), server.feedback.get(1)));
    }

    @Test
    public void aFeedbackTheServerRefusesIsReportedAsFailed() throws Exception {
        Intent intent = new Intent(MainApp.getContext(), FeedBackSubmitService.class).putExtra("bean", new FeedBackBean(""));
        Robolectric.buildService(FeedBackSubmitService.class, intent).create().startCommand(0, 1);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(MainApp.getContext().getString(R.string.feedback_submit_fail_hint), ShadowToast.getTextOfLatestToast());
    }
}
