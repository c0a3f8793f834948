/*
 * Shows an invoice's attachments in a grid. Images sit three to a row and other files take a full
 * row. The user can add a photo from the camera or gallery, preview and rotate an image in a
 * full-screen dialog, open a non-image file through a viewer URL, and remove an item by long
 * press. The host must call setActivity before any interaction, and must forward its activity
 * results to onActivityResult_2 and its permission results to onRequestPermissionsResult. A chosen
 * or captured file is uploaded through OssUploader, and ossPolicyCallback then appends it to the
 * adapter on the UI thread. Most refreshes set the count label to the adapter's item count less
 * one.
 */
package com.daltaza.atinvoice.view.attachmentview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.FileUriUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageCompressor;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttachmentView extends LinearLayout implements ImageCompressor.UploadListener, AttachmentAdapter.OnItemClickListener, Contract.View {

    private String TAG = AttachmentView.class.getSimpleName();

    private View attachmentLable;

    protected TextView attachmentSubTitle;

    /**
     * Count label; most updates set it to adapter.getItemCount() - 1, so 4 items show "3".
     */
    protected TextView fujian_no;

    protected RecyclerView recyclerView;

    /**
     * Parsed from a comma-separated string by setPathlist and handed to the adapter by reference,
     * so it is cleared and refilled in place rather than replaced. onUploadDone compares its first
     * entry with uploadImgPath.
     */
    protected List<String> imgpathlist = new ArrayList<>();

    protected ImageLoader imageLoader;

    protected DisplayImageOptions options;

    protected String ImageName;

    /**
     * Request code for the camera intent; onActivityResult_2 switches on it and on PHOTOZOOM.
     */
    public static final int PHOTOHRAPH = 1;// 拍照

    public static final int PHOTOZOOM = 2; // 从相册选择

    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Kept in step with the adapter by setIMG_SIZE and by each place that builds an adapter.
     */
    protected int IMG_SIZE = 6;

    /**
     * Used as the request code for both the camera and the storage permission requests.
     */
    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 123;

    private AttachmentAdapter adapter;

    private Activity activity;

    private Dialog dialog;

    private ImageView imgs;

    /**
     * Camera output target, set by takePhoto and read when the PHOTOHRAPH result arrives, so it
     * must survive until then.
     */
    private File file;

    /**
     * Bound to the thread that builds the view, normally the UI thread, so callbacks posted
     * through it can touch the adapter and labels.
     */
    private Handler mHandler = new Handler();

    /**
     * Stored by setLayout and read only by setAdapter(int), so setLayout must run first.
     */
    private int itemLayoutId;

    private String detailID;

    /**
     * Set by displayByID and preferred over detailID as the BizId in uploadImage; it is also sent
     * as DetailMobileID when a file is opened.
     */
    private String bizId;

    private boolean canEdit = false;

    /**
     * Current preview rotation in degrees, one of 0, 90, 180, 270 or 360; dismissing the preview
     * resets it to 0.
     */
    int int_rota = 0;

    private Contract.Presenter presenter;

    /**
     * Path of the last camera photo. onUploadDone accepts a result only while this is non-empty
     * and differs from the first stored path.
     */
    private String uploadImgPath;

    public AttachmentView(Context context) {
        super(context);
        // Inflating must come before initViews, which looks up the child views of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_attachment_info, this);
        initViews();
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_attachment_info, this);
        initViews();
    }

    /**
     * Camera and storage requests share one request code, so only results for the camera
     * permission are passed here, and a granted one opens the camera.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(activity, R.string.yingyongweihuoqupaizhaoquanxuan, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps one uploaded file as a single image item. The returned URL goes into the base64 field,
     * because the preview in onClick loads its image from that field.
     */
    private List<FileItem> getFileItemList(PostFile postFile) {
        List<FileItem> dataList = new ArrayList<>();
        FileItem item = new FileItem();
        item.setImage(true);
        item.setFileBase64(postFile.getUrl());
        item.setEtag(postFile.getEtag());
        dataList.add(item);
        return dataList;
    }

    /**
     * Looks up the child views, builds an adapter and a three-column grid, and creates the
     * Presenter. Both setLayout and the constructors call it, and each call replaces the adapter
     * and the presenter.
     */
    private void initViews() {
        attachmentLable = findViewById(R.id.attachmentLable);
        attachmentSubTitle = (TextView) findViewById(R.id.attachmentSubTitle);
        fujian_no = (TextView) findViewById(R.id.article_fujian_bianhao);
        fujian_no.setText(imgpathlist.size() + "");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new AttachmentAdapter(activity, null);
        adapter.setIMG_SIZE(IMG_SIZE);
        adapter.setListener(this);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        // The lookup reads the adapter field each time, so it follows an adapter swapped in by
        // setAdapter. For example, two images followed by a document put both images on one row
        // and the document on its own row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemAt(position).isImage()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The Presenter constructor calls setPresenter on this view, which is how the presenter
        // field gets filled.
        new Presenter(new Repository(), this);
    }

    /**
     * Treats bizId itself as the file value of a single item, formats it, and shows it through the
     * same delayed path as the presenter's results.
     */
    private void showImage(String bizId) {
        List<FileItem> dataList = new ArrayList<>();
        FileItem item = new FileItem();
        item.setFileBase64(bizId);
        dataList.add(item);
        if (dataList.size() > 0) {
            FormatUtils.formatFileList(dataList);
            showFileList(dataList);
        }
    }

    private void uploadImage(File file) {
        if (file == null || !file.exists()) {
            ToastUtils.showToast(activity, R.string.toast_upload_failure);
        } else {
            HashMap form = new HashMap<>();
            form.put("token", SpUtils.getUserInfo().getLoginToken());
            form.put("active_uid", SpUtils.getValue("SP_ACTIVE_UID"));
            // An empty bizId falls back to detailID, so displayByID wins over setDetailID when
            // both are set.
            form.put("BizId", TextUtils.isEmpty(bizId) ? detailID : bizId);
            FormatUtils.log(TAG, "uploadImage detailMobileId: " + form.get("detailMobileId"));
            // Registers this view so the result arrives in onUploadDone.
            ImageCompressor.getInstance().setUploadListener(this);
            ImageCompressor.getInstance().uploadFile(file, "/Api/APIInvoice/AppUploadFileExt", form);
        }
    }

    /**
     * Clears the shared path list in place, resets the label to "0", then empties the adapter's
     * file list as well.
     */
    public void clearData(){
        if(imgpathlist != null){
            imgpathlist.clear();
            if(adapter != null){
                adapter.setPathList(imgpathlist);
                adapter.notifyDataSetChanged();
                fujian_no.setText("0");
            }
        }

        adapter.setFileList(new ArrayList<FileItem>());
    }

    @Override
    public Context context() {
        return activity;
    }

    /**
     * 删除图片
     */
    @Override
    public void deleteFile(final int position) {
        if (adapter != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.deleteFile(position);
                    fujian_no.setText("" + (adapter.getItemCount() - 1));
                }
            });
        }
    }

    @Override
    public void dismissProcess() {
        ToastUtils.dismissProgress();
    }

    /**
     * The stored bizId is also used later by uploads and by the file-view URL.
     */
    public void displayByID(String bizId) {
        this.bizId = bizId;
        showImage(bizId);
    }

    /**
     * 初始化图片预览对话框
     */
    public void findDialog() {
        dialog = new Dialog(activity, R.style.My_Dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item, null);
        imgs = (ImageView) view.findViewById(R.id.imgview);
        dialog.setContentView(view);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.height = display.getHeight();
        lParams.width = display.getWidth();
        dialog.getWindow().setAttributes(lParams);
        view.findViewById(R.id.xuanzhe_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap advances the rotation by 90 degrees, 0 to 90 to 180 to 270 to 360, and
                // a tap at 360 returns to 0.
                switch (int_rota) {
                    case 360:
                        int_rota = 0;
                        imgs.setRotation(0);
                        break;
                    case 90:
                        int_rota = 180;
                        imgs.setRotation(180);
                        break;
                    case 180:
                        int_rota = 270;
                        imgs.setRotation(270);
                        break;
                    case 270:
                        int_rota = 360;
                        imgs.setRotation(360);
                        break;
                    case 0:
                        int_rota = 90;
                        imgs.setRotation(90);
                        break;
                }
                imgs.postInvalidate();
            }
        });

    }

    @Override
    public void finishView() {

    }

    public List<FileItem> getFileList() {
        return adapter.getFileList();
    }

    /**
     * 获取图片张数
     *
     * @return
     */
    public int getImgCount() {
        if (adapter == null) {
            return 0;
        } else {
            return adapter.getImgCnt();
        }
    }

    /**
     * 返回图片缓存
     *
     * @return
     */
    public List<String> getPathlist() {
        return imgpathlist;
    }

    public void initUpload(int maxWidth) {
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Refreshes the adapter and updates the label, skipping the label if it is not yet found.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (fujian_no != null) {
                fujian_no.setText("" + (adapter.getItemCount() - 1));
            }
        }
    }

    /**
     * 拍照权限
     */
    public void obtainPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            takePhoto();
        }
    }

    /**
     * SD卡读写权限
     */
    public void obtainWritePermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {//已授权
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
            activity.startActivityForResult(intent, PHOTOZOOM);
        }
    }

    /**
     * Returns false for result code 0, which is Activity.RESULT_CANCELED, and for unknown request
     * codes. It returns true once a camera or gallery result is handled, so the host can tell
     * whether the result was consumed.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            return false;
        }
        switch (requestCode) {
            case PHOTOHRAPH:// 当选择拍照时调用
                try {
                    // If no takePhoto ran in this instance, file is null. The exception that
                    // follows is caught here and ends in the error toast. The progress shown here
                    // is dismissed by ossPolicyCallback.
                    if (file.isFile()) {
                        ToastUtils.showProgress(activity, R.string.zhengzaichuliqingshaodeng);
                        uploadImgPath = file.getPath();
                        OssUploader ossUploader = new OssUploader();
                        ossUploader.upload(uploadImgPath, 2, "invoice", ossPolicyCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, FeiKongBaoApplication.application.getString(R.string.tupianhuoquyichang));
                }
                return true;
            case PHOTOZOOM: // 当选择图片时调用
                if (data != null) {
                    try {
                        ToastUtils.showProgress(activity, R.string.zhengzaichuliqingshaodeng);
                        OssUploader ossUploader = new OssUploader();
                        // The gallery result is a content URI, so UriUtils resolves it to a file
                        // path before the upload. uploadImgPath is not set on this path.
                        ossUploader.upload(UriUtils.getPath(activity, data.getData()), 2, "invoice", ossPolicyCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(activity, FeiKongBaoApplication.application.getString(R.string.tupianhuoquyichang));
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    public void onClick(final int position, FileItem item) {
        // The button cell offers a choice only once storage permission is held. Without it, the
        // request is made and the choice is offered on the next tap.
        if (item.isbtn()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                // The positive button runs obtainWritePermission to pick from the gallery, and the
                // negative button runs obtainPermission to use the camera.
                new AlertDialog.Builder(activity).setIcon(null)
                        .setMessage(FeiKongBaoApplication.application.getString(R.string.xuanzhetupian))
                        .setPositiveButton(FeiKongBaoApplication.application.getString(R.string.xiangche), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                obtainWritePermission();
                            }
                        })
                        .setNegativeButton(FeiKongBaoApplication.application.getString(R.string.paizhao), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                obtainPermission();
                            }
                        }).create().show();
            }
        } else if (!item.isImage()) {
            // Builds a relative viewer URL that carries the login token as both Uid and pws, plus
            // the file id and bizId. If no app handles ACTION_VIEW for it, the exception is caught
            // and a browser toast is shown.
            StringBuffer buffer = new StringBuffer("/AppClient/FileView.aspx");
            buffer.append("?Uid=");
            buffer.append(SpUtils.getUserInfo().getLoginToken());
            buffer.append("&pws=");
            buffer.append(SpUtils.getUserInfo().getLoginToken());
            buffer.append("&FIleID=");
            buffer.append(item.getFileId());
            buffer.append("&DetailMobileID=");
            buffer.append(bizId);

            Uri uri = Uri.parse(buffer.toString());
            FormatUtils.log(TAG, "onClick: FIleID=" + item.getFileId());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(activity, R.string.please_install_browser);
                e.printStackTrace();
            }
        } else {
            // Tapping the preview closes it and resets the rotation and the bitmap, so the next
            // image opens upright. The dialog comes from setActivity.
            imgs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        int_rota = 0;
                        imgs.setRotation(0);
                        imgs.setImageBitmap(null);
                    }
                }
            });
            dialog.show();
            String fileBase64 = item.getFileBase64();
            ImageLoader.getInstance().displayImage(fileBase64, imgs, options);
        }
    }

    @Override
    public boolean onLongClick(final int position, FileItem item) {
        // Only items with a file value offer deletion. Returning false otherwise leaves the long
        // press unconsumed.
        if (!TextUtils.isEmpty(item.getFileBase64())) {
            new AlertDialog.Builder(activity).setMessage(FeiKongBaoApplication.application.getString(R.string.shifangshanchuzhaopian)).setPositiveButton(FeiKongBaoApplication.application.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteFile(position);
                }
            }).setNegativeButton(FeiKongBaoApplication.application.getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
            return true;
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results whose first permission is CAMERA are passed on.
        if (permissions != null && permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0])) {
            doNext(requestCode, grantResults);
        }
    }

    /**
     * A result counts only when the response code is 10, a camera path is pending, and that path
     * is not already the first stored path. Anything else shows the failure toast at once.
     */
    @Override
    public void onUploadDone(final int responseCode, final String message) {
        ToastUtils.dismissProgress();
        String temp = "";
        if (imgpathlist != null && imgpathlist.size() > 0) {
            temp = imgpathlist.get(0);
        }
        if (responseCode == 10 && !TextUtils.isEmpty(uploadImgPath) && !TextUtils.equals(temp, uploadImgPath)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A code of 0 with a message shows that message, and a code of 0 without one
                    // shows the generic failure toast. Any other code is read as success, and the
                    // data list is parsed into FileItems and appended. For example,
                    // {"code":0,"message":""} yields the failure toast.
                    BaseResponse baseResponse = gson.fromJson(message, BaseResponse.class);
                    if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastUtils.showToast(activity, baseResponse.getMessage());
                    } else if (baseResponse.getCode() == 0)
                        ToastUtils.showToast(activity, activity.getString(R.string.toast_upload_failure));
                    else {
                        ToastUtils.showToast(activity, activity.getString(R.string.toast_upload_file_success));
                        BaseResponse<List<FileItem>> response = gson.fromJson(message, new TypeToken<BaseResponse<List<FileItem>>>() {
                        }.getType());
                        if (adapter != null && response != null && response.getData() != null) {
                            FormatUtils.formatFileList(response.getData());
                            adapter.addFiles(response.getData());
                            adapter.notifyDataSetChanged();
                            fujian_no.setText("" + (adapter.getItemCount() - 1));
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.toast_upload_failure));
        }
    }

    public void onUploadProcess(int uploadSize) {

    }

    /**
     * Must be called before any dialog, permission check or intent, since all of them use the
     * activity. It also builds the preview dialog.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        findDialog();
    }

    /**
     * Replaces the adapter with one bound to the shared path list.
     */
    public void setAdapter() {
        adapter = new AttachmentAdapter(activity, imgpathlist);
        adapter.setIMG_SIZE(IMG_SIZE);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Also applies the default photo id and the item layout stored by setLayout.
     */
    public void setAdapter(int selectDefaultPhotoId) {
        adapter = new AttachmentAdapter(activity, imgpathlist);
        adapter.setIMG_SIZE(IMG_SIZE);
        adapter.setSelectDefaultPhotoId(selectDefaultPhotoId);
        adapter.setDefaultImageItemLayoutId(itemLayoutId);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setAttachmentLableVisibility(int visibility) {
        this.attachmentLable.setVisibility(visibility);
    }


    public void setAttachmentNoVisibility(int showNo) {
        this.fujian_no.setVisibility(showNo);
    }

    public void setAttachmentSubTitle(int textResId) {
        this.attachmentSubTitle.setText(textResId);
    }

    public void setAttachmentSubTitle(String Title) {
        this.attachmentSubTitle.setText(Title);
    }

    public void setAttachmentSubTitleColor(int color) {
        this.attachmentSubTitle.setTextColor(color);
    }

    /**
     * Relies on the adapter built in initViews or setAdapter.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        adapter.setCanEdit(canEdit);
        adapter.notifyDataSetChanged();
    }

    public void setDetailID(String detailID) {
        this.detailID = detailID;
    }

    public void setIMG_SIZE(int size) {
        IMG_SIZE = size;
        if (adapter != null) {
            adapter.setIMG_SIZE(size);
        }
    }

    /**
     * Swaps in a custom layout, which must keep the same view ids. It then re-runs initViews,
     * giving a new adapter and presenter, and stores the item layout for setAdapter(int).
     */
    public void setLayout(Context context, int selectPhotoLayoutId, int itemLayoutId) {
        removeAllViews();
        LayoutInflater.from(context).inflate(selectPhotoLayoutId, this);
        initViews();
        this.itemLayoutId = itemLayoutId;
    }

    public void setPathlist(String imgPath) {
        // For example, "a.jpg,b.jpg" yields two entries, while an empty string yields a single
        // empty entry.
        String[] temp = imgPath.split(",");
        if (temp != null) {
            if (imgpathlist == null) {
                imgpathlist = new ArrayList<>();
            } else {
                imgpathlist.clear();
            }
            for (int i = 0; i < temp.length; ++i) {
                imgpathlist.add(temp[i]);
            }
        }
        if (adapter != null) {
            adapter.setPathList(imgpathlist);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFile(final String resultUrl) {
        if (adapter != null) {
            // Runs 500 ms later on the UI thread, after which the invoice picture URL is set and
            // the list and label are refreshed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setInvoicePicUrl(resultUrl);
                    adapter.notifyDataSetChanged();
                    fujian_no.setText("" + (adapter.getItemCount() - 1));
                }
            }, 500);
        }
    }

    @Override
    public void showFileList(final List<FileItem> fileList) {
        if (adapter != null) {
            // Replaces the adapter's whole file list 500 ms later on the UI thread.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setFileList(fileList);
                    adapter.notifyDataSetChanged();
                    fujian_no.setText("" + (adapter.getItemCount() - 1));
                }
            }, 500);
        }
    }


    @Override
    public void showProcess() {
        ToastUtils.showProgress(activity, R.string.zhengzaichuliqingshaodeng);
    }

    Gson gson = new Gson();

    /**
     * Receives OssUploader results. A failure only dismisses the progress, while a success appends
     * the uploaded file on the UI thread through mHandler.
     */
    private ResponseCallback<PostFile> ossPolicyCallback = new ResponseCallback<PostFile>() {
        @Override
        public void onFailure(String msg) {
            ToastUtils.dismissProgress();
        }

        @Override
        public void onSuccess(final PostFile postFile) {
            FormatUtils.log(TAG, "oss url ==" + postFile.getUrl());
            FormatUtils.log(TAG, "oss etag ==" + postFile.getEtag());
            ToastUtils.dismissProgress();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        List<FileItem> fileItems = getFileItemList(postFile);
                        adapter.addFiles(fileItems);
                        adapter.notifyDataSetChanged();
                        fujian_no.setText("" + (adapter.getItemCount() - 1));
                    }
                }
            });
        }
    };


    /**
     * 拍照
     */
    public void takePhoto() {
        // Creates a uniquely named jpg in the cache directory and passes a provider URI for it, so
        // the camera writes there. The File is kept for onActivityResult_2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        file = new File(ImageOptions.getCacheDirectory(), FormatUtils.createFileName() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(activity, file));
        activity.startActivityForResult(intent, PHOTOHRAPH);
    }
}
