/*
 * Shows one weather warning chosen from a list passed in the intent: its title and its text. Both
 * launch helpers put the list and the index into the same extras. Only the in-app helper adds an
 * area code, and only the notification helper starts the screen on a new task with CLEAR_TOP.
 * onCreate reads the extras back, closes the screen at once when the list is missing or empty, and
 * clamps the index into range.
 */
package com.pelvivel.jk.weather.modules.alertDetail.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;

import java.util.ArrayList;

/** Shows one of a city's weather warnings: its title and text. */
public class AlertWarnDetailActivity extends AppCompatActivity {
    /**
     * These keys are shared by the launch helpers and onCreate; renaming one on a single side
     * breaks the handoff.
     */
    public static final String EXTRA_CURRENT_ITEM = "currentItem";
    public static final String EXTRA_WARNINGS = "warnWeatherPushEntities";
    public static final String EXTRA_AREA_CODE = "areaCode";

    public static void launch(Context context, int currentItem, ArrayList<WarnWeatherPushEntity> warnings, String areaCode) {
        Intent intent = new Intent(context, AlertWarnDetailActivity.class);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        intent.putExtra(EXTRA_WARNINGS, warnings);
        intent.putExtra(EXTRA_AREA_CODE, areaCode);
        context.startActivity(intent);
    }

    /** From a notification: on a new task. */
    public static void clickNotifyLaunch(Context context, int currentItem, ArrayList<WarnWeatherPushEntity> warnings) {
        Intent intent = new Intent(context, AlertWarnDetailActivity.class);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        intent.putExtra(EXTRA_WARNINGS, warnings);
        // NEW_TASK lets a context that is not an activity start this screen. CLEAR_TOP clears the
        // activities above an existing instance in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_warn_detail);
        // The list travels as a Serializable extra, so the cast is unchecked and a missing extra
        // yields null.
        ArrayList<WarnWeatherPushEntity> warnings =
                (ArrayList<WarnWeatherPushEntity>) getIntent().getSerializableExtra(EXTRA_WARNINGS);
        int index = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // With no warning to show, the screen closes before any view is filled in.
        if (warnings == null || warnings.isEmpty()) {
            finish();
            return;
        }
        // The index is clamped to 0..size-1: with three warnings, -1 shows the first and 5 shows
        // the third.
        WarnWeatherPushEntity warning = warnings.get(Math.min(Math.max(index, 0), warnings.size() - 1));
        ((TextView) findViewById(R.id.alert_title)).setText(warning.getTitle());
        ((TextView) findViewById(R.id.alert_content)).setText(warning.getContent());
        findViewById(R.id.alert_back).setOnClickListener(v -> finish());
    }
}
