package me.redcircle.yahlla.mvp.ui.activity.main.home

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

/**
 * 系统主题: the room themes the system offers, listed and set as the room's theme as MyThemeFragment does with the
 * user's own themes.
 */
class SystemThemeFragment : MyThemeFragment() {

    override suspend fun loadThemes() = HttpManager.get().create(APIService::class.java).getSysTheme().getAPIData()
}
