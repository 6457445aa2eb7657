/*
 * Declares a view model with no members beyond BaseViewModel.
 */
package me.redcircle.yahlla.attach.vm

import com.calverex.common.base.BaseViewModel

class MemberVM : BaseViewModel() {
}
