/*
 * Shows a static policy screen whose toolbar navigation button closes it.
 */
package com.calverex.treasurechest

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.calverex.common.base.BaseActivity

class PolicyActivity : BaseActivity() {

    override fun getLayoutId(): Int
        = R.layout.activity_treasure_chest_policy

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate because Android themes must be applied before the
        // views are created.
        setTheme(R.style.tempTheme)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            finish()
        }
    }
}
