package com.daltaza.atinvoice.api;

import com.daltaza.atinvoice.model.base.BaseResponse;

/**
 * Result of an upload (OssUploader): the file record the storage callback returned, or a failure.
 */
public interface ResponseCallback<T extends BaseResponse> {

    void onSuccess(T response);

    void onFailure(String message);
}
