/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): AppLifecycles, the application hooks a ConfigModule adds; called by
 * BaseApplication. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
