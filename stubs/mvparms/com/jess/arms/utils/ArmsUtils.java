/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): ArmsUtils: obtainAppComponentFromContext (the Application implements
 * App, as BaseApplication does) and startActivity. */
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        if (context == null) throw new NullPointerException("context cannot be null");
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException(app + " does not implement com.jess.arms.base.App (use com.jess.arms.base.BaseApplication)");
        }
        return ((App) app).getAppComponent();
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }
}
