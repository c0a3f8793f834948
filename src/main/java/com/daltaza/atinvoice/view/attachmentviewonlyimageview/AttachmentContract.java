/*
 * Pairs the attachment presenter with the view it drives. The view supplies the Activity and the
 * current and largest image counts, and receives uploaded or loaded files. The presenter handles
 * capture, album picking, uploads and activity results.
 */
package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import android.app.Activity;
import android.content.Intent;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.model.FileItem;

import java.util.List;

public class AttachmentContract {

    public interface Presenter extends BasePresenter {

        void deleteFile(String fileId, int adapterPosition);

        void loadFileList(String filePath);

        boolean onActivityResult(int requestCode, int resultCode, Intent data);

        void selectFromAlbum();

        void takePhoto();

        void upload(String path);
    }

    public interface View extends BaseView<Presenter> {
        Activity context();

        int getLargestImageCount();

        int getSelectedImageCount();

        void showFile(FileItem fileItem);

        void showFileList(List<FileItem> fileItems);
    }
}
