/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): TUIKit,
 * the static entry: init, login/logout, group join and send, profile edit and the IM event listeners, all on the
 * IM stand-in (V2TIMManager). */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final String TAG = "TUIKit";
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();
    private static Context appContext;

    static {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (IMEventListener l : listeners) l.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : listeners) l.onUserSigExpired();
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener l : listeners) l.onNewMessage(msg);
            }
        });
    }

    /** Called once per app start: screens of an earlier start (a test's earlier app) no longer listen. */
    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
        listeners.clear();
        // Here initSDK gets null for both the SDK config and its listener, unlike TUIKit, whose
        // init also takes a TUIKitConfigs and passes its SDK config on.
        V2TIMManager.getInstance().initSDK(appContext, sdkAppID, null, null);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(TAG, code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(TAG, code, desc);
            }
        });
    }

    public static void joinGroup(String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, "", logged("joinGroup " + groupId));
    }

    public static void sendGroupMessage(V2TIMMessage message, String groupId) {
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e(TAG, "sendGroupMessage " + groupId + " failed: " + code + " " + desc);
                    }
                });
    }

    /** Sets the non-null fields on the logged-in user's IM profile. */
    public static void modifySelfProfile(String faceUrl, String nickName, String signature) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setFaceUrl(faceUrl);
        info.setNickname(nickName);
        info.setSelfSignature(signature);
        V2TIMManager.getInstance().setSelfInfo(info, logged("modifySelfProfile"));
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    private static V2TIMCallback logged(String what) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, what + " failed: " + code + " " + desc);
            }
        };
    }
}
