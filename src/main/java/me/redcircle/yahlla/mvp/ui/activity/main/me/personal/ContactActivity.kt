package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calverex.common.ext.stringExtra
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_contact.*
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.bindPagerTitles
import me.redcircle.yahlla.app.event.SearchContactEvent
import me.redcircle.yahlla.mvp.ui.BaseActivity

/**
 * Picks whom to give a prop to among the users I follow and my followers (SearchContractFragment pages); the
 * search button opens SearchContactActivity with the same extras. Closed once the prop is given.
 */
class ContactActivity : BaseActivity<IPresenter>() {

    private val mTypes = arrayOf("SUBSCRIPTION", "FANS")
    private val mTitles by lazy { arrayListOf(getString(R.string.following), getString(R.string.followers)) }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_contact

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        id_title_view.text = getString(R.string.choose_who_send)
        id_tool_bar.setNavigationOnClickListener { finish() }
        id_image_view.setOnClickListener {
            startActivity(Intent(this, SearchContactActivity::class.java).putExtras(intent))
        }

        id_view_pager.offscreenPageLimit = 2
        id_view_pager.adapter = ContactPagerAdapter(supportFragmentManager)
        id_tab_layout.bindPagerTitles(id_view_pager, mTitles)
        // once the pages exist, each lists all its users (an empty search word)
        id_view_pager.post { mTypes.forEach { SearchContactEvent(it, "").post() } }
    }

    inner class ContactPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount() = mTypes.size

        override fun getItem(position: Int): Fragment = SearchContractFragment.newInstance(
            mTypes[position],
            stringExtra(SearchContactActivity.PROPS_ID),
            stringExtra(SearchContactActivity.CANDY),
            stringExtra("current::type"),
            stringExtra("badge::type")
        )
    }
}
