/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served): request(...) as the app calls it.
   Emits true at once when Android says every permission is granted; otherwise asks Android for them through a
   headless fragment and emits whether all were granted when the answer comes. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity activity = mActivity != null ? mActivity : mFragment.requireActivity();
            if (isGranted(activity, permissions)) {
                return Observable.just(true);
            }
            FragmentManager manager = mActivity != null ? mActivity.getSupportFragmentManager()
                    : mFragment.getChildFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment.request(permissions);
        });
    }

    static boolean isGranted(android.content.Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
