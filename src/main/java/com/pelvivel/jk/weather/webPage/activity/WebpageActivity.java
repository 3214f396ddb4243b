package com.pelvivel.jk.weather.webPage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;
import com.pelvivel.webpage.entity.WebPageEntity;

/** Shows a web page (protocols, H5 pages) under a title bar with a back button. */
public class WebpageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        WebPageEntity entity = (WebPageEntity) getIntent().getSerializableExtra("webpage_entity");
        if (entity == null) {
            finish();
            return;
        }
        TextView title = findViewById(R.id.webpage_title);
        title.setText(entity.title);
        findViewById(R.id.webpage_title_bar).setVisibility(entity.isShowTitleBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.webpage_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webpage_web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(entity.url);
    }
}
