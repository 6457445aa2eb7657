/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk, a cloud service with no host here):
   OSSClient, built by OSSFileUploadManager for the app's upload wrapper. An upload keeps the file's bytes under
   the app's files folder (oss/<bucket>/<object key>); presignPublicObjectURL answers the file: URL of the kept
   copy, so the app can show what it uploaded. */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class OSSClient {
    private final File root;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider,
                     ClientConfiguration conf) {
        this.root = new File(context.getApplicationContext().getFilesDir(), "oss");
    }

    private File objectFile(String bucketName, String objectKey) {
        return new File(new File(root, bucketName), objectKey);
    }

    /** Keeps the request's file; answers with the MD5 of its bytes as the ETag. */
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            File parent = target.getParentFile();
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = new FileInputStream(request.getUploadFilePath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    md5.update(buffer, 0, n);
                }
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
            return new PutObjectResult(eTag.toString());
        } catch (Exception e) {
            throw new ClientException(e.toString(), e);
        }
    }

    /** Uploads at once, on the calling thread, and answers the callback before returning. */
    public OSSAsyncTask<PutObjectResult> asyncPutObject(
            PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectResult result = null;
        try {
            result = putObject(request);
        } catch (ClientException e) {
            if (completedCallback != null) completedCallback.onFailure(request, e, null);
        } catch (ServiceException e) {
            if (completedCallback != null) completedCallback.onFailure(request, null, e);
        }
        if (result != null && completedCallback != null) {
            completedCallback.onSuccess(request, result);
        }
        return new OSSAsyncTask<>(result);
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return Uri.fromFile(objectFile(bucketName, objectKey)).toString();
    }
}
