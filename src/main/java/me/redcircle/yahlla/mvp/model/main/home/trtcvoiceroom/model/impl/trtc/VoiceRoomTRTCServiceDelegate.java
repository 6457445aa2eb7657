/*
 * Callback contract through which a TRTC-based voice room service passes SDK events upward:
 * errors, anchors entering or leaving and their audio state, periodic statistics, volume and
 * network-quality reports, and connection loss and recovery.
 */
package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.impl.trtc;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public interface VoiceRoomTRTCServiceDelegate {

    void onError(int errorCode, String errorMsg);

    void onTRTCAnchorEnter(String sdkUserId);

    void onTRTCAnchorExit(String sdkUserId);

    void onTRTCAudioAvailable(String sdkUserId, boolean available);

    void onStatistics(TRTCStatistics statistics);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    /**
     * The first argument is a single quality value, passed separately from the list of quality
     * values in the second.
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();
}
