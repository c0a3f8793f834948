package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.LoadFileList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataSource with an in-memory list that is created empty on first read and replaced
 * wholesale by setFileItemList.
 */
public class Repository implements DataSource {

    private List<FileItem> mFileItemList;

    @Override
    public void deleteFile(String fileId, DeleteCallBack callBack) {

    }

    @Override
    public List<FileItem> getFileItemList() {
        // Never returns null: a missing list, or one set to null, is replaced by a new empty list
        // on the next read.
        if (mFileItemList == null) {
            mFileItemList = new ArrayList<>();
        }
        return mFileItemList;
    }

    @Override
    public void loadFileList(LoadFileList loadFileList, LoadListCallBack callBack) {

    }

    @Override
    public void setFileItemList(List<FileItem> fileItemList) {
        mFileItemList = fileItemList;
    }
}
