/*
 * Subclassing TypeToken lets Gson read RedWalletBroadCase as the target type when parsing.
 */
package me.redcircle.yahlla.main

import com.google.gson.reflect.TypeToken
import me.redcircle.yahlla.attach.entity.RedWalletBroadCase

class MainVMClosure : TypeToken<RedWalletBroadCase>()
