/*
 * A view model behind a room gift dialog that loads the gold balance, lucky-gift rules, bag gifts
 * and the tabbed gift catalogue from APIService. Gift lists live in the shared GIFT object rather
 * than in the view model, so later dialogs reuse them. Each list is cleared before it is refilled,
 * and its first entry is preselected. Results reach the UI through LiveData posts and observable
 * fields.
 */
package me.redcircle.yahlla.attach.room

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.LuckyGiftRule
import com.calverex.common.instance.MainConst.GIFT
import com.calverex.common.utils.InfoUtils
import com.tencent.message2.GiftMessage
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.attach.repository.APIService

class GiftDialogVM : BaseViewModel() {
    /**
     * Created on first use, so the HttpManager service is built only when a request is actually
     * made.
     */
    internal val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }
    val mCPLive = MutableLiveData<Boolean>()
    val mLuckyRules = MutableLiveData<List<LuckyGiftRule>>()
    fun getGoldBalance() = launch {
        val res = apiService.getGold()
        // The API value is floored and then rounded, so a balance of 12.7 becomes 12. The same
        // number goes to InfoUtils as text and to balanceGolds for binding.
        val golds = Math.floor(res.APIData!!.toDouble()).roundToInt()
        InfoUtils.setMGoldBalance(golds.toString())
        balanceGolds.set(golds)
    }

    fun getLuckyGiftRewardRule() = launch {
        val ruleRes = apiService.getLuckyGiftRule()
        mLuckyRules.postValue(ruleRes.APIData)
    }

    val mSendGiftLive = MutableLiveData<GiftMessage>()

    val balanceGolds = ObservableField<Int>()

    val initGiftLive = MutableLiveData<Boolean>()

    /**
     * The selected gift count starts at 1.
     */
    val giftNumber = ObservableInt(1)

    fun initGiftData() {
        launch {
            // The bag list is fetched only while the shared list is empty, so a list filled
            // earlier is reused as it is.
            if (GIFT.mBagGiftList.isEmpty()) {
                val res = apiService.bagGiftList()
                // Items pass through the filter and transform closures before collection. onStart
                // clears the shared list before the first item arrives, so collect only appends
                // fresh items.
                res.APIData!!.asFlow().let { GiftDialogVMInitGiftDataInvokeSuspendInlinedFilterClosure1x1(it) }.buffer()
                    .let { flow(GiftDialogVMInitGiftDataInvokeSuspendInlinedTransformClosure1x1(it)) }.onStart {
                        // 清空数据
                        GIFT.mBagGiftList.clear()
                    }.onCompletion {
                        // Runs after collection ends and preselects the first bag gift. If no
                        // items came through, nothing is selected.
                        GIFT.mBagGiftList.firstOrNull()?.also {
                            // 设置默认选择
                            it.isSelected = true
                        }
                    }.collect {
                        GIFT.mBagGiftList.add(it)
                    }
            }
            // Only mNormalGift is checked here, so when it is filled the lucky, flag, CP and
            // exclusive lists are kept from the last fetch as well.
            if (GIFT.mNormalGift.isNotEmpty()) {
                initGiftLive.postValue(true)
                return@launch
            }
            val res = apiService.getGiftList()
            val data = res.APIData!!
            // This is cleared before the lookup, so if the response has no ORDINARY tab, the
            // normal list stays empty.
            GIFT.mNormalGift.clear()
            data.also { list ->
                list.find { it.giftTab == "ORDINARY" }?.also flag@{ gf ->
                    gf.giftConfigs?.also {
                        // map returns the same config objects with giftTab stamped, so each gift
                        // carries the tab it came from.
                        it.map { g ->
                            g.giftTab = "ORDINARY"
                            g
                        }.also {
                            // The first gift of a tab is preselected, as the bag list is.
                            it.firstOrNull()?.isSelected = true
                            GIFT.mNormalGift.addAll(it)
                        }
                    }
                }

                // The remaining tabs follow the same steps: clear, find the tab by its name, stamp
                // giftTab, preselect the first entry and add. A tab missing from the response
                // leaves its list empty.
                GIFT.mLuckyGift.clear()
                list.find { it.giftTab == "LUCKY_GIFT" }?.giftConfigs?.also {
                    // 幸运礼物标记
                    it.map { g ->
                        g.giftTab = "LUCKY_GIFT"
                        g
                    }.also {
                        it.firstOrNull()?.isSelected = true
                        GIFT.mLuckyGift.addAll(it)
                    }
                }

                GIFT.mFlagGift.clear()
                list.find { it.giftTab == "NATIONAL_FLAG" }?.giftConfigs?.also {
                    it.map { g ->
                        g.giftTab = "NATIONAL_FLAG"
                        g
                    }.also {
                        it.firstOrNull()?.isSelected = true
                        GIFT.mFlagGift.addAll(it)
                    }
                }

                GIFT.mCPGift.clear()
                list.find { it.giftTab == "CP" }?.giftConfigs?.also {
                    it.map { g ->
                        g.giftTab = "CP"
                        g
                    }.also {
                        it.firstOrNull()?.isSelected = true
                        GIFT.mCPGift.addAll(it)
                    }
                }

                GIFT.mExclusiveGift.clear()
                list.find { it.giftTab == "EXCLUSIVE" }?.giftConfigs?.also {
                    it.map { g ->
                        g.giftTab = "EXCLUSIVE"
                        g
                    }.also {
                        it.firstOrNull()?.isSelected = true
                        GIFT.mExclusiveGift.addAll(it)
                    }
                }
            }
            // Posted once the lists are rebuilt, even when some tabs were absent.
            initGiftLive.postValue(true)
        }

    }

    // 送礼
    fun sendGift(profile: SendGiftProfile, roomId: String? = null) =
        launch(GiftDialogVMSendGiftClosure(profile, roomId, this))
}
