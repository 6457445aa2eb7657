/*
 * Ticket number whose isChecked flag starts false and can change in place.
 */
package com.calverex.pan.entity

data class TicketsBean(val num: String, var isChecked: Boolean = false)
