package com.calverex.pan.view

import androidx.appcompat.widget.Toolbar
import com.calverex.common.base.BaseActivity
import com.calverex.pan.R

/**
 * 幸运转盘规则页
 */
class PolicyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_pan_policy

    override fun initViews() {
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            finish()
        }
    }
}
