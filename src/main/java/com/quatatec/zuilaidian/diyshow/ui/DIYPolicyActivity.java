/*
 * Displays a policy page bundled with the app. It first sets the status bar colour, then inflates
 * a layout that has a back control and a WebView. The WebView is set up to fit the page to its
 * width and to allow zooming, and then it loads an HTML file from assets. The WebView is destroyed
 * when the activity is destroyed.
 */
package com.quatatec.zuilaidian.diyshow.ui;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

public class DIYPolicyActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_diypolicy);

        findViewById(R.id.backTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView = findViewById(R.id.webview);
        // SINGLE_COLUMN lays the page content out in one column. Together with overview mode, a
        // wide viewport and built-in zoom set below, this makes the page fit the screen width
        // while the user can still pinch-zoom.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //以概览模式加载页面，使内容缩放至适合屏幕宽度
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置WebView是否支持变焦
        webView.getSettings().setSupportZoom(true);
        //使用宽视口
        webView.getSettings().setUseWideViewPort(true);
        //使用内置的缩放机制设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用在默认情况下是 false，意味着WebView 不使用内置的变焦机制。
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/diy_policy.html");
    }


    /**
     * API 23 is Android 6.0. Both branches pass false as the last argument, so only the colour
     * changes between them.
     */
    protected void setStatusBar() {
        // 系统大于等于6.0使用 color_1F1F2C，否则使用黑色
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_1F1F2C), false);
        } else {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy(), and the field is cleared so the
        // activity no longer holds the destroyed view.
        webView.destroy();
        webView =null;
        super.onDestroy();
    }
}
