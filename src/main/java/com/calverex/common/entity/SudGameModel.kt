/*
 * Describes a game entry parsed from JSON by Gson, with its display size and whether it runs full
 * screen.
 */
package com.calverex.common.entity

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default, so every other key may be absent; the price property is read from the
 * "amounts" key.
 */
data class SudGameModel(
    @SerializedName("cover") val cover: String = "",
    @SerializedName("gameCode") val gameCode: String = "0",
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String = "",
    @SerializedName("amounts") val price: String = "",
    @SerializedName("gameOrigin") val gameOrigin: String = "",

    @SerializedName("height") val height: Float = 0f,
    @SerializedName("width") val width: Float = 0f,
    @SerializedName("fullScreen") val fullScreen: Boolean = false,
)
