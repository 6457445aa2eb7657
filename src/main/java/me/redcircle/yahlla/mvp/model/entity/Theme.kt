package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class Theme(var id : String) : Serializable{

    private var useTheme: Boolean? = false
    fun getUseTheme(): Boolean? {
        return useTheme ?: false
    }

    fun setUseTheme(value: Boolean?) {
        this.useTheme = value
    }

    var themeBack: String? = ""
    var themeStatus: String = ""
}
