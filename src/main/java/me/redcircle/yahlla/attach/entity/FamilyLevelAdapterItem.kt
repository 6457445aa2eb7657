/*
 * One row's data: a title plus an optional link and image resource id.
 */
package me.redcircle.yahlla.attach.entity

data class FamilyLevelAdapterItem(
    val title: String = "",
    val link: String? = null,
    val imgRes: Int? = null
)
