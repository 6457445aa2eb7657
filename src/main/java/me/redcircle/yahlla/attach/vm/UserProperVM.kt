/*
 * View model for the current user's props: it loads the props of one type into propListLive and
 * switches a prop on or off, reporting completion through switchLive. After loading, the prop
 * marked as in use is cached in MainConst according to its resource type.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.PropsItem
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

class UserProperVM : BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val propListLive = MutableLiveData<List<PropsItem>>()
    val switchLive = MutableLiveData<Boolean>()

    fun switchProp(id: String, type: String, unload: Boolean) = launch {
        // Booleans go into the request as text, so unload becomes "unload:true" or "unload:false".
        apiService.propsSwitch(HttpUtils.paramToJson("type:$type", "propsId:$id", "unload:$unload")).isSuccess()
        switchLive.postValue(true)
    }

    fun getProps(type: String) = launch({
        apiService.getMyPropsList(type, InfoUtils.getUser().id)
            .getAPIData()
            .also {
                propListLive.postValue(it)

                // Only the first item with useProps set is cached: an in-use item whose resource
                // type is CHAT_BUBBLE goes to setBubbleProps, and any other type or missing
                // resources caches nothing.
                it.find { b -> b.useProps }?.propsResources?.let { resources ->
                    when (resources.type) {
                        "NOBLE_VIP" -> {
                            MainConst.Props.Cache.setNobleVIP(resources)
                        }
                        "CHAT_BUBBLE" -> {
                            MainConst.Props.Cache.setBubbleProps(resources)
                        }
                        else -> {
                        }
                    }
                }
            }
    }, {
        // The second block given to launch posts an empty list, so observers see no props instead
        // of keeping the previous list.
        propListLive.postValue(emptyList())
    })

}
