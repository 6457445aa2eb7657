/*
 * Subclassing TypeToken lets Gson read LotteryUser as the target type when parsing.
 */
package me.redcircle.yahlla.main

import com.google.gson.reflect.TypeToken
import com.calverex.gridslot.event.LotteryUser

class MainVMClosure2 : TypeToken<LotteryUser>()
