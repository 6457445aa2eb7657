/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): BaseImageLoaderStrategy, how ImageLoader loads an image (the app
 * configures GlideImageLoaderStrategy). */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface BaseImageLoaderStrategy {
    void loadImage(Context context, String url, ImageView imageView);
}
