/* Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime, JitPack, not served), as far as MVPArms'
 * GlobalConfigModule.Builder.rxCacheConfiguration hands the app its RxCache.Builder: useExpiredDataIfLoaderNotAvailable. */
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfNotLoaderAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfNotLoaderAvailable;
            return this;
        }
    }
}
