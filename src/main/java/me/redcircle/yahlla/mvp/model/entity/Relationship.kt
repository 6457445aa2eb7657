/*
 * Pairs an id with a user profile; Gson reads the profile from the JSON key userProfile.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Relationship (val id: String, // ID
        @SerializedName(value = "userProfile")
        var followInfo: UserInfo):Serializable{
}
