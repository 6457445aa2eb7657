/*
 * Holds one bag entry; quantity is mutable text, empty by default, and giftConfig may be null.
 */
package com.calverex.common.entity

data class BagBean(val id: String, var quantity: String = "", val giftConfig: GiftConfig? = null)
