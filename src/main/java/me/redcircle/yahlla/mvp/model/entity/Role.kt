/*
 * Wraps role resources as USER and ROOM lists of entries, each naming a resource, its auth value
 * and its group.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable
import java.util.ArrayList

class Role(val resources: Resources): Serializable {
    class Resources(val USER: ArrayList<RoleType>, val ROOM: ArrayList<RoleType>):Serializable{
        class RoleType(
            val id: String, val resourceName: String,
            val auth: String, val groupName: String
        ):Serializable
    }
}
