package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.LoadFileList;
import com.daltaza.atinvoice.model.base.BaseResponse;

import java.util.List;

/**
 * Abstracts where attachment files are deleted and loaded, reporting results through callbacks
 * built on BaseCallback, and holds a file list that can be read or replaced.
 */
public interface DataSource {

    interface DeleteCallBack extends BaseCallback {
        void onDeleteSuccess();
    }

    interface LoadListCallBack extends BaseCallback {
        /**
         * Delivers the raw response, whose data the presenter turns into a single file entry.
         */
        void onLoadFileList(BaseResponse<String> response);
    }

    void deleteFile(String fileId, DeleteCallBack callBack);

    List<FileItem> getFileItemList();

    void loadFileList(LoadFileList loadFileList, LoadListCallBack callBack);

    void setFileItemList(List<FileItem> fileItemList);
}
