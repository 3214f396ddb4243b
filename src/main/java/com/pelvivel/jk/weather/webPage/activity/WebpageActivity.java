/*
 * Opens the WebPageEntity passed under the extra "webpage_entity". It sets the title and whether
 * the bar shows, makes back finish the screen, enables JavaScript with two bridges for the page,
 * then loads the URL. Pages talk back through the event bus: onPageEvent receives BaseEvent on the
 * main thread while the screen is registered, from the end of onCreate to onDestroy.
 */
package com.pelvivel.jk.weather.webPage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.agile.frame.integration.EventBusManager;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.jsbridge.module.JsBridgeModule;
import com.pelvivel.webpage.eventbus.BaseEvent;
import com.pelvivel.webpage.jsbridge.JsActionDispatcher;
import com.pelvivel.webpage.entity.WebPageEntity;

/** Shows a web page (protocols, H5 pages) under a title bar with a back button. */
public class WebpageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        WebPageEntity entity = (WebPageEntity) getIntent().getSerializableExtra("webpage_entity");
        // With no entity there is nothing to show, so the screen closes before any view or bridge
        // is set up.
        if (entity == null) {
            finish();
            return;
        }
        TextView title = findViewById(R.id.webpage_title);
        title.setText(entity.title);
        findViewById(R.id.webpage_title_bar).setVisibility(entity.isShowTitleBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.webpage_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webpage_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // the pages' native bridge: module jsToNative and the numbered actions
        webView.getSettings().setJavaScriptEnabled(true);
        new JsBridgeModule().attach(webView);
        // Action handlers are looked up as this package prefix plus the page's action code, so
        // handler classes must live there under those names.
        webView.addJavascriptInterface(new JsActionDispatcher(webView, "com.pelvivel.jk.weather.jsbridge.jsactions.JsActionHandler"), JsActionDispatcher.NAME);
        EventBusManager.getInstance().register(this);
        webView.loadUrl(entity.url);
    }

    /** A page asked to finish (code 0) or to go back (code 1). */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPageEvent(BaseEvent event) {
        WebView webView = findViewById(R.id.webpage_web_view);
        // Code 1 goes back only when there is history; on the first page, or for any other code,
        // the screen finishes.
        if (event.getCode() == 1 && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
