/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMOfflinePushInfo,
 * the push details of a sent message (the callers send the defaults). */
package com.tencent.imsdk.v2;

/**
 * Empty here; the SDK's class sets push title, description and extras.
 */
public class V2TIMOfflinePushInfo {
}
