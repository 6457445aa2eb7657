/* Stand-in for the Yahlla backend (see Backend): the login-and-registration endpoints of the third-party sign-in
 * (Google, Facebook). An account is bound to (authType, openId) when it registers; a later third-party login
 * with that open id signs it in, an unknown one is answered with error 4000 (not registered). */
package com.calverex.backend

import com.google.gson.JsonObject

fun Backend.loginEndpoints() {
    post("account/third/party/login", auth = false) { request ->
        val key = request.body.text("authType") + ":" + request.body.text("openId")
        val account = accounts.firstOrNull { it.openId == key } ?: throw Backend.Failure(4000, "The account is not registered")
        session(account, justRegister = false)
    }
    post("account/v3/register", auth = false) { request ->
        val key = request.body.text("type") + ":" + request.body.text("openId")
        if (accounts.any { it.openId == key }) throw Backend.Failure(1004, "The account already exists")
        val info = request.body.getAsJsonObject("baseInfoParam") ?: JsonObject()
        val account = Backend.Account((accounts.size + 1).toString(), (10000000 + accounts.size + 1).toString(),
            "", "", "", info.text("userNickname"))
        account.openId = key
        account.avatar = info.text("userAvatar")
        accounts += account
        session(account, justRegister = true)
    }
}

/** The text field [name], empty when absent or null. */
fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
