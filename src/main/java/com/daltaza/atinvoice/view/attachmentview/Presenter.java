/*
 * Connects a DataSource to a Contract.View and registers itself with the view on construction. A
 * delete shows progress, dismisses it on either outcome, and removes the position from the view
 * only on success. A load wraps the returned string as the file value of a single item, formats
 * it, and hands it to showFileList; a load failure shows the message as a toast.
 */
package com.daltaza.atinvoice.view.attachmentview;

import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.LoadFileList;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Presenter implements Contract.Presenter {

    private DataSource repository;

    private Contract.View mView;

    public Presenter(DataSource repository, Contract.View view) {
        this.repository = repository;
        this.mView = view;
        // This call is what fills the view's presenter field, so building the Presenter is enough
        // to wire both sides.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void deleteFile(String filePath, final int position) {
        mView.showProcess();
        repository.deleteFile(filePath, new DataSource.DeleteCallBack() {
            @Override
            public void onDataNotAvailable(String msg) {
                mView.dismissProcess();
            }

            @Override
            public void onDeleteSuccess() {
                mView.dismissProcess();
                mView.deleteFile(position);
            }
        });
    }

    @Override
    public void loadFileList(String DetailID) {
        LoadFileList loadFileList = new LoadFileList();
        loadFileList.setFilePath(DetailID);
        repository.loadFileList(loadFileList, new DataSource.LoadListCallBack() {
            @Override
            public void onDataNotAvailable(String msg) {
                // No progress is shown for loads, so a failure only needs the toast, using the
                // view's context.
                ToastUtils.showToast(mView.context(), msg);
            }

            @Override
            public void onLoadFileList(BaseResponse<String> response) {
                // The response data becomes one item. For example, data "x" gives a one-element
                // list, which is why the size check passes.
                List<FileItem> dataList = new ArrayList<>();
                FileItem item = new FileItem();
                item.setFileBase64(response.getData());
                dataList.add(item);
                if (dataList.size() > 0) {
                    FormatUtils.formatFileList(dataList);
                    mView.showFileList(dataList);
                }
            }
        });
    }
}
