/* Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served): SupportFragment, the base of the app's
   MVP BaseFragment: _mActivity (the host activity) and onLazyInitView, called once the fragment is first
   shown (resumed, not hidden, visible to the user), and again after its view was made anew. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private Bundle mSavedInstanceState;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    /** Called the first time this fragment is shown. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    @SuppressWarnings("deprecation")
    private void tryLazyInit() {
        if (!mLazyInitDone && isResumed() && !isHidden() && getUserVisibleHint() && getView() != null) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }
}
