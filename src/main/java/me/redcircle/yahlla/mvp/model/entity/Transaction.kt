/*
 * Holds a receipt, transaction and product as three mutable, Java-serializable strings.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

/**
 * Any string is accepted, since no field is checked.
 */
class Transaction(var receipt: String, var transaction_: String, var product: String) : Serializable {
}
