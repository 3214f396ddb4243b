// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no registry serves: compresses one
// image to a JPEG under the size limit in the app's cache, off the main thread, and reports the
// file to the listener on the main thread. Only the members the apps call.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final String CACHE_DIR = "luban_disk_cache";
    /** Longest side, in pixels, that a compressed image keeps. */
    private static final int MAX_SIDE = 1280;
    private static final int MIN_QUALITY = 10;

    private final File cacheDir;
    private final File source;
    private int maxSizeKb;

    private Luban(Context context, File source) {
        this.cacheDir = new File(context.getCacheDir(), CACHE_DIR);
        this.source = source;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** The largest size of the result, in KB; 0 for no limit. */
    public Luban setMaxSize(int size) {
        this.maxSizeKb = size;
        return this;
    }

    /** Deletes the files of earlier compressions. */
    public Luban clearCache() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return this;
    }

    /** Compresses on a worker thread; the listener hears the outcome on the main thread. */
    public void launch(OnCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File result = compressNow();
                main.post(() -> listener.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onError(e));
            }
        }, "Luban").start();
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024L && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File result = new File(cacheDir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (OutputStream fileOut = new FileOutputStream(result)) {
            out.writeTo(fileOut);
        }
        return result;
    }
}
