/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): IActivity, what an MVPArms activity provides; the framework's
 * activity callbacks call setupActivityComponent and register it with EventBus (useEventBus), the activity itself
 * calls initView and initData. */
package com.jess.arms.base.delegate;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IActivity {
    Cache<String, Object> provideCache();

    void setupActivityComponent(AppComponent appComponent);

    boolean useEventBus();

    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    boolean useFragment();
}
