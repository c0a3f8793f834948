/*
 * Operations the presenter delegates to. Each one reports back through a callback, and each
 * callback inherits from BaseCallback, whose onDataNotAvailable the presenter treats as failure.
 */
package com.daltaza.atinvoice.view.attachmentview;

import com.daltaza.atinvoice.base.data.BaseCallback;
import com.daltaza.atinvoice.model.LoadFileList;
import com.daltaza.atinvoice.model.base.BaseResponse;

public interface DataSource {
    interface DeleteCallBack extends BaseCallback {
        void onDeleteSuccess();
    }

    interface LoadListCallBack extends BaseCallback {
        void onLoadFileList(BaseResponse<String> response);
    }

    void deleteFile(String filePath, DeleteCallBack callBack);

    void loadFileList(LoadFileList loadFileList, LoadListCallBack callBack);
}
