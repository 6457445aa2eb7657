/* Stand-in for AndroidX View Binding runtime (androidx.databinding:viewbinding, not served): the ViewBinding
   interface the committed *Binding classes implement and the app's base classes take as a type bound. */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
