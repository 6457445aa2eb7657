/*
 * Groups weekly and monthly family rankings; the lists default to empty and single entries to
 * null.
 */
package com.calverex.common.entity

data class FamilyRankData(
    val weekDataList:List<FamilyInfo> = emptyList(),
    val monthDataList:List<FamilyInfo> = emptyList(),
    val monthData:FamilyInfo?=null,
    val weekData:FamilyInfo?=null,
)
