/*
 * Pairs the attachment View with its Presenter. The View exposes the actions the presenter drives,
 * such as progress, showing files and removing a position, and the Presenter exposes the deletes
 * and loads the view can ask for.
 */
package com.daltaza.atinvoice.view.attachmentview;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.model.FileItem;

import java.util.List;

public class Contract {

    public interface View extends BaseView<Presenter> {

        void deleteFile(int position);

        void showFile(String fileUrl);

        void showFileList(final List<FileItem> fileList);

        void showProcess();

        void dismissProcess();

        Context context();

    }

    public interface Presenter extends BasePresenter {

        void deleteFile(String filePath, int position);

        void loadFileList(String filePath);
    }
}
