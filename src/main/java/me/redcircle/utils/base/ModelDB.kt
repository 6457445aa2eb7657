/*
 * Gives MainActivity its start-up user data. getMe returns the cached login only when logged in
 * and a profile exists. getProfile fetches the user detail and wraps it in a Profile, which
 * exposes the equipped frame, headwear and GIF avatar as Dress URLs.
 */
package me.redcircle.utils.base

import com.calverex.common.entity.RegisterEntity
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

/**
 * MainActivity 启动时读取的用户模型：登录用户（CacheUtil 中的登录数据）和他正在使用的装扮（用户详情里的头像框、头饰、动图头像）
 */
object ModelDB {

    fun modelDao() = ModelDao

    object ModelDao {
        /** 当前登录用户；未登录时为 null */
        suspend fun getMe(): RegisterEntity? = CacheUtil.getLoginUser().takeIf { CacheUtil.isLogin() && it.userProfile != null }

        /** 用户正在使用的装扮；请求失败时为 null */
        suspend fun getProfile(id: String): Profile? = runCatching {
            // Any exception from the request is caught by runCatching, so failure yields null.
            HttpManager.get().create(APIService::class.java).getUserById(id, true).apiData
        }.getOrNull()?.let { Profile(it) }
    }

    class Profile(private val detail: UserInfoDetail) {
        class Dress(val url: String?)

        /**
         * Takes the first prop that is in use and whose resource type matches. Dress.url is null
         * when there is none.
         */
        private fun used(type: String) = Dress(detail.useProps.firstOrNull { it.useProps && it.propsResources.type == type }?.propsResources?.sourceUrl)

        val frame = used("AVATAR_FRAME")
        val headwear = used("HEADWEAR")
        /**
         * Only an avatar ending in .gif counts, matched case-insensitively, so "a.GIF" qualifies;
         * otherwise the URL is null.
         */
        val gif = Dress(detail.userProfile?.avatar?.takeIf { it.endsWith(".gif", true) })
    }
}
