/*
 * Holds one photo record's author, size, identifiers and two URLs.
 */
package me.redcircle.utils.http

data class RandomPhoto(val author:String,val download_url:String,val height:Int,val id:String,val url:String,val width:Int)
