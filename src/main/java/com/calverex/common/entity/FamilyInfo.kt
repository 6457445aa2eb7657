/*
 * Holds a family's profile, level and membership data as a Parcelable value, and turns the
 * nullable levelKey into drawable resource ids and an avatar frame. The level keys are matched as
 * TIER_ROMAN strings: the exact key picks the level icons, while the tier substring picks the
 * backgrounds. A null, blank or unknown key falls back to the iron icon or to the default
 * backgrounds, and it also suppresses the avatar frame.
 */
package com.calverex.common.entity

import android.os.Parcelable
import com.calverex.common.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor properties, so the computed getters below are
 * worked out again from levelKey after unparcelling.
 */
@Parcelize
data class FamilyInfo(
    val avatarFrameCover: String,//头像框
    val avatarFrameSvg: String? = "",//头像框
    val badgeCover: String,
    val badgeSvg: String,
    val currentExp: Int, val currentMember: Int=0,
    val familyAccount: Int,
    val familyAvatar: String= "http://images.example/default_avatar.webp",
    val familyId: Long=0,
    val familyName: String, val familyNotice: String,
    val levelBackgroundPicture: String,
    val levelExp: Int,
    val levelKey: String?="",
    val maxMember: Int=0,
    val familyRole: String,
    val exp: String="",
):Parcelable{
    /**
     * Matches the full key exactly, so "GOLD_II" gives gold2, while null, an empty string or any
     * other key gives the iron icon.
     */
    val levelIcon: Int get() {
        return when (levelKey) {
            "SILVER_III" -> R.mipmap.ic_family_level_icon_silver3
            "GOLD_III" -> R.mipmap.ic_family_level_icon_gold3
            "BRONZE_IIIII" -> R.mipmap.ic_family_level_icon_bronze5
            "SILVER_IIII" -> R.mipmap.ic_family_level_icon_silver4
            "SILVER_IIIII" -> R.mipmap.ic_family_level_icon_silver5
            "SILVER_II" -> R.mipmap.ic_family_level_icon_silver2
            "GOLD_IIIII" -> R.mipmap.ic_family_level_icon_gold5
            "BRONZE_IIII" -> R.mipmap.ic_family_level_icon_bronze4
            "GOLD_II" -> R.mipmap.ic_family_level_icon_gold2
            "BRONZE_III" -> R.mipmap.ic_family_level_icon_bronze3
            "BRONZE_I" -> R.mipmap.ic_family_level_icon_bronze1
            "SILVER_I" -> R.mipmap.ic_family_level_icon_silver1
            "GOLD_IIII" -> R.mipmap.ic_family_level_icon_gold4
            "BRONZE_II" -> R.mipmap.ic_family_level_icon_bronze2
            "GOLD_I" -> R.mipmap.ic_family_level_icon_gold1
            else -> R.mipmap.ic_family_level_icon_iron
        }
    }
    /**
     * Returns the icon one step above levelKey: the fifth numeral of a tier rolls over to the next
     * tier's first ("BRONZE_IIIII" gives silver1), GOLD_IIIII stays at gold5, and any unmatched
     * key, as in the iron case, points to bronze1.
     */
    val nextLevelIcon: Int get() {
        return when (levelKey) {
            "SILVER_III" -> R.mipmap.ic_family_level_icon_silver4
            "GOLD_III" -> R.mipmap.ic_family_level_icon_gold4
            "BRONZE_IIIII" -> R.mipmap.ic_family_level_icon_silver1
            "SILVER_IIII" -> R.mipmap.ic_family_level_icon_silver5
            "SILVER_IIIII" -> R.mipmap.ic_family_level_icon_gold1
            "SILVER_II" -> R.mipmap.ic_family_level_icon_silver3
            "GOLD_IIIII" -> R.mipmap.ic_family_level_icon_gold5
            "BRONZE_IIII" -> R.mipmap.ic_family_level_icon_bronze5
            "GOLD_II" -> R.mipmap.ic_family_level_icon_gold3
            "BRONZE_III" -> R.mipmap.ic_family_level_icon_bronze4
            "BRONZE_I" -> R.mipmap.ic_family_level_icon_bronze2
            "SILVER_I" -> R.mipmap.ic_family_level_icon_silver2
            "GOLD_IIII" -> R.mipmap.ic_family_level_icon_gold5
            "BRONZE_II" -> R.mipmap.ic_family_level_icon_bronze3
            "GOLD_I" -> R.mipmap.ic_family_level_icon_gold2
            else -> R.mipmap.ic_family_level_icon_bronze1
        }
    }

    val backgroundByRole:Int get(){
        return when {
            // isNullOrBlank smart-casts levelKey to non-null for the contains checks below; the
            // tiers are tested in the order Bronze, Silver, Gold, so "SILVER_II" yields top_2.
            levelKey.isNullOrBlank() -> R.drawable.shape_gradient_family_top_default
            levelKey.contains("BRONZE") -> R.drawable.shape_gradient_family_top_3
            levelKey.contains("SILVER") -> R.drawable.shape_gradient_family_top_2
            levelKey.contains("GOLD") -> R.drawable.shape_gradient_family_top_4
            else -> R.drawable.shape_gradient_family_top_default
        }
    }

    /**
     * Uses the same tier selection as backgroundByRole but returns the 2-suffixed drawable set.
     */
    val backgroundByRole2:Int get(){
        return when {
            levelKey.isNullOrBlank() -> R.drawable.shape_gradient_family_top_default2
            levelKey.contains("BRONZE") -> R.drawable.shape_gradient_family_top_32
            levelKey.contains("SILVER") -> R.drawable.shape_gradient_family_top_22
            levelKey.contains("GOLD") -> R.drawable.shape_gradient_family_top_42
            else -> R.drawable.shape_gradient_family_top_default2
        }
    }

    /**
     * Gives the rounded card background for each tier; when there is no level or the tier is
     * unknown, the iron shape is used.
     */
    val backgroundDrawable: Int get() {
       return when {
           levelKey.isNullOrBlank() -> R.drawable.shape_radius9_family_iron
           levelKey.contains("BRONZE") -> R.drawable.shape_radius9_family_bronze
           levelKey.contains("SILVER") -> R.drawable.shape_radius9_family_silver
           levelKey.contains("GOLD") -> R.drawable.shape_radius9_family_gold
           else -> R.drawable.shape_radius9_family_iron
       }
    }

    /**
     * Returns an empty string when no level is set; otherwise it returns avatarFrameSvg, which can
     * itself be null.
     */
    fun getAvatarFrame(): String? {
        return if (levelKey.isNullOrBlank()) "" else avatarFrameSvg
    }
}
