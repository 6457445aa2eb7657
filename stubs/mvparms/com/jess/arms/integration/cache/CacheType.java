/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): CacheType, the kinds of cache the Cache.Factory builds, with their
 * size limits. */
package com.jess.arms.integration.cache;

public enum CacheType {
    /**
     * A fixed 80 entries in this stub, whereas MVPArms works this size out from the device's
     * memory class and caps it at 80.
     */
    ACTIVITY_CACHE(80);

    final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
