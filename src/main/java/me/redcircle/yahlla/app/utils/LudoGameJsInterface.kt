package me.redcircle.yahlla.app.utils

import me.redcircle.utils.listener.JsInterface

/** The Ludo page's bridge ("app") is the committed JsInterface: its calls go out as LudoGameEvent. */
typealias LudoGameJsInterface = JsInterface
