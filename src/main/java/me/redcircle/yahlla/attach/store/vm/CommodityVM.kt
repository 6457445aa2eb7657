/*
 * Declares an empty view model that extends BaseViewModel and adds no members.
 */
package me.redcircle.yahlla.attach.store.vm

import com.calverex.common.base.BaseViewModel

class CommodityVM : BaseViewModel() {

}
