/*
 * Supplies the DataSource that AttachmentView hands to its Presenter, taking delete and list-load
 * requests together with their callbacks.
 */
package com.daltaza.atinvoice.view.attachmentview;

import com.daltaza.atinvoice.model.LoadFileList;

public class Repository implements DataSource {

    @Override
    public void deleteFile(String filePath, DeleteCallBack callBack) {
    }

    @Override
    public void loadFileList(LoadFileList loadFileList, final LoadListCallBack callBack) {
    }
}
