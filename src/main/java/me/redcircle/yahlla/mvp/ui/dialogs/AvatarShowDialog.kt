/*
 * Shows, full size, an SVGA animation loaded from the sourceUrl argument, and closes on a tap. The
 * URL travels in the fragment arguments, so a dialog recreated by the system loads it again.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calverex.common.ext.putPrams
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.net.URL
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivityClosure4

/**
 * Preview of a prop's SVGA animation (store items, my props); a tap closes it.
 */
class AvatarShowDialog() : DialogFragment() {
    /**
     * The URL goes into the arguments rather than a field, so the no-argument constructor used on
     * restore still finds it.
     */
    constructor(sourceUrl: String) : this() { putPrams { putString("sourceUrl", sourceUrl) } }

    private val sourceUrl get() = requireArguments().getString("sourceUrl").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val svgaView = SVGAImageView(requireContext())
        svgaView.setOnClickListener { dismissAllowingStateLoss() }
        // A malformed URL or a decode failure is swallowed. The dialog then shows an empty view
        // that still closes on a tap.
        runCatching { SVGAParser(requireContext()).decodeFromURL(URL(sourceUrl), VoiceRoomBaseActivityClosure4(svgaView)) }
        return svgaView
    }
}
