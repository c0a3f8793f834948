/*
 * Holds the values that describe an object upload: an access key pair, bucket, endpoint and host,
 * object key, ACL, encryption and content type, callback data, and a policy with its signature.
 * All thirteen are independent strings, each with its own getter and setter. None is checked,
 * derived or defaulted, so each reads as null until its setter runs and then returns exactly what
 * was stored. Because the class extends BaseResponse, these fields travel alongside whatever that
 * base type carries.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseResponse;

public class FilePolicy extends BaseResponse {
    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    /**
     * Stored as opaque text; nothing here encodes, parses or validates the callback or its
     * variables.
     */
    private String callBack;
    private String callBackVar;
    private String contentType;
    private String encryption;
    private String endpoint;
    private String host;
    private String key;
    private String objectAcl;
    /**
     * The policy and its signature are set separately and never cross-checked here, so keeping
     * them consistent is up to whoever fills them in.
     */
    private String policy;
    private String signature;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCallBack() {
        return callBack;
    }

    public String getCallBackVar() {
        return callBackVar;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getObjectAcl() {
        return objectAcl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setCallBackVar(String callBackVar) {
        this.callBackVar = callBackVar;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObjectAcl(String objectAcl) {
        this.objectAcl = objectAcl;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
