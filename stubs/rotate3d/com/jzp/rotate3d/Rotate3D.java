/* Stand-in for Rotate3D (com.jzp:rotate3D, not served): Rotate3D and its Builder, as SignInDialog uses them.
   transform() turns the parent view about its vertical axis: half way round it swaps the negative (front) view
   for the positive (back) one, or back again, and turns on to face the user. */
package com.jzp.rotate3d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class Rotate3D {
    private static final long HALF_TURN = 300;

    private final View mParentView;
    private final View mNegativeView;
    private final View mPositiveView;
    private boolean mPositiveShown;

    private Rotate3D(Builder builder) {
        mParentView = builder.mParentView;
        mNegativeView = builder.mNegativeView;
        mPositiveView = builder.mPositiveView;
        mNegativeView.setVisibility(View.VISIBLE);
        mPositiveView.setVisibility(View.GONE);
        mParentView.setCameraDistance(8000 * mParentView.getResources().getDisplayMetrics().density);
    }

    public void transform() {
        ObjectAnimator out = ObjectAnimator.ofFloat(mParentView, View.ROTATION_Y, 0f, 90f);
        out.setDuration(HALF_TURN);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPositiveShown = !mPositiveShown;
                mPositiveView.setVisibility(mPositiveShown ? View.VISIBLE : View.GONE);
                mNegativeView.setVisibility(mPositiveShown ? View.GONE : View.VISIBLE);
                ObjectAnimator in = ObjectAnimator.ofFloat(mParentView, View.ROTATION_Y, -90f, 0f);
                in.setDuration(HALF_TURN);
                in.start();
            }
        });
        out.start();
    }

    public static class Builder {
        private View mParentView;
        private View mNegativeView;
        private View mPositiveView;

        public Builder(Context context) {
        }

        public Builder setParentView(View view) {
            mParentView = view;
            return this;
        }

        public Builder setNegativeView(View view) {
            mNegativeView = view;
            return this;
        }

        public Builder setPositiveView(View view) {
            mPositiveView = view;
            return this;
        }

        public Rotate3D create() {
            return new Rotate3D(this);
        }
    }
}
