/*
 * One WebView exists per view lifetime: onCreateView creates it with JavaScript on and loads the
 * URL from the arguments that newInstance set, and onDestroyView destroys it and clears the field.
 * Because the field is cleared, handleBackPressed leaves back to the host once the view is gone.
 */
package com.quatatec.zuilaidian.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A tab that shows one H5 page; back goes back in the page's history first.
 */
public class BaseBrowserFragment extends Fragment {

    /**
     * The URL is kept in the fragment's arguments, which the framework restores when it recreates
     * the fragment.
     */
    private static final String KEY_URL = "url";
    private WebView webView;

    public static BaseBrowserFragment newInstance(String url) {
        BaseBrowserFragment fragment = new BaseBrowserFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance.
        webView.loadUrl(requireArguments().getString(KEY_URL));
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a second call and a view that was never created.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /** True when the page went back in its history; false when the host should handle back. */
    public boolean handleBackPressed() {
        // After onDestroyView, webView is null, so back goes to the host.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
