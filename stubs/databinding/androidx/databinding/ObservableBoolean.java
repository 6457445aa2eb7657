/* Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not served):
   ObservableBoolean, a boolean holder as the app's entities use it (get/set). */
package androidx.databinding;

public class ObservableBoolean {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
    }
}
