/* Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not served):
   ObservableInt, an int holder as the app's view models and entities use it (get/set). */
package androidx.databinding;

public class ObservableInt {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        mValue = value;
    }
}
