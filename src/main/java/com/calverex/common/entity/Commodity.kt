/*
 * Groups a commodity's id, its diamond and props price lists, and its props resources.
 */
package com.calverex.common.entity

data class Commodity(val diamondPrices: List<PropsPrice>, val id: String, val propsPrices: List<PropsPrice>, val propsResources: PropsResources)
