/*
 * Shows the attachment grid and acts as the view for the attachment presenter. The host calls
 * setActivity and then setAdapter. setAdapter creates the presenter, which registers itself here,
 * and only then builds the adapter around it in a five-column grid. The host Activity must forward
 * its activity results to onActivityResult_2 so captured images get uploaded. New files arrive
 * through showFile and showFileList, which change the adapter's list half a second later on the UI
 * thread.
 */
package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

public class AttachmentView extends LinearLayout implements AttachmentContract.View {

    private String TAG = AttachmentView.class.getSimpleName();

    /**
     * Must be set before setAdapter; the adapter, the loading indicator and the presenter's
     * capture and picker all use it.
     */
    private Activity activity;

    private AttachmentContract.Presenter mPresenter;
    protected RecyclerView recyclerView;

    private AttachmentAdapter adapter;
    protected DisplayImageOptions options;


    private AttachmentAdapter.OnItemClickListener onItemClickListener = new AttachmentAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position, FileItem fileItem) {
            StringBuilder sb = new StringBuilder("/AppClient/FileView.aspx");
            sb.append("?Uid=").append(SpUtils.getUserInfo().getLoginToken());
            sb.append("&pws=");
            sb.append(SpUtils.getUserInfo().getLoginToken());
            sb.append("&FIleID=");
            sb.append(fileItem.getFileId());
            sb.append("&DetailMobileID=");
            Uri uri = Uri.parse(sb.toString());
            // the URL carries the login token, so only the file id is logged
            FormatUtils.log(TAG, "onClick: " + fileItem.getFileId());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // Without an app to handle the Intent, the exception is caught and the user is
                // asked to install a browser.
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(R.string.please_install_browser);
                e.printStackTrace();
            }
        }

        @Override
        public void onDeleteClick(int position, FileItem fileItem) {

        }

        @Override
        public boolean onLongClick(int position, FileItem model) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }
    };

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_attachment_only_imageview, this);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Clears the adapter's own list object, since getFileList returns it directly, then redraws
     * every cell.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.getFileList().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Activity context() {
        return activity;
    }

    @Override
    public void dismissProcess() {
        ToastUtils.dismissLoading();
    }

    @Override
    public void finishView() {
    }

    public List<FileItem> getFileList() {
        // Needs setAdapter to have run; among these accessors only getImgCount guards against a
        // null adapter.
        return adapter.getFileList();
    }


    public int getImgCount() {
        return adapter == null ? 0 : adapter.getImgCount();
    }


    public int getLargeImageCount() {
        return adapter.getLargeImageCount();
    }

    @Override
    public int getLargestImageCount() {
        // The presenter subtracts the selected count from this to size the album picker.
        return getLargeImageCount();
    }

    @Override
    public int getSelectedImageCount() {
        return getImgCount();
    }

    public boolean isCanEdit() {
        return adapter.isCanEdit();
    }

    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        return mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter() {
        // Construction calls setPresenter, so mPresenter is set before the adapter below takes it.
        new AttachmentPresenter(new Repository(), this);
        adapter = new AttachmentAdapter(activity, mPresenter, null);
        adapter.setListener(onItemClickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        recyclerView.setAdapter(adapter);
    }

    /**
     * As setAdapter(), with the cells drawn from itemLayoutId.
     */
    public void setAdapter(int itemLayoutId) {
        setAdapter();
        // Zero keeps the default image layout.
        adapter.setDefaultImageItemLayoutId(itemLayoutId);
    }

    public void setCanEdit(boolean canEdit) {
        adapter.setCanEdit(canEdit);
        // A full rebind is needed because delete buttons and the add cell set their visibility
        // only when bound.
        adapter.notifyDataSetChanged();
    }

    public void setLargeImageCount(int largeImageCount) {
        adapter.setLargeImageCount(largeImageCount);
    }

    @Override
    public void setPresenter(AttachmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showFile(final FileItem fileItem) {
        if (adapter == null) {
            return;
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Appends at the end of the file list, just before the add cell; the grid then
                // scrolls to the add cell's index.
                adapter.getFileList().add(getImgCount(), fileItem);
                adapter.notifyItemInsert(getImgCount());
                recyclerView.scrollToPosition(getImgCount());
            }
        }, 500L);
    }

    @Override
    public void showFileList(final List<FileItem> fileList) {
        if (adapter == null) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // setFileList appends to the current entries rather than replacing them.
                adapter.setFileList(fileList);
                adapter.notifyDataSetChanged();
            }
        }, 500L);
    }

    @Override
    public void showProcess() {
        ToastUtils.showLoading(activity);
    }
}
