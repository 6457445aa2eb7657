/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): ServiceException, a failure answered
   by the OSS service. The stand-in service never answers one; the type is part of the upload callback. */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    /**
     * Takes only a message in this stub. The SDK's exception also carries the HTTP status code,
     * error code and request id.
     */
    public ServiceException(String message) {
        super(message);
    }
}
