/*
 * Lets the user pick a bill account cover from a two-column grid of system covers and passes the
 * choice to BillAccountCoverSettingActivity. Loading runs in sequence. First the current user
 * cover is fetched, its id is remembered and its image is shown; then the system cover list fills
 * the adapter with that cover marked. Tapping a grid item only changes selectedCover and the
 * preview. Finish compares the selection's id with the remembered one and opens the setting screen
 * with the chosen url and id only when they differ.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

public class BillAccountCoverSelectActivity extends BaseActivity {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.recycleImage)
    RecyclerView recycleImage;
    @BindView(R.id.tvFinish)
    TextView tvFinish;


    /**
     * Created in initView with no data and attached to the RecyclerView only after the system
     * covers arrive; setListeners relies on it already existing.
     */
    private CoverImageAdapter coverAdapter;
    /**
     * Cover currently previewed; it is null until the user cover loads, so reads go through
     * getSelectedCover.
     */
    private CoverImage selectedCover;
    /**
     * Id of the cover the user had when the screen opened, which Finish uses to detect no change;
     * it stays 0 if the first load fails.
     */
    private int selectedCoverId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_account_cover_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cover);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycleImage.setLayoutManager(manager);
        recycleImage.getItemAnimator().setChangeDuration(300);
        recycleImage.getItemAnimator().setMoveDuration(300);
        // Gives 10 dp gaps between grid cells, converted to pixels for the current display.
        recycleImage.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10.0F)));
        coverAdapter = new CoverImageAdapter(context, null);
        coverAdapter.setLayoutType(1);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this screen calls ApiEndpoints directly.
        return null;
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        // Dismissed by the cover list response, by the image listener in showCover, or by a
        // failure.
        showProcess();
        ApiEndpoints.getUserCover(new ApiCallback<BaseResponse<CoverImage>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<CoverImage> response) {
                handleResponse(code, message, result, response);
            }

            protected void handleResponse(int code, String message, String result, BaseResponse<CoverImage> response) {
                if (code == 10000) {
                    // Records the starting id before any tap can change selectedCover. The list
                    // loads only after this, so the current cover can be marked in it.
                    selectedCoverId = response.getData().getId();
                    showCover(response.getData());
                    loadCoverList();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProcess();
                ToastUtils.show(context, message);
            }
        });
    }

    /**
     * Stores the cover as the selection and loads its gBaseImg, passed through
     * ImageOptions.defaultIfEmpty, into the preview; the listener keeps the progress indicator up
     * only while the image loads.
     */
    private void showCover(CoverImage cover) {
        this.selectedCover = cover;
        String url = ImageOptions.defaultIfEmpty(selectedCover.getGBaseImg());
        ImageLoader.getInstance().displayImage(url, ivCover, ImageOptions.defaultCoverOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showProcess();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                dismissProcess();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dismissProcess();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                dismissProcess();
            }
        });

    }

    private void loadCoverList() {
        ApiEndpoints.getSystemCover(new ApiCallback<BaseResponse<List<CoverImage>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<List<CoverImage>> response) {
                handleResponse(code, message, result, response);
            }

            protected void handleResponse(int code, String message, String result, BaseResponse<List<CoverImage>> response) {
                if (code == 10000) {
                    dismissProcess();
                    coverAdapter.setImages(response.getData());
                    // The grid marks the selection by its yBaseImg value, while the preview and
                    // the result use gBaseImg; getSelectedCover returns an empty cover if none was
                    // set.
                    coverAdapter.setSelectedImage(getSelectedCover().getyBaseImg());
                    recycleImage.setAdapter(coverAdapter);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProcess();
                ToastUtils.show(context, message);
            }
        });
    }

    /**
     * Creates an empty CoverImage on first use, so callers never get null.
     */
    private CoverImage getSelectedCover() {
        if (selectedCover == null) {
            selectedCover = new CoverImage();
        }
        return selectedCover;
    }


    @Override
    public void setListeners(Bundle savedInstanceState) {
        coverAdapter.setListener(new CoverImageAdapter.OnItemClickListener<CoverImage>() {
            @Override
            public void onClick(CoverImage image) {
                showCover(image);
            }
        });
    }


    @OnClick({R.id.rlLeft, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvFinish:
                // The same id as at start means nothing changed, so a toast is shown and the
                // screen stays open.
                if(selectedCoverId==getSelectedCover().getId()){
                    ToastUtils.show(context, R.string.cover_not_changed);
                    return;
                }
                Intent it = new Intent(context, BillAccountCoverSettingActivity.class);
                it.putExtra("url", getSelectedCover().getGBaseImg());
                it.putExtra("id", getSelectedCover().getId());
                startActivity(it);
                // Closes this picker after starting the setting screen, so going back from there
                // skips it.
                finish();
                break;
        }
    }
}
