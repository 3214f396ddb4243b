/*
 * Measures a file or folder by summing file lengths recursively, formats byte counts for display,
 * and empties the app's cache and files folders one file at a time.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's cache folders, and emptying them.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing path counts as 0 bytes.
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder cannot be listed, so such a folder adds nothing to
        // the total.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 512 shows "512B", 2048 "2KB", then MB and GB with two decimals. */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 bytes the fraction is cut off, e.g. 512.7 gives "512B".
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounds half up to two places and drops trailing zeros: 1536 bytes is 1.5 kB, which
            // gives "1.5KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        // GB is the largest unit, so 2048 GB shows as "2048GB".
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }

    public static void clearCacheDir(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void clearFilesDir(Context context) {
        deleteContents(context.getFilesDir());
    }

    /** Deletes every file under dir; the folders stay, so the app's cache folders keep working. */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            } else {
                child.delete();
            }
        }
    }
}
