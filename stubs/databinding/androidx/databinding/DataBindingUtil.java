/* Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not served):
   DataBindingUtil.setContentView, as BaseMVVMActivity calls it. No data-binding class is generated in this
   build (the app has no data-binding layouts), so after setting the layout it says so. */
package androidx.databinding;

import android.app.Activity;

public class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // The library returns the generated binding here.
        throw new IllegalStateException("No data binding class is generated for layout "
                + activity.getResources().getResourceName(layoutId));
    }
}
