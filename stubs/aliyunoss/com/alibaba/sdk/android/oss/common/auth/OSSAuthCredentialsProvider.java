/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk, a cloud service with no host here):
   OSSAuthCredentialsProvider, the STS-server credential source OSSFileUploadManager names. No token is fetched:
   uploads here need none. */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider {
    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public String getAuthServerUrl() {
        return authServerUrl;
    }
}
