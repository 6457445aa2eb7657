/* Stand-in for FloatingView (com.imuxuan:floatingview, not served): FloatingMagnetView, the floating
   FrameLayout the app's CustomFloatingView extends. It can be dragged; let go, it snaps to the nearer side
   edge of its parent; a tap tells the listener. */
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener mListener;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }

    MagnetViewListener getMagnetViewListener() {
        return mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onTouchEvent(event);
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || isDrag(event)) {
                    mDragging = true;
                    setX(mDownX + event.getRawX() - mDownRawX);
                    setY(mDownY + event.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveToEdge();
                } else if (mListener != null) {
                    mListener.onClick(this);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    moveToEdge();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isDrag(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getRawX() - mDownRawX) > slop || Math.abs(event.getRawY() - mDownRawY) > slop;
    }

    /** Snaps to the nearer side edge, keeping within the parent's height. */
    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float left = 0;
        float right = parent.getWidth() - getWidth();
        float x = getX() + getWidth() / 2f < parent.getWidth() / 2f ? left : right;
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(x).y(y).setDuration(200).start();
    }
}
