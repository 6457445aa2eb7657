/* Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC, native audio + cloud RTC, not served):
 * TRTCStatistics, the network and device statistics a room reports; the stand-in room has none to report. */
package com.tencent.trtc;

public class TRTCStatistics {
}
