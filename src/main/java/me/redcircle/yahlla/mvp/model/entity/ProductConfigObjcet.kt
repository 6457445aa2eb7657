/*
 * Groups product configs into two lists and two single recommended products; every field starts
 * null, so readers must check before use.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable
import java.util.ArrayList

class ProductConfigObjcet: Serializable{
    var productConfigs: ArrayList<ProductConfigModel>? = null
    var candyMallProducts: ArrayList<ProductConfigModel>? = null
    var recommendProduct: ProductConfigModel? = null
    var recommendSubProduct: ProductConfigModel? = null
}
