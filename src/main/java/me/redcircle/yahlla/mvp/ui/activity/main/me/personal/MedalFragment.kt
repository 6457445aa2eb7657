/*
 * Shows one badge. Its image is loaded from a URL, and its title is picked from the badge key. For
 * every key except SUPER_ADMIN, a progress value is fetched from the server and shown as
 * "progress/milestone unit". When an animation URL is given, the static image is hidden and an
 * SVGA animation is decoded from that URL and played once. All inputs are strings read through
 * stringExtra under the companion keys.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.view.View
import androidx.lifecycle.liveData
import com.bumptech.glide.Glide
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.stringExtra
import kotlinx.android.synthetic.main.fragment_medal.view.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import java.net.MalformedURLException
import java.net.URL

class MedalFragment : BaseFragment() {

    /**
     * Keys under which callers supply the badge key, image URL, milestone and animation URL.
     */
    companion object {
        const val KEY_BADGE_KEY = "badge::key"
        const val KEY_BADGE_URL = "badge::url"
        const val KEY_BADGE_MILESTONE = "badge::milestone"
        const val KEY_BADGE_ANIM = "badge::anim"
    }

    /**
     * Read once, on first use, then shared by initView and getProgressRate.
     */
    private val mBadgeKey by lazy { stringExtra(KEY_BADGE_KEY) }

    override fun getLayoutId(): Int = R.layout.fragment_medal

    override fun initView() {
        // Assumes the fragment's view already exists; the !! throws otherwise.
        Glide.with(getView()!!.iv_medal.context)
            .load(stringExtra(KEY_BADGE_URL))
            .into(getView()!!.iv_medal)
        // The administrator badge has no progress to show
        if (mBadgeKey != "SUPER_ADMIN") {
            // The liveData block runs the request in a coroutine while this fragment observes it.
            // A failure shows a toast and emits nothing, so tv_progress keeps its layout text.
            liveData<String> {
                try {
                    emit(
                        HttpManager.get().create(APIService::class.java)
                            .getProgressRate(mBadgeKey).getAPIData()
                    )
                } catch (e: Throwable) {
                    SmartToast.show(HttpUtils.getErrorText(e))
                }
            }.observe(this) { getProgressRate(it) }
        } else {
            getView()?.tv_progress?.visibility = View.GONE
        }
        // Any key not listed here gets an empty title.
        getView()?.tv_title?.text = when (mBadgeKey) {
            "SUPER_ADMIN" -> getString(R.string.administrator)
            "CHARM" -> getString(R.string.top_idol)
            "WEALTH" -> getString(R.string.top_start)
            "FORTUNE_ROOM" -> getString(R.string.fortune_room)
            "HOT_ROOM" -> getString(R.string.room_heat)
            else -> ""
        }
        // Without an animation URL, the Glide image stays visible and setup ends here.
        if (stringExtra(KEY_BADGE_ANIM).isBlank()) return
        getView()?.iv_medal?.visibility = View.GONE
        try {
            // One loop, so the animation plays a single time.
            getView()?.mSVGAImageView?.loops = 1
            SVGAParser(context).decodeFromURL(
                URL(stringExtra(KEY_BADGE_ANIM)),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        try {
                            getView()?.mSVGAImageView?.setImageDrawable(SVGADrawable(videoItem))
                            getView()?.mSVGAImageView?.startAnimation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                    }
                }
            )
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
        }
    }

    /**
     * 进度
     */
    private fun getProgressRate(progress: String) {
        val unit = when (mBadgeKey) {
            "CHARM" -> getString(R.string.charm_level)
            "HOT_ROOM" -> getString(R.string.room_member)
            "SUPER_ADMIN" -> "-"
            "FORTUNE_ROOM" -> getString(R.string.wealth_trophy)
            "WEALTH" -> getString(R.string.wealth_level)
            else -> ""
        }
        // For example, progress "3" with milestone "10" on a CHARM badge gives "3/10 " followed by
        // the charm_level text.
        getView()?.tv_progress?.text =
            String.format(
                "%s/%s %s",
                progress, stringExtra(KEY_BADGE_MILESTONE), unit
            )
    }
}
