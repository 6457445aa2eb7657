/*
 * Shows a single image full screen. It tags the view with a transition name for shared-element
 * animation, loads the thumbnail URL from the intent if one was given and otherwise the IMG_LINK
 * extra, and closes on tap.
 */
package me.redcircle.utils

import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.ext.load

class PreviewImgActivity : BaseActivity() {

    companion object {
        const val IMG_LINK = "image_original"
        const val KEY_THUMBNAIL_IMG = "image_thumbnail"
    }

    override fun getLayoutId(): Int = R.layout.activity_image

    override fun initViews() {
        // The launching screen must give its image view this same transition name for the
        // shared-element animation to connect.
        ViewCompat.setTransitionName(findViewById<ImageView>(R.id.id_image_view), "anim:image")

        // The thumbnail takes priority; the IMG_LINK extra is only loaded when the thumbnail extra
        // is blank.
        if (stringExtra(KEY_THUMBNAIL_IMG).isNotBlank()) {
            findViewById<ImageView>(R.id.id_image_view)?.load(stringExtra(KEY_THUMBNAIL_IMG))
        } else {
            findViewById<ImageView>(R.id.id_image_view)?.load(stringExtra(IMG_LINK))
        }

        findViewById<ImageView>(R.id.id_image_view).setOnClickListener {
            onBackPressed()
        }
    }

}
