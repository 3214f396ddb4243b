/*
 * Reads the device's external video library through MediaStore and turns suitable entries into
 * DIYVideoBean objects. For each video row it runs a second query for that video's thumbnail. It
 * keeps the bean only if a thumbnail path was found and the duration passes the length limit. The
 * presenter calls it from an AsyncTask background step, since it makes one extra content query per
 * video.
 */
package com.quatatec.zuilaidian.diyshow.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quatatec.zuilaidian.diyshow.bean.DIYVideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoMediaLoader {

    public static List<DIYVideoBean> queryLocalVideos(Context context) {
        List<DIYVideoBean> result = new ArrayList<>();
        String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
        };
        // There is no selection and no sort order, so every external video row is visited in the
        // provider's default order.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns,
                null, null, null);
        // A null cursor yields an empty list rather than an error.
        if (mCursor == null) {
            return result;
        }
        if (mCursor.moveToFirst()) {
            do {
                DIYVideoBean bean = new DIYVideoBean();
                int id = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media._ID));
                // The thumbnail query is filtered by this row's id; when no thumbnail row exists,
                // thumbPath stays null and the check below drops the video.
                Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                if (thumbCursor.moveToFirst()) {
                    bean.setThumbPath(thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                }
                // Closed inside the loop, so a thumbnail cursor is not left open for each video.
                thumbCursor.close();
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                bean.setVideoPath(path);
                // The duration is in milliseconds, which is why the limit below is written as
                // 31000.
                bean.setDuration(duration);
                // only videos with a thumbnail and at most 31 seconds long
                if (!TextUtils.isEmpty(bean.getThumbPath()) && bean.getDuration() <= 31000) {
                    result.add(bean);
                }
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return result;
    }

}
