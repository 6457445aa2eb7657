/*
 * Shows a room's treasure chest as a full-screen bottom sheet with five level tabs. Each level
 * shows either its reward images with a progress bar or, once completed, its top winners. Opening
 * the sheet reads the room id argument, starts a config request on the view model and wires up the
 * clicks. The observers then fill mList with per-level configs and react to the game progress.
 * checkLv is the shared entry point: it selects a tab, swaps the rocket image and later renders
 * the matching config, while mCurrentLv and mCurrentProgress hold the live level and its fraction
 * so only that level's bar is filled.
 */
package com.calverex.treasurechest

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.treasurechest.repository.RoomBoxConfig
import kotlinx.android.synthetic.main.dialog_treasure_chest.*
import kotlinx.coroutines.Job
import me.redcircle.utils.base.BaseFullBottomSheetFragment
import me.redcircle.utils.ext.load

class TreasureChestDialog : BaseFullBottomSheetFragment<TreasureChestVM>() {
    /**
     * Per-level configs in tab order, with index 0 for level 1. The list stays empty until
     * giftConfigLive first emits; until then, tab clicks change only the selection and the rocket
     * image.
     */
    private val mList = mutableListOf<RoomBoxConfig>()
    private val mRankAdapter = TreasureChestRankAdapter(arrayListOf())

    override fun getContentView(): Int {
        return R.layout.dialog_treasure_chest
    }

    companion object {
        const val KEY_ROOM_ID = "roomId"

        /**
         * These status values are compared against both a level config's status and the game
         * progress status.
         */
        const val FLAG_PROGRESS_NOT_STARTED = "NOT_STARTED"
        const val FLAG_PROGRESS_PROCESSING = "PROCESSING"
        const val FLAG_PROGRESS_COMPLETED = "COMPLETED"
    }

    private var mCurrentProgress = 0f
    /**
     * Runs after the sheet is dismissed from the send-gift button; the host replaces it through
     * addShowGiftPanelDialogCallback.
     */
    private var mShowGiftDialogCallback: (() -> Unit) = TreasureChestDialogMShowGiftDialogCallbackClosure
    /**
     * Kept so the request started in onViewCreated can be cancelled in onDestroyView.
     */
    private var configJob: Job? = null
    private var mCurrentLv: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the background of the bottom sheet's container so that only the dialog layout's
        // own background shows.
        dialog?.window?.decorView?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(android.R.color.transparent)
        }
        // A missing argument becomes an empty id rather than null.
        mViewModel.mRoomId = arguments?.getString(KEY_ROOM_ID, "") ?: ""
        configJob = mViewModel.getGiftConfig()
        initEvent()
    }

    private fun initEvent() {
        tv_treasure_chest_lv_1.setOnClickListener {
            checkLv(1)
        }
        tv_treasure_chest_lv_2.setOnClickListener {
            checkLv(2)
        }
        tv_treasure_chest_lv_3.setOnClickListener {
            checkLv(3)
        }
        tv_treasure_chest_lv_4.setOnClickListener {
            checkLv(4)
        }
        tv_treasure_chest_lv_5.setOnClickListener {
            checkLv(5)
        }

        // Dismisses first and then invokes the callback, so the gift panel opens while this sheet
        // is already closing.
        id_text_view.setOnClickListener {
            dismiss()
            //打开礼物面板
            mShowGiftDialogCallback.invoke()
        }
        id_question.setOnClickListener {
            // Does nothing when the fragment is no longer attached to an activity.
            activity?.run{
                val intent = Intent(this, PolicyActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Expects a level from 1 to 5 and looks up mList at position minus one, so level 3 reads index
     * 2. Any other value deselects every tab and shows the center rocket image.
     */
    private fun checkLv(position: Int) {
        tv_treasure_chest_lv_1.isSelected = position == 1
        tv_treasure_chest_lv_2.isSelected = position == 2
        tv_treasure_chest_lv_3.isSelected = position == 3
        tv_treasure_chest_lv_4.isSelected = position == 4
        tv_treasure_chest_lv_5.isSelected = position == 5

        iv_treasure_chest_rocket.setImageResource(
            when (position) {
                2 -> R.mipmap.ic_treasure_chest_rocket_top_end
                3 -> R.mipmap.ic_treasure_chest_rocket_top_start
                4 -> R.mipmap.ic_treasure_chest_rocket_top_center
                5 -> R.mipmap.ic_treasure_chest_rocket_start
                else -> R.mipmap.ic_treasure_chest_rocket_center
            }
        )
        // Posting defers rendering until queued main-thread work runs. This lets callers such as
        // the progress observer finish setting mCurrentLv and mCurrentProgress before the progress
        // bar reads them.
        tv_treasure_chest_lv_1?.post {
            mList.getOrNull(position - 1)?.let { setupGiftConfig(it, position) }
        }
    }

    private fun setupGiftConfig(entity: RoomBoxConfig, level: Int) {
        // A completed level shows only its winners, and the reward images and progress bar are
        // left as they were.
        if (entity.status == FLAG_PROGRESS_COMPLETED) {
            showWinnerUserList(entity)

            return
        }

        showProgressView()
        // Passes the displayed level, so the bar is filled only when this tab is the live level
        // and stays empty for any other tab.
        updateProgressView(level)
        // Without a main reward the remaining reward slots are left untouched
        entity.activityRewardProps.getOrNull(0)?.let {
            iv_treasure_chest_reward_image.load(it.cover)
        } ?: return
        // Reward props 1 to 4 go to the slots img_2, img_4, img_3 and img_5, in that order.
        // Diamond and gold rewards use bundled images, and other types use their cover. A missing
        // index leaves the previous image in that slot.
        entity.activityRewardProps.getOrNull(1)?.let {
            when (it.type) {
                "DIAMOND" -> {
                    iv_treasure_chest_reward_img_2.load(R.mipmap.ic_diamond_big)
                }
                "GOLD" -> {
                    iv_treasure_chest_reward_img_2.load(R.mipmap.ic_gold_pile)
                }
                else -> {
                    iv_treasure_chest_reward_img_2.load(it.cover)
                }
            }
        }
        entity.activityRewardProps.getOrNull(2)?.let {
            when (it.type) {
                "DIAMOND" -> {
                    iv_treasure_chest_reward_img_4.load(R.mipmap.ic_diamond_big)
                }
                "GOLD" -> {
                    iv_treasure_chest_reward_img_4.load(R.mipmap.ic_gold_pile)
                }
                else -> {
                    iv_treasure_chest_reward_img_4.load(it.cover)
                }
            }
        }
        entity.activityRewardProps.getOrNull(3)?.let {
            when (it.type) {
                "DIAMOND" -> {
                    iv_treasure_chest_reward_img_3.load(R.mipmap.ic_diamond_big)
                }
                "GOLD" -> {
                    iv_treasure_chest_reward_img_3.load(R.mipmap.ic_gold_pile)
                }
                else -> {
                    iv_treasure_chest_reward_img_3.load(it.cover)
                }
            }
        }
        entity.activityRewardProps.getOrNull(4)?.let {
            when (it.type) {
                "DIAMOND" -> {
                    iv_treasure_chest_reward_img_5.load(R.mipmap.ic_diamond_big)
                }
                "GOLD" -> {
                    iv_treasure_chest_reward_img_5.load(R.mipmap.ic_gold_pile)
                }
                else -> {
                    iv_treasure_chest_reward_img_5.load(it.cover)
                }
            }
        }
    }

    private fun showWinnerUserList(entity: RoomBoxConfig) {
        // The layout manager and adapter are attached only once, the first time a completed level
        // is shown.
        if (rv_treasure_chest_rank.adapter == null) {
            rv_treasure_chest_rank.layoutManager = LinearLayoutManager(requireContext())
            rv_treasure_chest_rank.setHasFixedSize(true)
            rv_treasure_chest_rank.adapter = mRankAdapter
        }
        // Clears the previous winners before adding up to the first three profiles of this level.
        mRankAdapter.data.clear()
        id_tool_4.text = getString(R.string.top_contributor)
        // INVISIBLE keeps the group's space in the layout, while showProgressView hides the rank
        // list with GONE.
        id_radio_group.visibility = View.INVISIBLE
        rv_treasure_chest_rank.visibility = View.VISIBLE
        entity.winnerUserProfiles.getOrNull(0)?.let {
            mRankAdapter.addData(it)
        }
        entity.winnerUserProfiles.getOrNull(1)?.let {
            mRankAdapter.addData(it)
        }
        entity.winnerUserProfiles.getOrNull(2)?.let {
            mRankAdapter.addData(it)
        }
    }

    private fun showProgressView() {
        id_radio_group.visibility = View.VISIBLE
        rv_treasure_chest_rank.visibility = View.GONE
        id_tool_4.text = getString(R.string.current_progress)
    }

    override fun observe() {
        mViewModel.giftConfigLive.observe(this) {
            // Replaces the whole list, so a later emission overrides all earlier configs.
            mList.clear()
            mList.addAll(it)
        }
        mViewModel.gameProgressLive.observe(this) {
            when (it.status) {
                FLAG_PROGRESS_PROCESSING -> {
                    checkLv(it.rule.level)
                    // The ratio becomes the bar's percent width. For example, a contribution of 30
                    // against a milestone of 100 gives 0.3, which fills 30% of the bar's
                    // constrained width.
                    mCurrentProgress =
                        (it.currentContribution / it.rule.milestone).toFloat()
                    mCurrentLv = it.rule.level
                    updateProgressView(mCurrentLv)
                }
                FLAG_PROGRESS_COMPLETED -> {
                    // Only a completed level 5 changes the selected tab; any other completed level
                    // leaves the current selection as it is.
                    if (it.rule.level == 5) {
                        checkLv(5)
                    }
                }
                else -> {
                    // Any other status, such as not started, selects the level and empties the
                    // bar.
                    checkLv(it.rule.level)
                    id_tool_1.post {
                        val params = id_tool_1.layoutParams as ConstraintLayout.LayoutParams
                        params.matchConstraintPercentWidth = 0f
                        id_tool_1.layoutParams = params
                    }
                }
            }
        }
    }

    private fun updateProgressView(level: Int) {
        // Reads mCurrentLv and mCurrentProgress when the posted block runs, not when it is queued.
        id_tool_1.post {
            val params = id_tool_1.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = if (mCurrentLv == level) mCurrentProgress else 0f
            id_tool_1.layoutParams = params
        }
    }

    override fun getViewModelClass(): Class<TreasureChestVM> {
        return TreasureChestVM::class.java
    }

    fun addShowGiftPanelDialogCallback(callback: () -> Unit) {
        mShowGiftDialogCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the config request started in onViewCreated once the views are destroyed.
        configJob?.cancel()
    }
}
