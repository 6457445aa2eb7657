/*
 * Property delegate holding the UserInfo shown in a GoldFragment, whose search-result views are
 * rewritten after each assignment. Views are looked up through fragment.view. Before the view
 * exists or after it is gone, that is null, so the assignment updates nothing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.UserInfo

class GoldFragmentSpecialInlinedObservableClosure(
    private val initialValue: Any?,
    initial: UserInfo?,
    private val fragment: GoldFragment
) : ObservableProperty<UserInfo?>(initial) {

    /**
     * A null user hides group_gold_search_user, blanks the name, passes a null avatar and formats
     * the account string with an empty argument.
     */
    override fun afterChange(property: KProperty<*>, oldValue: UserInfo?, newValue: UserInfo?) {
        fragment.view?.findViewById<View>(R.id.group_gold_search_user)
            ?.visibility = if (newValue == null) View.GONE else View.VISIBLE
        fragment.view?.findViewById<TextView>(com.calverex.game.R.id.id_user_name)?.text =
            newValue?.userNickname ?: ""
        fragment.view?.findViewById<ImageView>(com.calverex.pan.R.id.id_avatar)?.loadAvatar(newValue?.avatar)
        fragment.view?.findViewById<TextView>(com.calverex.pan.R.id.id_user_account)?.text =
            fragment.getString(R.string.user_account2, newValue?.account ?: "")
    }

}
