/*
 * A ThemeStoreVM-backed fragment using layout_recyclerview3; observe and initView are empty, so no
 * views are wired and no data is observed.
 */
package me.redcircle.yahlla.attach.store

import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.store.vm.ThemeStoreVM

class ThemeStoreFragment : BaseVMFragment<ThemeStoreVM>() {

    override fun getViewModelClass(): Class<ThemeStoreVM> = ThemeStoreVM::class.java

    override fun observe() {
    }

    override fun initView() {
    }
    override fun getLayoutId(): Int = R.layout.layout_recyclerview3
}
