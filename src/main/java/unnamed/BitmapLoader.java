package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image from the weather server, blocking: call it off the main thread. A path without a
 * host is taken from the server's base URL. Null when the image cannot be had.
 */
public final class BitmapLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private BitmapLoader() {
    }

    public static Bitmap load(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http")) {
            String base = UrlConfig.getBaseUrl();
            url = base.replaceAll("/+$", "") + (url.startsWith("/") ? url : "/" + url);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
