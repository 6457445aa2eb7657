/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMSDKConfig,
 * the options handed to V2TIMManager.initSDK (none are needed by the in-process store). */
package com.tencent.imsdk.v2;

/**
 * Empty here; the SDK's config sets the log level, among others.
 */
public class V2TIMSDKConfig {
}
