/*
 * Serializable theme state made of an id, a nullable use flag, a background string and a status
 * string.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class Theme(var id : String) : Serializable{

    var useTheme: Boolean? = false
    /**
     * The JvmName keeps this function from clashing with the getter generated for useTheme, and it
     * returns false when the stored value is null.
     */
    @JvmName("useThemeOf") fun getUseTheme(): Boolean? {
        return useTheme ?: false
    }

    @JvmName("setUseThemeOf") fun setUseTheme(value: Boolean?) {
        this.useTheme = value
    }

    var themeBack: String? = ""
    var themeStatus: String = ""
}
