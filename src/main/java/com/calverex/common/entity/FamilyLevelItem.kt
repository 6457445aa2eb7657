/*
 * Holds one family level's limits, experience and artwork references, and derives local drawable
 * resources from its levelKey. Each getter is computed on every read from levelKey alone. Keys run
 * through BRONZE, SILVER and GOLD tiers of five steps each, and any other key, including the empty
 * default, gets a fallback image.
 */
package com.calverex.common.entity

import com.calverex.common.R
import java.io.Serializable

class FamilyLevelItem : Serializable {

    /**
     * Steps are written with repeated I's, so step four is BRONZE_IIII; a key such as BRONZE_IV
     * matches no branch below.
     */
    val levelKey = ""
    val levelExp = 0
    val maxMember = 0
    val maxManager = 0
    val avatarFrameCover = ""
    val avatarFrameSvg = ""
    val badgeCover = ""
    val badgeSvg = ""
    val levelBackgroundPicture = ""
    val giftCover = ""
    val giftSvg =""

    val levelIcon:Int get(){
        // Exact string match: an empty or unlisted key, such as lower-case "gold_i", gets the iron
        // icon.
        return when(levelKey){
            "BRONZE_I"->R.mipmap.ic_family_level_icon_bronze1
            "BRONZE_II"->R.mipmap.ic_family_level_icon_bronze2
            "BRONZE_III"->R.mipmap.ic_family_level_icon_bronze3
            "BRONZE_IIII"->R.mipmap.ic_family_level_icon_bronze4
            "BRONZE_IIIII"->R.mipmap.ic_family_level_icon_bronze5

            "SILVER_I"->R.mipmap.ic_family_level_icon_silver1
            "SILVER_II"->R.mipmap.ic_family_level_icon_silver2
            "SILVER_III"->R.mipmap.ic_family_level_icon_silver3
            "SILVER_IIII"->R.mipmap.ic_family_level_icon_silver4
            "SILVER_IIIII"->R.mipmap.ic_family_level_icon_silver5

            "GOLD_I"->R.mipmap.ic_family_level_icon_gold1
            "GOLD_II"->R.mipmap.ic_family_level_icon_gold2
            "GOLD_III"->R.mipmap.ic_family_level_icon_gold3
            "GOLD_IIII"->R.mipmap.ic_family_level_icon_gold4
            "GOLD_IIIII"->R.mipmap.ic_family_level_icon_gold5
            else -> R.mipmap.ic_family_level_icon_iron
        }

    }
    /**
     * Returns the icon one step above levelKey, and a tier's fifth step leads to the next tier's
     * first, e.g. BRONZE_IIIII gives silver1. An unlisted key gives bronze1.
     */
    val nextLevelIcon:Int get(){
        return when(levelKey){
            "BRONZE_I"->R.mipmap.ic_family_level_icon_bronze2
            "BRONZE_II"->R.mipmap.ic_family_level_icon_bronze3
            "BRONZE_III"->R.mipmap.ic_family_level_icon_bronze4
            "BRONZE_IIII"->R.mipmap.ic_family_level_icon_bronze5
            "BRONZE_IIIII"->R.mipmap.ic_family_level_icon_silver1

            "SILVER_I"->R.mipmap.ic_family_level_icon_silver2
            "SILVER_II"->R.mipmap.ic_family_level_icon_silver3
            "SILVER_III"->R.mipmap.ic_family_level_icon_silver4
            "SILVER_IIII"->R.mipmap.ic_family_level_icon_silver5
            "SILVER_IIIII"->R.mipmap.ic_family_level_icon_gold1

            "GOLD_I"->R.mipmap.ic_family_level_icon_gold2
            "GOLD_II"->R.mipmap.ic_family_level_icon_gold3
            "GOLD_III"->R.mipmap.ic_family_level_icon_gold4
            "GOLD_IIII"->R.mipmap.ic_family_level_icon_gold5
            // the top level has no next level and shows itself
            "GOLD_IIIII"->R.mipmap.ic_family_level_icon_gold5
            else -> R.mipmap.ic_family_level_icon_bronze1
        }

    }

    val backgroundByRole:Int get() {
        // The checks run top to bottom and the first substring hit wins, so only the tier word
        // matters, e.g. SILVER_III gives the silver background.
        return when{
            levelKey.contains("BRONZE")-> R.mipmap.ic_family_bg_black
            levelKey.contains("SILVER")-> R.mipmap.ic_family_bg_silver
            levelKey.contains("GOLD")-> R.mipmap.ic_family_bg_gold
            else -> R.mipmap.ic_family_bg_bronze
        }
    }
}
