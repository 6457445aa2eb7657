/*
 * Required type plus optional BigDecimal gold amounts and reward props, each null until set.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.entity.PropsResources
import java.math.BigDecimal

class DailySigninResult(val type: String) {
  var obtainGolds: BigDecimal? = null
  var rewardProps: PropsResources? = null
  var goldsBalance: BigDecimal? = null
}
