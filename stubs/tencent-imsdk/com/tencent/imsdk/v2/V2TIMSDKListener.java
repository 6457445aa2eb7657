/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMSDKListener,
 * told when the account is logged in elsewhere or its signature has expired. */
package com.tencent.imsdk.v2;

/**
 * Only these two callbacks here; the SDK's listener also reports connection state.
 */
public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
