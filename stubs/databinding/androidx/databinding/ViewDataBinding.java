/* Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not served):
   ViewDataBinding, the base of data-binding classes, as BaseMVVMActivity takes it as a type bound. */
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }
}
