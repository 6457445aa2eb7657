/*
 * Lists the two currencies; each carries its own name as its type string.
 */
package com.calverex.common.enum_

/**
 * 金币：GOLD
 * 钻石：DIAMOND
 */
enum class Currency(val type: String) {
    GOLD("GOLD"),
    DIAMOND("DIAMOND"),
}
