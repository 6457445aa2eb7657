/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMCallback,
 * the result of a call that returns nothing. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
