/*
 * Uploads a local image to Alibaba Cloud OSS in stages. upload hands off to compressAndUpload,
 * which compresses the file, checks its size against a megabyte limit and asks the app server for
 * an upload policy. uploadToOss then signs and sends the object with that policy and blocks until
 * the put finishes. Results reach the caller only through the ResponseCallback: onSuccess with a
 * PostFile parsed from the OSS server-callback body, or onFailure(null) on every failure path,
 * which also shows a toast through the application context.
 */
package com.daltaza.atinvoice.utils.annotation;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.FilePolicy;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UploadOSSPolicyRequest;
import com.daltaza.atinvoice.utils.common.FileUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageCompressor;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;

/**
 * 处理图片压缩与阿里云OSS上传的工具类 OssUploader.java
 *
 */
public class OssUploader {

    /**
     * Log tag for the FormatUtils.log calls in uploadToOss and the policy callback; the
     * compression logs use their own literal labels.
     */
    private String TAG = OssUploader.class.getSimpleName();

    /**
     * A non-empty localPath supplies the body and content is then ignored; otherwise content is
     * uploaded. The policy supplies endpoint, bucket, key, content type, ACL, callback value and
     * signing keys.
     */
    private void uploadToOss(final FilePolicy policy, final String localPath, final byte[] content, final ResponseCallback<PostFile> callback) {
        String endPoint = policy.getEndpoint();
        FormatUtils.log(TAG, "endPoint=" + endPoint);

        // 配置类如果不设置，会有默认配置。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        //初始化阿里云OSS
        OSS oss = new OSSClient(FeiKongBaoApplication.application, endPoint, new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                String acceSec = policy.getAccessKeySecret();
                return OSSUtils.sign(policy.getAccessKeyId(), acceSec, content);
            }
        });
        PutObjectRequest put;
        if (!TextUtils.isEmpty(localPath)) {
            put = new PutObjectRequest(policy.getBucket(), policy.getKey(), localPath);
        } else {
            put = new PutObjectRequest(policy.getBucket(), policy.getKey(), content);
        }

        // 新建一个ObjectMetadata对象
        ObjectMetadata meta = new ObjectMetadata();
        // 设置文件类型
        meta.setContentType(policy.getContentType());
        // The policy's ACL and callback values are attached as user metadata under these header
        // names.
        meta.addUserMetadata("x-oss-object-acl", policy.getObjectAcl());
        meta.addUserMetadata("x-oss-callback", policy.getCallBack());
        put.setMetadata(meta);

        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                FormatUtils.log(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });

        //上传并等待结束
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Client and service exceptions are checked independently, so when both are non-null
            // two toasts appear and callback.onFailure runs twice.
            public void onFailure(final PutObjectRequest requst, final ClientException clientException, final ServiceException serviceException) {
                //输出异常
                if (clientException != null) {
                    // 客户端异常，如网络异常等

                    clientException.printStackTrace();
                    // A client-side failure shows a fixed upload-failure string, while a service
                    // failure below shows the OSS error code joined to its message.
                    ToastUtils.show(FeiKongBaoApplication.application, R.string.toast_upload_failure);
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }

                if (serviceException != null) {
                    // 服务端异常
                    ToastUtils.show(FeiKongBaoApplication.application, serviceException.getErrorCode() + serviceException.getMessage());
                    FormatUtils.log(TAG, "ErrorCode" + serviceException.getErrorCode());
                    FormatUtils.log(TAG, "RequestId" + serviceException.getRequestId());
                    FormatUtils.log(TAG, "HostId" + serviceException.getHostId());
                    FormatUtils.log(TAG, "RawMessage" + serviceException.getRawMessage());
                    FormatUtils.log(TAG, "message" + serviceException.getMessage());
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }
            }

            // A successful put is not enough: the server callback body must be non-empty JSON
            // whose code is 200. Only then is its data field parsed into a PostFile; an empty body
            // or any other code ends in onFailure(null).
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                //上传成功
                FormatUtils.log(TAG, "UploadSuccess");
                FormatUtils.log(TAG, "ETag" + result.getETag());
                FormatUtils.log(TAG, "RequestId" + result.getRequestId());


                final String serverCallback = result.getServerCallbackReturnBody();
                FormatUtils.log(TAG, "serverCallback==" + serverCallback);
                if (!TextUtils.isEmpty(serverCallback)) {
                    int code = JsonUtils.getInt(serverCallback, ApiConstants.ResponseKeys.CODE);
                    String data = JsonUtils.getString(serverCallback, ApiConstants.ResponseKeys.DATA);
                    if (code == 200) {

                        if (callback != null) {
                            final PostFile postFile = JsonUtils.fromJson(data, PostFile.class);
                            callback.onSuccess(postFile);
                        }
                        return;
                    }

                }
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
        // Blocks the calling thread until the put finishes, so the policy log line after the
        // uploadToOss call runs only after the upload.
        task.waitUntilFinished();

    }

    /**
     * 压缩图片后上传
     */
    private void compressAndUpload(final String path, final int maxSizeMb, final String bizCode, final ResponseCallback<PostFile> callback) {

        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }

        final File fileImg = new File(path);
        FormatUtils.log("压缩图片路径", path);

        FormatUtils.log("开始压缩前的大小", String.valueOf(FileUtils.getFileSize(fileImg)));
        ImageCompressor mCompressor = new ImageCompressor();
        // The compressed copy, not the original, is what gets size-checked and uploaded; a null or
        // missing result fails at once.
        final File file = mCompressor.compress(fileImg); //压缩好的图片
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        FormatUtils.log("最后压缩的大小", String.valueOf(FileUtils.getFileSize(file)));
        long fileSize = file.length();
        // The limit is in megabytes: with maxSizeMb 2 it is 2 × 1024 × 1024 = 2,097,152 bytes, so
        // a 2,500,000-byte compressed file is rejected with a toast naming 2.
        if (fileSize > maxSizeMb * 1024 * 1024) {
            String stringFormat = FeiKongBaoApplication.application.getString(R.string.toast_file_max_size);
            ToastUtils.show(FeiKongBaoApplication.application, String.format(stringFormat, String.valueOf(maxSizeMb)));
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }

        String fileName = file.getName();
        // The dot is searched in the original path, not the compressed file's name; a path with no
        // dot, or an empty compressed file, fails with the file_error toast.
        int pos = path.lastIndexOf(".");
        if ((fileSize > 0) && pos >= 0) {

            UploadOSSPolicyRequest req = new UploadOSSPolicyRequest();
            req.setSize(Integer.valueOf("" + fileSize));
            req.setBizCode(bizCode);
            // The policy request carries the full original path as the file name, with the
            // compressed size and the business code.
            req.setFileName(path);
            RequestParams params = new RequestParams();
            params.setBody(req);
            //获取Oss策略
            ApiEndpoints.fetchOssPolicy(params, new ApiCallback<BaseResponse<FilePolicy>>() {

                @Override
                protected void onSuccess(int code, String message, String data, BaseResponse<FilePolicy> response) {
                    // The app server marks a usable policy with code 10000, unlike the 200
                    // expected in the OSS callback body; any other code is routed to onFailure
                    // with the server message.
                    if (code == 10000) {
                        uploadToOss(response.getData(), file.getAbsolutePath(), null, callback);
                        FormatUtils.log(TAG, "policy=" + response.getData().getPolicy());
                    } else {
                        onFailure(message);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Cancels any toast already showing before displaying the server message, then
                    // reports onFailure(null).
                    ToastUtils.cancel();
                    ToastUtils.show(FeiKongBaoApplication.application, message);
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }
            });

        } else {
            ToastUtils.show(FeiKongBaoApplication.application, FeiKongBaoApplication.application.getString(R.string.file_error));
            if (callback != null) {
                callback.onFailure(null);
            }
        }

    }

    /**
     * 上传
     *
     * @param path      上传文件路径
     * @param bizCode   业务码
     * @param maxSizeMb 文件最大值
     */
    public void upload(final String path, final int maxSizeMb, final String bizCode, final ResponseCallback<PostFile> callback) {
        // Public entry point; with a null callback the upload still runs, but its outcome only
        // appears as toasts and logs.
        compressAndUpload(path, maxSizeMb, bizCode, callback);
    }
}
