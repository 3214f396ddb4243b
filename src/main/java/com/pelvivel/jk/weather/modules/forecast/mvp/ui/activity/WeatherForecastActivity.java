/*
 * Plays a forecast video. launch packs the WeatherVideoBean into the intent as a Serializable
 * extra. onCreate reads it back, sets the title and starts playback of its videoUrl in a
 * VideoView.
 */
package com.pelvivel.jk.weather.modules.forecast.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;

/** Plays a weather forecast video under its title. */
public class WeatherForecastActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO = "weather_video";

    /**
     * Puts the video under EXTRA_VIDEO, the same key onCreate reads it back from.
     */
    public static void launch(Context context, boolean isHome, boolean autoPlay, WeatherVideoBean video) {
        Intent intent = new Intent(context, WeatherForecastActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_forecast);
        WeatherVideoBean video = (WeatherVideoBean) getIntent().getSerializableExtra(EXTRA_VIDEO);
        // Without a video there is nothing to show, so the screen closes before any view is
        // filled.
        if (video == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.forecast_title)).setText(video.title);
        findViewById(R.id.forecast_back).setOnClickListener(v -> finish());
        VideoView player = findViewById(R.id.forecast_video);
        // VideoView prepares the URI itself. A start() issued before preparation ends is
        // remembered, and playback begins once the stream is ready.
        player.setVideoURI(Uri.parse(video.videoUrl));
        player.start();
    }
}
