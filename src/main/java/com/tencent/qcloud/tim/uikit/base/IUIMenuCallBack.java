/*
 * Callback contract that reports a menu click to its listener as one int code.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIMenuCallBack {
    void onClick(int retuenType);
}
