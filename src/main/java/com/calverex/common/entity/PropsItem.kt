/*
 * Holds one entitlement record parsed from JSON by Gson, with defaults for every field. Four
 * checks gate features by first requiring the entitlement to be in use, then matching the resource
 * name against VipType tiers. The item also reports a fixed list view type.
 */
package com.calverex.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.calverex.common.VipType

/**
 * desc  集所有权益的一个
 */
data class PropsItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("expireTime")
    val expireTime: Long = 0,
    @SerializedName("propsResources")
    val propsResources: PropsResources = PropsResources(),
    @SerializedName("useProps")
    var useProps: Boolean = false,
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("propsPrices")
    var propsPrices: List<PropsPrice> = emptyList(),
    @SerializedName("diamondPrices")
    var diamondPrices: List<PropsPrice> = emptyList()
) : MultiItemEntity {

    /**
     * 是否有上传主题
     */
    fun canUploadTheme(): Boolean {
        // An entitlement that is not in use grants nothing, whatever its tier.
        if (!useProps) return false
        val name = propsResources.name
        // Theme upload is the widest grant, covering KING, DUKE and MARQUIS.
        return name == VipType.KING.type || name == VipType.DUKE.type || name == VipType.MARQUIS.type
    }

    /**
     * 是否有发消息权益
     */
    fun canSendMsg(): Boolean {
        if (!useProps) return false
        val name = propsResources.name
        return name == VipType.KING.type || name == VipType.DUKE.type
    }

    /**
     * 是否有上座权益
     */
    fun canUpSeat(): Boolean {
        if (!useProps) return false
        // Seat access is the narrowest grant: KING only.
        return propsResources.name == VipType.KING.type
    }

    /**
     * 是否有房间锁座权益
     */
    fun canLockRoom(): Boolean {
        if (!useProps) return false
        val name = propsResources.name
        return name == VipType.KING.type || name == VipType.DUKE.type
    }

    /**
     * Every PropsItem reports the same view type, so a multi-item adapter renders them all with
     * one layout.
     */
    override fun getItemType(): Int
        =1005

}
