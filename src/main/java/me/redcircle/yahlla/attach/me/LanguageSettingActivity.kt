/*
 * Lets the user pick the app language from a list and apply it. The adapter tracks the selected
 * locale and starts from the stored language. The first tap on an item adds a confirm action to
 * the toolbar. Confirming saves the language and country, clears the gift cache and marks
 * emoticons for refresh, then passes the locale to LocaleHelper with an Intent for MainActivity.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent

import com.mallotec.reb.localeplugin.utils.LocaleHelper
import com.calverex.common.base.BaseViewBindingActivity
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.setMargin
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils

import java.util.Locale

import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.LanguageAdapter
import me.redcircle.yahlla.databinding.ActivityLanguageSettingBinding
import me.redcircle.yahlla.mvp.ui.activity.MainActivity

class LanguageSettingActivity: BaseViewBindingActivity<ActivityLanguageSettingBinding>() {

    companion object {
        val KEY_LANGUAGE_ROOT = Locale.ROOT

        /**
         * 英语
         */
        val KEY_LANGUAGE_ENGLISH = Locale.ENGLISH

        /**
         * 阿拉伯语
         */
        val KEY_LANGUAGE_ARABIC = Locale("ar","AE")

        /**
         * 土耳其语
         */
        val KEY_LANGUAGE_TURKISH = Locale("tr","TR")

        /**
         * 印尼语
         */
        val KEY_LANGUAGE_INDONESIAN = Locale("in","ID")
    }

    private val mAdapter by lazy { LanguageAdapter() }

    override fun getViewBinding(): ActivityLanguageSettingBinding = ActivityLanguageSettingBinding.inflate(layoutInflater)

    override fun initViews() {
        // Sets a margin on the toolbar equal to the status bar height, so the toolbar sits below
        // the status bar.
        getMBinding().idToolBar.setMargin(MainConst.Common.statusBarHeight)
        lightStatusBarTheme()
        // Any menu item runs the save; only the confirm item is ever inflated here. Returning true
        // marks the click as handled.
        getMBinding().idToolBar.setOnMenuItemClickListener {
            val language = mAdapter.mCurrentLocale.language
            InfoUtils.setLanguage(language)
            InfoUtils.setLanguageCountry(mAdapter.mCurrentLocale.country)
            // Cached gift data is cleared and the emoticon list is flagged for refresh before the
            // new locale is applied.
            MainConst.GIFT.clear()
            MainConst.ListCache.emoticonListRefresh = true
            // Uses the adapter's current selection, so the locale saved above and the one applied
            // here match.
            LocaleHelper.getInstance().language(mAdapter.mCurrentLocale).apply(applicationContext, Intent(this,MainActivity::class.java))
            true
        }
        getMBinding().idToolBar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        getMBinding().idToolBar.setNavigationOnClickListener {
            onBackPressed()
        }
        getMBinding().recyclerView.adapter = mAdapter
        // The size check adds the confirm item only on the first selection, so repeated taps never
        // add a second copy.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            mAdapter.select(i)
            if (getMBinding().idToolBar.menu.size() == 0) {
                getMBinding().idToolBar.inflateMenu(R.menu.menu_text)
                getMBinding().idToolBar.menu.getItem(0).title = getString(R.string.confirm)
            }
        }
        // The saved language code selects the starting row, before the user taps anything.
        mAdapter.select(InfoUtils.getLanguage())
    }

}
