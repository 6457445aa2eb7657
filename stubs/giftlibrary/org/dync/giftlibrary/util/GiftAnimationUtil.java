/* Stand-in for the gift-animation library (DyncKathline LiveGiftLayout, giftlibrary module; no published
   coordinate): GiftAnimationUtil.createFlyFromLtoR, as EntranceParentView uses it. */
package org.dync.giftlibrary.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class GiftAnimationUtil {
    private GiftAnimationUtil() {
    }

    /** An animator (not started) that moves the view along X from `from` to `to` (translationX). */
    public static ObjectAnimator createFlyFromLtoR(View target, float from, float to, long duration,
                                                   TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
