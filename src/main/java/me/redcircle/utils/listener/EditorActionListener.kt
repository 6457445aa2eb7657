/*
 * Routes IME editor actions to lambdas: search and send have their own, and every other action id
 * goes to other. Returning false leaves the event unconsumed, so the TextView's default handling
 * still runs.
 */
package me.redcircle.utils.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(
    private val search: () -> Unit = {},
    private val send: () -> Unit = {},
    private val other: () -> Unit = {}
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> search.invoke()
            EditorInfo.IME_ACTION_SEND -> send.invoke()
            else -> other.invoke()
        }
        return false
    }
}
