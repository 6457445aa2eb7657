/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): AgentWeb and its builder chain, as the app's
   web activities, game dialog and Ludo view use them. A real android.webkit.WebView in a frame added to the
   given parent, with JavaScript on, an optional top progress bar and an optional main-frame error view. */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class AgentWeb {
    private static final Map<WebView, AgentWeb> WEBS = new WeakHashMap<>();

    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;
    private final int mErrorLayout;
    private final int mErrorClickId;
    private View mErrorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    static AgentWeb of(WebView view) {
        return view == null ? null : WEBS.get(view);
    }

    AgentWeb(AgentBuilder b) {
        Context context = b.mActivity;
        mFrame = new FrameLayout(context);
        mWebView = new WebView(context);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (b.mIndicator && b.mIndicatorHeightDp > 0) {
            mIndicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            if (b.mIndicatorColor != 0) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(b.mIndicatorColor));
            }
            int height = (int) (b.mIndicatorHeightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            mIndicator = null;
        }
        mErrorLayout = b.mErrorLayout;
        mErrorClickId = b.mErrorClickId;
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(b.mChromeClient != null ? b.mChromeClient : new WebChromeClient());
        mWebView.setWebViewClient(b.mViewClient != null ? b.mViewClient : new WebViewClient());
        WEBS.put(mWebView, this);
        b.mParent.addView(mFrame, b.mLayoutParams);
    }

    void showProgress(int progress) {
        if (mIndicator != null) {
            mIndicator.setProgress(progress);
            mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    void showErrorView() {
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mFrame.getContext()).inflate(mErrorLayout, mFrame, false);
            mFrame.addView(mErrorView);
            View clickView = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.reload();
                });
            }
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return call -> {
            String js = call.startsWith("javascript:") ? call.substring("javascript:".length()) : call;
            if (!js.contains("(")) {
                js = js + "()";
            }
            mWebView.evaluateJavascript(js, null);
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    /** Back key: goes back in the page history if it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public void destroy() {
        if (!WEBS.containsKey(mWebView)) {
            return;
        }
        WEBS.remove(mWebView);
        mWebView.stopLoading();
        ViewGroup parent = (ViewGroup) mFrame.getParent();
        if (parent != null) {
            parent.removeView(mFrame);
        }
        mFrame.removeAllViews();
        mWebView.destroy();
    }

    public static class AgentBuilder {
        final Activity mActivity;
        ViewGroup mParent;
        ViewGroup.LayoutParams mLayoutParams;
        boolean mIndicator;
        int mIndicatorColor;
        int mIndicatorHeightDp;
        WebChromeClient mChromeClient;
        WebViewClient mViewClient;
        int mErrorLayout;
        int mErrorClickId = -1;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A 3dp progress bar on top, in the theme's colour. */
        public AgentBuilder useDefaultIndicator() {
            return useDefaultIndicator(0, 3);
        }

        /** color 0: the theme's colour; height in dp, 0: none. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicator = true;
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            mChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            mViewClient = client;
            return this;
        }

        /** Layout shown over the page when the main frame fails; clicking clickViewId (-1: all of it) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        /** This stand-in has no URL-scheme helper of its own, so there is nothing to close. */
        public AgentBuilder closeWebViewClientHelper() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
