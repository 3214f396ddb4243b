package com.bumptech.glide.load.engine.executor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.AbstractExecutorService;
import java.util.List;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Sets Glide up to fetch and decode on the main thread, in turn with the app's other work: Robolectric's
 * native graphics, which the screenshot needs, abort the process when a bitmap is decoded on
 * another thread; and without the disk cache, whose file descriptors the JVM does not open to
 * Robolectric. In this package for GlideExecutor's package-private constructor.
 */
public final class MainThreadGlide {

    private MainThreadGlide() {
    }

    public static void install(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        GlideExecutor direct = new GlideExecutor(new AbstractExecutorService() {
            private boolean shutdown;

            @Override
            public void execute(Runnable command) {
                main.post(command);
            }

            @Override
            public void shutdown() {
                shutdown = true;
            }

            @Override
            public List<Runnable> shutdownNow() {
                shutdown = true;
                return Collections.emptyList();
            }

            @Override
            public boolean isShutdown() {
                return shutdown;
            }

            @Override
            public boolean isTerminated() {
                return shutdown;
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return true;
            }
        });
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct)
                .setAnimationExecutor(direct)
                .setDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)));
    }
}
