/*
 * Groups wealth and charm level artwork, each with a back cover, an optional ribbon and icon
 * entries keyed by level range.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class LevelResources(val wealth: Resources) {

    class Resources(var backCover: String) : Serializable {

        var ribbon: String? = null

        var resources: ArrayList<LevelIcon> = arrayListOf()

        class LevelIcon(
            var levelRange: String,

            var levelIcon: String,

            var levelSpecial: String
        ) : Serializable
    }

    /**
     * Unlike wealth, this is nullable and can only be set inside this class.
     */
    var charm: Resources? = null
        private set
}
