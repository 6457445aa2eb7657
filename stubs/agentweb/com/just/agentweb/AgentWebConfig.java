/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): AgentWebConfig's cookie and disk-cache
   clearing, as ExploreWebActivity calls them. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.util.Locale;

public class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Deletes the WebView cache folders under the app's cache directory. */
    public static void clearDiskCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().toLowerCase(Locale.ROOT).contains("webview")) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
