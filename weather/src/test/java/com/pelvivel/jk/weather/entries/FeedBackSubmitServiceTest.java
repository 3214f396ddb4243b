/*
 * Follows a feedback from entry to upload. The first test goes through the rating dialog, the
 * feedback screen and its image picker to reach the service. The other two tests start
 * FeedBackSubmitService directly with a prepared intent. The server and await come from
 * WithServer, and the server records each upload in its feedback list. Robolectric creates each
 * service and sends it one start command, then await polls until the server or a toast shows the
 * outcome.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.feedback.bean.FeedBackBean;
import com.pelvivel.jk.weather.modules.feedback.bean.ImageInfoBean;
import com.pelvivel.jk.weather.modules.feedback.mvp.ui.activity.FeedBackActivity;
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

import unnamed.AppDialogWithView;
import unnamed.DialogHelper;

/** The feedback screen (from the rating dialog) hands a feedback to the service, which uploads its screenshot and text. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitServiceTest extends WithServer {

    @Test
    public void feedbackFromTheRatingDialogWithAScreenshotReachesTheServer() throws Exception {
        // Writes a real PNG into the cache dir, so the picker result points at decodable image
        // data.
        File screenshot = new File(MainApp.getContext().getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a low rating, then "yes" to the feedback question, opens the feedback screen
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDialogWithView rating = DialogHelper.showScoreMarketDialog(activity);
        ((RatingBar) rating.getContentViewById(R.id.view_rating_bar)).setRating(2);
        // A rating of 2 followed by next leads to the feedback question; answering yes starts the
        // feedback screen from the plain activity.
        rating.getContentViewById(R.id.button_next).performClick();
        WeatherDriver.tapDialogButton(R.id.yes);
        // Builds the feedback screen from the intent the dialog started, so any extras on it
        // arrive.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("雷达图打不开");
        feedback.findViewById(R.id.feedback_add_image).performClick();
        // Answers the picker the screen launched with the screenshot's file URI, as a gallery
        // would return it.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(screenshot)));
        feedback.findViewById(R.id.feedback_submit).performClick();
        // Submitting only starts the service; the upload happens once the service runs below.
        Intent submit = shadowOf(feedback).getNextStartedService();
        assertEquals(FeedBackSubmitService.class.getName(), submit.getComponent().getClassName());

        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        Robolectric.buildService(FeedBackSubmitService.class, submit).create().startCommand(0, 1);
        // Two entries are expected: the image upload, then the text.
        await(() -> server.feedback.size() == 2);
        // Digits are removed from the image entry before comparing, so only its "image:" prefix
        // and the text must match exactly.
        assertEquals(Arrays.asList("image:" , "雷达图打不开"), Arrays.asList(server.feedback.get(0).replaceAll("\\d", ""), server.feedback.get(1)));
    }

    @Test
    public void aFeedbackWhoseScreenshotWasDeletedIsStillPosted() throws Exception {
        File gone = new File(MainApp.getContext().getCacheDir(), "deleted.png");
        // Names an image file that does not exist, with hasImage set to true, to check that the
        // text still goes out.
        Intent intent = new Intent(MainApp.getContext(), FeedBackSubmitService.class)
                .putExtra("bean", new FeedBackBean("截图已删除")).putExtra("hasImage", true)
                .putExtra("photolist", new ArrayList<>(Arrays.asList(new ImageInfoBean(gone.getPath()))));
        Robolectric.buildService(FeedBackSubmitService.class, intent).create().startCommand(0, 1);
        await(() -> server.feedback.contains("截图已删除"));
    }

    @Test
    public void aFeedbackTheServerRefusesIsReportedAsFailed() throws Exception {
        // Sends an empty feedback text, which the server refuses.
        Intent intent = new Intent(MainApp.getContext(), FeedBackSubmitService.class).putExtra("bean", new FeedBackBean(""));
        Robolectric.buildService(FeedBackSubmitService.class, intent).create().startCommand(0, 1);
        // Waits for any toast to appear, then checks that it is the failure hint.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(MainApp.getContext().getString(R.string.feedback_submit_fail_hint), ShadowToast.getTextOfLatestToast());
    }
}
