/*
 * Collects feedback text and pictures picked through the system content picker, then hands both to
 * FeedBackSubmitService and closes. Each picked picture is copied into the app's cache directory,
 * and its path is kept in photoList. On submit, the service intent carries the list, a hasImage
 * flag and the text. The list only grows while the screen is open, so its size also numbers the
 * cache files.
 */
package com.pelvivel.jk.weather.modules.feedback.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.feedback.bean.FeedBackBean;
import com.pelvivel.jk.weather.modules.feedback.bean.ImageInfoBean;
import com.pelvivel.jk.weather.modules.feedback.service.FeedBackSubmitService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Feedback (opened from the rating dialog): the text and the pictures picked, which submit hands to
 * FeedBackSubmitService.
 */
public class FeedBackActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult so that results of other requests are ignored.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Declared as ArrayList rather than List because putExtra needs a Serializable value;
     * ImageInfoBean is Serializable too.
     */
    private final ArrayList<ImageInfoBean> photoList = new ArrayList<>();
    private TextView addImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText content = findViewById(R.id.feedback_content);
        addImage = findViewById(R.id.feedback_add_image);
        addImage.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // hasImage becomes true as soon as one copy has succeeded and been added to the list.
            startService(new Intent(this, FeedBackSubmitService.class)
                    .putExtra("hasImage", !photoList.isEmpty())
                    .putExtra("bean", new FeedBackBean(content.getText().toString()))
                    .putExtra("photolist", photoList));
            // Finishes right after startService; the started service goes on with the submission
            // after this screen closes.
            finish();
        });
    }

    /** The picked picture is copied to a file of the cache, as the service compresses files. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri leave the list unchanged.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // File names come from the list size: the first picture is feedback_0.jpg and the second
        // feedback_1.jpg. A failed copy adds no entry, so the next pick reuses that name.
        File file = new File(getCacheDir(), "feedback_" + photoList.size() + ".jpg");
        try {
            // writeFileFromIS reports whether the copy worked; the path is recorded and the count
            // shown only when it returns true.
            if (FileIOUtils.writeFileFromIS(file, getContentResolver().openInputStream(data.getData()))) {
                photoList.add(new ImageInfoBean(file.getPath()));
                // The button label carries the count, e.g. the label followed by " 2" after two
                // pictures.
                addImage.setText(getString(R.string.feedback_add_image) + " " + photoList.size());
            }
        } catch (FileNotFoundException e) {
            // A Uri that cannot be opened is logged, and that pick is dropped.
            e.printStackTrace();
        }
    }
}
