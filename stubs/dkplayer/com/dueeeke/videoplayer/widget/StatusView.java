// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with one action button, laid over the video when it cannot play. */
public class StatusView extends LinearLayout {
    private final TextView message;
    private final Button action;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message);
        action = new Button(context);
        addView(action);
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void setButtonTextAndAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
    }
}
