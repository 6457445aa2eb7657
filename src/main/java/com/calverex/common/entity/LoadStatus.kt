package com.calverex.common.entity

enum class LoadStatus {
    LOADING,//正在加载
    FAIL,//请求失败
    SUCCESS,//请求成功
    NULL,//数据为空
}
