/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): PutObjectResult, the answer to a
   finished upload. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() { return eTag; }
}
