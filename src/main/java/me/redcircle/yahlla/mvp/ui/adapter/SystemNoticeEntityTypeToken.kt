/*
 * Supplies the Gson type that turns system notice JSON into SystemNoticeEntity.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.SystemNoticeEntity

class SystemNoticeEntityTypeToken : TypeToken<SystemNoticeEntity>() {
}
