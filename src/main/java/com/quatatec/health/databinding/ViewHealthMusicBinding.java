package com.quatatec.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatatec.zuilaidian.R;

/** The views of view_health_music, as data binding would make them. */
public class ViewHealthMusicBinding {
    public final View root;
    public final TextView healthMusicTitle;
    public final TextView healthMusicName;

    private ViewHealthMusicBinding(View root) {
        this.root = root;
        healthMusicTitle = root.findViewById(R.id.health_card_title);
        healthMusicName = root.findViewById(R.id.health_card_content);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public static ViewHealthMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewHealthMusicBinding(inflater.inflate(R.layout.view_health_music, parent, attachToParent));
    }
}
