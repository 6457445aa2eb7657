/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package me.redcircle.yahlla.attach.main.vm

import com.calverex.common.base.BaseViewModel

class HomeFragmentVM: BaseViewModel() {
}
