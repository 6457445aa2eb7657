/*
 * Offers a fixed list of five locales, with Locale.ROOT standing for the system setting, and shows
 * the check image on every row whose language code matches mCurrentLocale. select moves the check:
 * it stores the new locale, redraws that row and then redraws the row remembered in lastPosition.
 * The mutating overrides have empty bodies, so callers can't change the list.
 */
package me.redcircle.yahlla.attach.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Locale

import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.LanguageSettingActivity.Companion.KEY_LANGUAGE_ARABIC
import me.redcircle.yahlla.attach.me.LanguageSettingActivity.Companion.KEY_LANGUAGE_ENGLISH
import me.redcircle.yahlla.attach.me.LanguageSettingActivity.Companion.KEY_LANGUAGE_INDONESIAN
import me.redcircle.yahlla.attach.me.LanguageSettingActivity.Companion.KEY_LANGUAGE_TURKISH

class LanguageAdapter : BaseQuickAdapter<Locale, BaseViewHolder>(
    R.layout.adapter_language,
    mutableListOf(
        Locale.ROOT,
        KEY_LANGUAGE_ENGLISH,
        KEY_LANGUAGE_ARABIC,
        KEY_LANGUAGE_TURKISH,
        KEY_LANGUAGE_INDONESIAN
    )
) {

    /**
     * convert reads this to decide where the check appears, and only select changes it.
     */
    var mCurrentLocale: Locale = Locale.ROOT
        private set

    /**
     * -1 means nothing has been selected yet, so the first select has no earlier row to redraw.
     */
    private var lastPosition = -1

    override fun convert(holder: BaseViewHolder?, item: Locale) {

        // Rows are matched by language code only; the English row is matched through
        // Locale.ENGLISH, not KEY_LANGUAGE_ENGLISH.
        when (item.language) {
            Locale.ROOT.language -> {
                holder?.getView<AppCompatTextView>(R.id.id_text_view)?.setText(R.string.system)
            }
            Locale.ENGLISH.language -> {
                holder?.getView<AppCompatTextView>(R.id.id_text_view)?.setText(R.string.english)
            }
            KEY_LANGUAGE_ARABIC.language -> {
                holder?.getView<AppCompatTextView>(R.id.id_text_view)?.setText(R.string.arabic)
            }
            KEY_LANGUAGE_TURKISH.language -> {
                holder?.getView<AppCompatTextView>(R.id.id_text_view)?.setText(R.string.turkish)
            }
            KEY_LANGUAGE_INDONESIAN.language -> {
                holder?.getView<AppCompatTextView>(R.id.id_text_view)
                    ?.setText(R.string.indonesian)
            }
        }
        holder?.getView<AppCompatImageView>(R.id.id_image_view)?.isVisible =
            item.language == mCurrentLocale.language
    }

    /**
     * position must be a valid index into data, or the lookup throws.
     */
    fun select(position: Int) {
        mCurrentLocale = data[position]
        notifyItemChanged(position)
        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition)
        }
        lastPosition = position
    }

    /**
     * Finds the first row with that language code; when none matches, indexOfFirst returns -1 and
     * the fallback selects row 0, the system row.
     */
    fun select(selectLanguage: String) {
        select(data.indexOfFirst {
            it.language == selectLanguage
        }.takeIf { it >= 0 } ?: 0)
    }

    // The language list is fixed; external modifications are ignored.
    override fun addData(position: Int, newData: Collection<Locale>) {
    }

    override fun addData(position: Int, data: Locale) {
    }

    override fun addData(newData: Collection<Locale>) {
    }

    override fun addData(data: Locale) {
    }

    override fun replaceData(data: Collection<Locale>) {
    }

    override fun setData(index: Int, data: Locale) {
    }
}
