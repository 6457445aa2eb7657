/*
 * Event carrying an optional ID type and search text.
 */
package me.redcircle.yahlla.attach.event

import me.redcircle.yahlla.app.event.BaseEvent

data class IDStoreEvent(
        val idType: String? = null,
        val searchText: String? = null

) : BaseEvent()
