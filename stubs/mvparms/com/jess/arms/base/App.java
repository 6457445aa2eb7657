/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): App, the interface of an Application that holds the AppComponent
 * (BaseApplication); ArmsUtils.obtainAppComponentFromContext reads it. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
