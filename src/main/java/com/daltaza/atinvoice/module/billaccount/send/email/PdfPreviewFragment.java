/*
 * Shows a bill account PDF as a scrolling list of page images and lets the user download the PDF
 * or open a popup to send it by email. The SendEmailPresenter built in createPresenter loads from
 * the fragment arguments and calls showImages. showImages fills the adapter, switches the state
 * layout and reveals the download icon only when there are images. The image loader listener shows
 * progress while images load. Clicks from the bound views and from the no-data layout land in
 * onClick, which uses the presenter's PDF path and apply id for downloading and sending.
 */
package com.daltaza.atinvoice.module.billaccount.send.email;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.DownloadCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.module.billaccount.send.email.presenter.SendEmailPresenter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.popupwindow.SendEmailBottomPop;

import java.io.File;
import java.util.List;

/**
 * Acts as the presenter's View2 and as the click listener handed to both the bound views and the
 * state layout.
 */
public class PdfPreviewFragment extends BaseFragment implements View.OnClickListener, SendEmailContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recycleImage)
    RecyclerView recycleImage;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    /**
     * Switches between contentView and the no-data layout built in initView.
     */
    private StateLayout stateView;
    /**
     * Created with no paths; showImages supplies them.
     */
    private PdfImageAdapter adapter;
    /**
     * Replaced by a new popup on each send click.
     */
    private SendEmailBottomPop sendPop;

    public static PdfPreviewFragment newInstance() {
        return new PdfPreviewFragment();
    }

    @Override
    public SendEmailPresenter createPresenter() {
        return new SendEmailPresenter(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_pdf_preview;
    }

    /**
     * The host activity must be a BaseActivity, or the cast fails. The download icon stays hidden
     * until showImages receives images.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        StatusBarUtils.setColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        tvTitle.setText(R.string.pdf_file_preview);

        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.icon_download);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleImage.setLayoutManager(layoutManager);
        // Item change and move animations are each set to 300 milliseconds.
        RecyclerView.ItemAnimator animator = recycleImage.getItemAnimator();
        animator.setChangeDuration(300);
        animator.setMoveDuration(300);
        recycleImage.addItemDecoration(new SpaceItemDecoration(2));
        adapter = new PdfImageAdapter(getContext(), null, imageLoadListener);
        recycleImage.setAdapter(adapter);

        // The fragment is passed as the listener together with the layout that holds tvNoData,
        // which onClick treats as a retry.
        stateView = new StateLayout.StateLayoutBuilder(getContext(), parentView, contentView, this).setLoadingLayout(R.layout.view_pdf_preview_none_info, R.id.tvNoData).build();
    }

    /**
     * State 1 is chosen for a non-empty list and 3 for a null or empty one. The same test controls
     * the download icon, so an empty result offers nothing to download.
     */
    @Override
    public void showImages(List<String> imgPaths) {
        stateView.showState(imgPaths != null && imgPaths.size() != 0 ? 1 : 3);
        adapter.setPaths(imgPaths);
        adapter.notifyDataSetChanged();

        onDataLoaded();
        ivRight.setVisibility(imgPaths != null && imgPaths.size() != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter reads its input from the fragment arguments; the tvNoData retry passes the
     * same arguments again.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
        ((SendEmailPresenter) presenter).initData(getArguments());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back leaves the screen, the download icon first asks for storage permissions, send opens the
     * email popup, and tvNoData reloads.
     */
    @Override
    @OnClick({R.id.rlLeft, R.id.ivRight, R.id.btnSend, R.id.tvNoData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.ivRight:
                // The download starts only once the permissions are granted. A plain denial and a
                // denial with ask-never-again both show the same toast.
                PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        downloadPdf();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()), ImageLoader.getStoragePermissions());
                break;
            case R.id.btnSend:
                // The popup gets the apply id and PDF path the presenter holds when the button is
                // pressed, and is shown at the bottom, anchored on the toolbar.
                sendPop = new SendEmailBottomPop(getContext(), ((SendEmailPresenter) presenter).getApplyId(), ((SendEmailPresenter) presenter).getPdfFile2());
                sendPop.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvNoData:
                ((SendEmailPresenter) presenter).initData(getArguments());
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the presenter has no PDF path.
     */
    private void downloadPdf() {
        if (((SendEmailPresenter) presenter).getPdfFile2() == null) return;
        // pdfName keeps the leading slash, so the directory path plus pdfName forms a full file
        // path: for a path ending in "/docs/a.pdf" it is "/a.pdf". The path must contain a slash,
        // since lastIndexOf returns -1 otherwise and substring(-1) throws.
        final String pdfName = ((SendEmailPresenter) presenter).getPdfFile2().substring(((SendEmailPresenter) presenter).getPdfFile2().lastIndexOf("/"));
        // The file is saved under pdfName in the PDF directory given by ImageOptions.
        FileDownloader.getInstance().download(((SendEmailPresenter) presenter).getPdfFile2(), ImageOptions.getPdfDirectory().getAbsolutePath(),
                pdfName, new DownloadCallback() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The message shows the directory plus pdfName, the same target as the
                        // download call. The application's context is used, as the screen may be
                        // left before the download ends.
                        ToastUtils.showToast(String.format(FeiKongBaoApplication.application.getString(R.string.pdf_download_success), ImageOptions.getPdfDirectory().getAbsolutePath() + pdfName));
                    }

                    @Override
                    public void onDownloadFail() {
                        ToastUtils.showToast(R.string.download_fail);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    /**
     * onLoadingStarted shows progress. Every other callback hides it.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            showProcess();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            dismissProcess();
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            dismissProcess();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            dismissProcess();
        }
    };
}
