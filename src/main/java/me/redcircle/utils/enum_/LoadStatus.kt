/*
 * Four states of a load: in progress, failed, succeeded, and NULL.
 */
package me.redcircle.utils.enum_

enum class LoadStatus {

    LOADING,

    FAIL,

    SUCCESS,

    NULL

}
