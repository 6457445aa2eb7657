/*
 * Callback contract that passes one CustomMessageData value back through returnData.
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.component.custom.CustomMessageData;

public interface ICustomCallBack {
    void returnData(CustomMessageData data);
}
