/*
 * An event type that carries the file path of a package to install.
 */
package me.redcircle.utils.repository

import com.calverex.common.event.BaseEvent

data class InstallAPPEvent ( val filePath:String): BaseEvent()
