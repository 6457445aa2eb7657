/*
 * Shows a country picker with two lists: every open country in the main RecyclerView, and the top
 * countries in a nested RecyclerView inside the main adapter's header. Both lists come from a
 * CountryObjectModel passed as a Serializable extra under COUNTRY. Tapping a row in either list
 * returns that country's flag and phone prefix with RESULT_OK and closes the screen.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.common.base.BaseActivity

import kotlinx.android.synthetic.main.activity_select_country.*

import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.CountryObjectModel
import me.redcircle.yahlla.mvp.ui.adapter.CountryAdapter

class SelectCountryActivity : BaseActivity() {
    /**
     * Inflated against rv_country_view without attaching, so it takes that RecyclerView's layout
     * params; lazy, so inflation waits until its first use in initViews.
     */
    private val headerView: View by lazy {
        layoutInflater.inflate(
            R.layout.header_country_view, rv_country_view, false
        )
    }

    private val countryList = ArrayList<CountryModel>()

    private val hotCountrList = ArrayList<CountryModel>()

    /**
     * Each adapter holds the same list instance the activity fills later in initViews, so the
     * items added after setup show without building a new adapter.
     */
    private val mAdapter: CountryAdapter by lazy { CountryAdapter(countryList) }

    private val headAdapter: CountryAdapter by lazy { CountryAdapter(hotCountrList) }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_country
    }

    override fun initViews() {
        setSupportActionBar(toolbar)
        mTitle.text = getString(R.string.area_code)
        mTitle.setTextColor(Color.parseColor("#ffffff"))
        toolbar.setBackgroundColor(toolbar.getColor(R.color.colorPrimary))
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_white)
        toolbar.setNavigationOnClickListener { finish() }
        mRightView.text = getString(R.string.sign_out)
        mRightView.setTextColor(Color.parseColor("#ffffff"))
        // The shared toolbar's right-hand action is given text but hidden on this screen.
        mRightView.gone()

        // If the extra is missing or of another type, this cast throws, so callers must pass a
        // CountryObjectModel under COUNTRY.
        val model =
            intent.getSerializableExtra(COUNTRY) as CountryObjectModel

        countryList.addAll(model.openCountry)

        rv_country_view.setHasFixedSize(true)
        rv_country_view.layoutManager = LinearLayoutManager(this)
        rv_country_view.adapter = mAdapter
        mAdapter.addHeaderView(headerView)

        // getOrNull drops clicks whose position falls outside countryList instead of throwing.
        mAdapter.setOnItemClickListener { _, _, position ->
            countryList.getOrNull(position)?.let { country ->
                result(country)
            }
        }

        hotCountrList.addAll(model.tops)
        headerView.findViewById<RecyclerView>(R.id.rv_country_head).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SelectCountryActivity)
            adapter = headAdapter
        }
        // The index goes straight into hotCountrList, so it must lie within that list.
        headAdapter.setOnItemClickListener { _, _, position ->
            result(hotCountrList[position])
        }
    }

    /**
     * The caller reads the "nationalFlag" and "phonePrefix" extras from the returned intent.
     */
    private fun result(country: CountryModel) {
        val intent = Intent()
        intent.putExtra("nationalFlag", country.nationalFlag)
        intent.putExtra("phonePrefix", country.phonePrefix)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val COUNTRY = "country"
    }
}
