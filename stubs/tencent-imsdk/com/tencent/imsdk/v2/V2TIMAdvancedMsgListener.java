/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMAdvancedMsgListener,
 * told of every message another user sends to the logged-in user or to a group the user has joined. */
package com.tencent.imsdk.v2;

/**
 * Only new messages arrive here; the SDK's listener also reports revoked messages and read
 * receipts.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
