/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): ImageLoader, injected into presenters; loads images with the
 * configured strategy. */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader {
    private final BaseImageLoaderStrategy strategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (strategy == null) throw new IllegalStateException("No image loader strategy configured in GlobalConfigModule");
        strategy.loadImage(context, url, imageView);
    }
}
