/*
 * Pairs Int text and icon values for one grid button; only text is mutable.
 */
package com.calverex.common.entity

data class GridButtonEntity(var text: Int, val icon: Int)
