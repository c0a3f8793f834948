/*
 * Runs the attachment actions for an AttachmentContract.View: taking a photo, picking from the
 * album, uploading each image and reporting results back. takePhoto starts a capture into a
 * temporary file, and onActivityResult uploads that file when its request code comes back.
 * selectFromAlbum uploads each picked image directly. Each upload shows the view's loading
 * indicator and dismisses it on success or failure. A success hands the view a FileItem built from
 * the returned URL and etag.
 */
package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.Album;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.LoadFileList;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;
import com.daltaza.atinvoice.utils.webview.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentPresenter implements AttachmentContract.Presenter {

    public static final String TAG = "AttachmentView";

    /**
     * Request code under which onActivityResult reads one image URI from the returned Intent and
     * uploads it.
     */
    public static final int CODE_ALBUM = 18;

    /**
     * Request code of the camera capture started by takePhoto; the host Activity has to route its
     * result back through the view.
     */
    public static final int CODE_TAKE_PHOTO = 17;

    private DataSource mRepository;

    private AttachmentContract.View mView;

    /**
     * Set when a capture starts and read when its result arrives, linking takePhoto to
     * onActivityResult across the Activity round trip.
     */
    private File tempImgFile;

    public AttachmentPresenter(DataSource repository, AttachmentContract.View mView) {
        this.mRepository = repository;
        this.mView = mView;

        // Registering here is how the view's mPresenter gets set as a side effect of construction.
        mView.setPresenter(this);
    }

    private FileItem getFileItem(PostFile file) {
        FileItem fileItem = new FileItem();
        // The upload URL fills both the base64 field and the image URL.
        fileItem.setFileBase64(file.getUrl());
        fileItem.setImgUrl(file.getUrl());
        fileItem.setEtag(file.getEtag());
        return fileItem;
    }

    /**
     * Same mapping as getFileItem, wrapped in a one-element list.
     */
    private List<FileItem> getFileItemList(PostFile file) {
        List<FileItem> fileItemList = new ArrayList<>();
        FileItem fileItem = new FileItem();
        fileItem.setFileBase64(file.getUrl());
        fileItem.setImgUrl(file.getUrl());
        fileItem.setEtag(file.getEtag());
        fileItemList.add(fileItem);
        return fileItemList;
    }

    @Override
    public void deleteFile(String fileId, final int position) {
        // The indicator is dismissed on both outcomes; the view's list is not changed here.
        mView.showProcess();
        mRepository.deleteFile(fileId, new DataSource.DeleteCallBack() {
            @Override
            public void onDataNotAvailable(String msg) {
                mView.dismissProcess();
            }

            @Override
            public void onDeleteSuccess() {
                mView.dismissProcess();
            }
        });
    }

    @Override
    public void loadFileList(String filePath) {
        LoadFileList loadFileList = new LoadFileList();
        loadFileList.setFilePath(filePath);
        mRepository.loadFileList(loadFileList, new DataSource.LoadListCallBack() {
            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onLoadFileList(BaseResponse<String> response) {
                // The response data becomes the base64 field of a single entry, which is formatted
                // and handed to the view to append.
                List<FileItem> fileItems = new ArrayList<>();
                FileItem imgItem = new FileItem();
                imgItem.setFileBase64(response.getData());
                fileItems.add(imgItem);

                if (fileItems.size() > 0) {
                    FormatUtils.formatList(fileItems);
                    mView.showFileList(fileItems);
                }
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_ALBUM:
                // A null Intent falls through to return true without uploading.
                if (data != null) {
                    try {
                        String path = UriUtils.getPathFromUri(mView.context(), data.getData());
                        upload(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(FeiKongBaoApplication.instance.getString(R.string.tupianhuoquyichang));
                    }
                }
                // Returns true for both known codes, telling the caller the result was handled,
                // and false for any other code.
                return true;
            case CODE_TAKE_PHOTO:
                try {
                    // isFile is false when nothing was written to the capture file, so no upload
                    // starts; a null tempImgFile throws here and lands in the catch.
                    if (tempImgFile.isFile()) {
                        upload(tempImgFile.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(FeiKongBaoApplication.instance.getString(R.string.tupianhuoquyichang));
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void selectFromAlbum() {
        Album.image(mView.context())
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(mView.getLargestImageCount() - mView.getSelectedImageCount())
                .widget(Widget.newDarkBuilder(mView.context())
                        .title(R.string.xuanzhetupian)
                        .statusBarColor(ContextCompat.getColor(mView.context(), R.color.deepest_black))
                        .toolBarColor(ContextCompat.getColor(mView.context(), R.color.deepest_black))
                        .navigationBarColor(0)
                        .mediaItemCheckSelector(Color.WHITE, ContextCompat.getColor(mView.context(), R.color.base_green))
                        .bucketItemCheckSelector(Color.WHITE, ContextCompat.getColor(mView.context(), R.color.base_green))
                        .buttonStyle(Widget.ButtonStyle.newLightBuilder(mView.context()).setButtonSelector(Color.WHITE, Color.WHITE).build())
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Each picked image starts its own upload, so the loading indicator and
                        // showFile run once per image.
                        for (AlbumFile albumFile : result) {
                            upload(albumFile.getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    @Override
    public void start() {

    }

    @Override
    public void takePhoto() {
        PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                // Both denial paths show the same message and start no capture.
                ToastUtils.showToast(mView.context().getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(
                    List<String> deniedPermissions) {
                ToastUtils.showToast(mView.context().getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionSuccess() {
                // A timestamped name in the cache directory; the File is kept so onActivityResult
                // can upload it.
                tempImgFile = new File(ImageOptions.getCacheDirectory(),
                        FormatUtils.getTimestamp() + ".png");
                // The capture is started on the view's Activity, so its result arrives in that
                // Activity's onActivityResult with CODE_TAKE_PHOTO.
                mView.context().startActivityForResult(IntentUtils.getCaptureIntent(new Intent(),
                        tempImgFile, mView.context()), CODE_TAKE_PHOTO);
            }
        }, new com.tbruyelle.rxpermissions2.RxPermissions(mView.context()), ImageLoader.getInstance());
    }

    @Override
    public void upload(String path) {
        mView.showProcess();
        ResponseCallback<PostFile> callback = new ResponseCallback<PostFile>() {
            @Override
            public void onFailure(String msg) {
                mView.dismissProcess();
            }

            @Override
            public void onSuccess(PostFile postFile) {
                FormatUtils.log(TAG, "oss url ==" + postFile.getUrl());
                FormatUtils.log(TAG, "oss etag ==" + postFile.getEtag());
                mView.dismissProcess();
                // The new entry goes to the view, which appends it after a short delay.
                mView.showFile(getFileItem(postFile));
            }
        };
        new OssUploader().upload(path, 2, "invoice", callback);
    }
}
