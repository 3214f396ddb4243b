/*
 * Writes a real 40 by 20 PNG into a temporary folder and registers one operation entry pointing at
 * its file Uri through AdsConfig.refYunyingData. It then refreshes the engine config from an
 * activity. An AdInfo for a feed position with source "ziyunying" and content id "9" must make
 * SelfAdaptAdView.createAdView pick the big-picture feed view. parseAd must load the picture into
 * its image view, and a click must start an activity whose data is the entry's url.
 */
package com.quatatec.adengine.ad.view.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.config.AdsConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The app's own operation content shown in the view its position picks. */
@RunWith(RobolectricTestRunner.class)
public class SelfAdaptAdViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void feedPositionShowsTheConfiguredPictureAndItsClickOpensTheTarget() throws Exception {
        File picture = folder.newFile("content.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds a genuine PNG so the image loader can decode it from a local Uri; for
            // lossless PNG the quality value 100 has no effect.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The entry's id "9" is the one setAdContentId names below, and imgUrls holds the file Uri
        // so the picture loads without a network.
        AdsConfig.refYunyingData("[{\"id\":\"9\",\"title\":\"Rain\",\"url\":\"http://localhost/h5/rain\",\"contentType\":2,"
                + "\"imgUrls\":[\"" + Uri.fromFile(picture) + "\"]}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NiuAdEngine.refAdConfig(activity); // the engine keeps the app it started with
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for ACTION_VIEW on the entry's url, so the click's intent resolves
        // in Robolectric's package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/h5/rain")), browser);

        AdInfo adInfo = new AdInfo("zuidian_news_AD1");
        adInfo.setAdSource("ziyunying");
        adInfo.setAdContentId("9");
        BaseSelfAdView view = SelfAdaptAdView.createAdView(activity, adInfo);
        assertTrue(view instanceof SelfInfoStreamBigPicAdView);
        view.parseAd(adInfo);
        SelfInfoStreamBigPicAdView bigPic = (SelfInfoStreamBigPicAdView) view;
        // The picture may arrive asynchronously, so this polls up to 300 times, idling the main
        // looper and sleeping 10 ms each pass, for about 3 s at most, and stops as soon as a
        // drawable is set.
        for (int i = 0; i < 300 && bigPic.mInfoStreamBigPicAdViewHolder.ivPicture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(bigPic.mInfoStreamBigPicAdViewHolder.ivPicture.getDrawable());

        view.performClick();
        // The started intent is read from the application's shadow, and its data string must be
        // the entry's url.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost/h5/rain", opened.getDataString());
    }
}
