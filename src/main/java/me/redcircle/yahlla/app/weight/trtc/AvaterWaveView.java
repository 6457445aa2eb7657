/*
 * Draws a pulsing ring around an avatar using two stacked images that scale and fade without end.
 * The first ring grows from 1.0 to 1.1 while fading from full to half opacity. The second carries
 * on from 1.1 to 1.2 and fades from half to 0.1, so together they read as one wave moving outward.
 * Both sets are built once at inflation; startAnim shows and starts them, and stopAnim hides and
 * clears them.
 */
package me.redcircle.yahlla.app.weight.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.redcircle.yahlla.R;

public class AvaterWaveView extends FrameLayout {
    private Context mContext;

    private AnimationSet animationSet1;
    private AnimationSet animationSet2;
    private ImageView iv_wave_1, iv_wave_2;

    public AvaterWaveView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AvaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AvaterWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_avater_wave, this);
        iv_wave_1 = findViewById(R.id.iv_wave_1);
        iv_wave_2 = findViewById(R.id.iv_wave_2);
        setAnim1();
        setAnim2();
    }

    private void setAnim1() {
        // Passing true makes the children share the set's interpolator. The set's 800 ms duration
        // also applies to each child.
        animationSet1 = new AnimationSet(true);
        // Pivot values of 0.5 relative to self scale the ring about its own center, so it grows
        // evenly on all sides.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, (float) 1.1, 1, (float) 1.1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, (float) 0.5);
        scaleAnimation1.setDuration(800);
        // A repeat count of -1 repeats the animation until it is cleared.
        scaleAnimation1.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        animationSet1.setDuration(800);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation);
    }

    private void setAnim2() {
        animationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation((float) 1.1, (float) 1.2, (float) 1.1, (float) 1.2, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        AlphaAnimation alphaAnimation = new AlphaAnimation((float) 0.5, (float) 0.1);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        animationSet2.setDuration(800);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation);
    }

    public void startAnim() {
        iv_wave_1.setVisibility(View.VISIBLE);
        iv_wave_2.setVisibility(View.VISIBLE);
        // Checking the second ring stops repeated startAnim calls from restarting both rings at
        // their first frame.
        if (iv_wave_2.getAnimation() == null) {
            iv_wave_1.startAnimation(animationSet1);
            iv_wave_2.startAnimation(animationSet2);
        }
    }

    public void stopAnim() {
        // Clearing the animations here lets the next startAnim pass the null check and start them
        // again.
        iv_wave_1.setVisibility(View.GONE);
        iv_wave_2.setVisibility(View.GONE);
        iv_wave_1.clearAnimation();
        iv_wave_2.clearAnimation();
    }
}
