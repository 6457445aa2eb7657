/* Stand-in for FloatingView (com.imuxuan:floatingview, not served): MagnetViewListener, told when the
   floating view is clicked or removed. */
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
