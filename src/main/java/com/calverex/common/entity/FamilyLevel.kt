/*
 * Pairs a levelType label with its list of FamilyLevelItem entries.
 */
package com.calverex.common.entity

data class FamilyLevel(
    val level: List<FamilyLevelItem>,
    val levelType: String
)
