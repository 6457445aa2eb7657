package me.redcircle.yahlla.attach.store.vm

import com.calverex.common.base.BaseViewModel

/**
 * View model of ThemeStoreFragment, which asks nothing of it yet (as CommodityVM for CommodityActivity).
 */
class ThemeStoreVM : BaseViewModel()
