/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): ClientException, a failure on the
   client side of an upload (here: the file could not be read or kept). */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
