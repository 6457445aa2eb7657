/*
 * Shows three switches for the tourist mic, tourist text and music settings of the current voice
 * room, starting from the room's stored values. Each toggle is sent through RoomVM.roomSetting,
 * while a loading indicator follows the view model's load status.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.calverex.common.entity.LoadStatus
import com.calverex.common.entity.VoiceRoomEntity

import kotlinx.android.synthetic.main.activity_tourist_setting.*

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.room.RoomVM

/**
 *@Description 游客设置
 */

class TouristSettingActivity : BaseVMActivity<RoomVM>() {
    /**
     * Read from VoiceRoom on every access rather than cached, so each use sees the current room
     * entity.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_tourist_setting
    }

    override fun getViewModelClass(): Class<RoomVM> = RoomVM::class.java

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }
        //初始化默认值
        switch_mic.isChecked = mRoomEntity?.roomSetting?.touristMike == true
        switch_text.isChecked = mRoomEntity?.roomSetting?.touristMsg == true
        switch_music.isChecked = mRoomEntity?.roomSetting?.allowMusic == true
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // new value, sent as "true" or "false". Each call passes only the one setting that
        // changed.
        switch_mic.setOnClickListener {
            mViewModel.roomSetting(touristMike = switch_mic?.isChecked.toString())
        }
        switch_text.setOnClickListener {
            mViewModel.roomSetting(touristMsg = switch_text?.isChecked.toString())
        }
        switch_music.setOnClickListener {
            mViewModel.roomSetting(allowMusic = switch_music?.isChecked.toString())
        }
    }

    override fun observe() {
        // Shows loading only for LOADING and dismisses it for every other status.
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.LOADING) {
                this@TouristSettingActivity.showLoading()
            } else {
                this@TouristSettingActivity.dismissLoading()
            }
        }
    }
}
