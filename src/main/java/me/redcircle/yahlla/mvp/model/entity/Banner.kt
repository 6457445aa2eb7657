/*
 * Banner item with a type defaulting to 0, a url and a playUrl.
 */
package me.redcircle.yahlla.mvp.model.entity

class Banner(
    var type:Int = 0,
    var url: String,
    var playUrl: String
){
}
