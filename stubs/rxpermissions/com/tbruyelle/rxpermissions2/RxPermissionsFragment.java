/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served): the headless fragment that asks
   Android for permissions and passes the answer on. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private PublishSubject<Boolean> mSubject;

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        if (mSubject != null) {
            mSubject.onComplete();
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        mSubject = subject;
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || mSubject == null) {
            return;
        }
        // The library emits one Permission per name, with its rationale flag; this stub emits one
        // Boolean, true only when results are non-empty and all granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = mSubject;
        mSubject = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
