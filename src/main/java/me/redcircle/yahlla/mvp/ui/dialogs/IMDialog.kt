/*
 * A bottom sheet whose only view is a frame, into which SimpleMessageFragment is placed as a child
 * fragment.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment

/**
 * The IM inbox over the room: the conversation list of the messages tab.
 */
class IMDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The id gives the child transaction below a container to find and add into.
        return FrameLayout(requireContext()).apply { id = R.id.id_frame_layout }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the fragment into the frame itself, so
        // adding only when none is found avoids a second copy.
        if (childFragmentManager.findFragmentById(R.id.id_frame_layout) == null) {
            childFragmentManager.beginTransaction().add(R.id.id_frame_layout, SimpleMessageFragment()).commit()
        }
    }
}
