/* Stand-in for AndroidX Data Binding runtime (androidx.databinding:databinding-runtime, not served):
   ObservableField, a value holder as the app's view models and entities use it (get/set). */
package androidx.databinding;

public class ObservableField<T> {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
    }
}
