/*
 * Binds one advertisement row of YdInfoStreamAdapter for an APK that already sits in the
 * activity's external downloads folder, then taps the row's action text. The test writes a
 * three-byte file with the same name as the last segment of the ad's actionUrl. It creates and
 * binds the holder by hand, without a RecyclerView. It then reads back the install intent the tap
 * started and checks that its content URI reports the file's name and size.
 */
package com.pelvivel.jk.weather.news.holders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.news.adapters.YdInfoStreamAdapter;
import com.pelvivel.jk.weather.news.bean.ResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A news-stream ad for an app whose APK is already downloaded. */
@RunWith(RobolectricTestRunner.class)
public class YiDianInfoAdBigOnePicHolderTest {

    @Test
    public void installHandsTheInstallerTheDownloadedApkThroughTheAppsProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "weather-ad.apk");
        // Three bytes, which is the SIZE the provider query must report at the end.
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        // Parsed with Gson the way a server reply would be; only the type, the title and the
        // download URL are set.
        ResultBean ad = new Gson().fromJson("{\"ctype\": \"advertisement\", \"title\": \"广告\", "
                + "\"actionUrl\": \"http://localhost/weather-ad.apk\"}", ResultBean.class);
        YdInfoStreamAdapter adapter = new YdInfoStreamAdapter(activity);
        adapter.setData(List.of(ad), true);
        // The view type the adapter chooses for row 0 decides which holder layout is inflated; a
        // plain FrameLayout serves only as the parent.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        TextView button = holder.itemView.findViewById(R.id.tv_creative_content);
        // The label is checked before the click: it is the install text, which fits a file that is
        // already on disk.
        assertEquals("立即安装", button.getText().toString());
        button.performClick();

        // The install intent is taken from the application's queue of started activities.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        // A content scheme rather than file means the APK is handed over through a provider URI.
        assertEquals("content", install.getData().getScheme());
        // Querying the URI back through the resolver checks that the provider resolves it to the
        // written file: weather-ad.apk, 3 bytes.
        try (Cursor file = activity.getContentResolver().query(install.getData(), null, null, null, null)) {
            file.moveToFirst();
            assertEquals("weather-ad.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
