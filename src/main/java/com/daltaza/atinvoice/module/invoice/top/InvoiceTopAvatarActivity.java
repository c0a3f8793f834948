/*
 * Shows the current avatar of an invoice header or a team and lets the user replace it with a
 * camera photo or an album pick. The caller passes a source type, an id and the current image URL
 * in the intent. The source type picks the title, and any other value closes the screen. A pick
 * opens the preview screen with request code 3 and passes on the id and source type. When that
 * screen returns OK with a new URL, the avatar reloads, and the camera output file is kept across
 * recreation through the saved instance state.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.popupwindow.InvoiceTopSelectPicPop;

import java.io.File;

/**
 * desc: 发票抬头头像页面
 */

public class InvoiceTopAvatarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBillAccountBg)
    ImageView ivBillAccountBg;
    @BindView(R.id.settingItem)
    CommonItem settingItem;

    private String imageUrl;
    /**
     * Target file for a camera shot. It is created on each camera pick and read back when the
     * camera returns OK, so it must survive recreation of the activity.
     */
    private File tempFile;
    // 0 unknown, 1.invoice top avatar, 2.team avatar
    private int sourceType;
    /**
     * Id of the invoice header or team. It is only forwarded to the preview screen and is not used
     * here otherwise.
     */
    private String invoiceTopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_avatar;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // A missing extra defaults to 0, which setupViews treats as bad data.
        sourceType = intent.getIntExtra("intent_key_source", 0);
        invoiceTopId = intent.getStringExtra("intent_key_id");
        imageUrl = intent.getStringExtra("intent_key_image_url");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The fields must be filled before the title branch below reads sourceType.
        initIntentData();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        if (sourceType == 1) {
            tvTitle.setText(R.string.invoice_top_avatar);
        } else if (sourceType == 2) {
            tvTitle.setText(R.string.team_avatar);
        } else {
            ToastUtils.showToast(R.string.data_exception_);
            // finish() does not return from this method, so the avatar load and the text reset
            // below still run before the screen closes.
            finish();
        }
        loadAvatar();
        settingItem.setRightText("");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            // The process can be killed while the camera app is in front. Saving the path lets the
            // camera branch of onActivityResult still find the photo after the activity is
            // recreated.
            outState.putString("state_temp_file_path", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when no camera shot was started, and tempFile then stays null.
        String tempPath = savedInstanceState.getString("state_temp_file_path");
        if (tempPath != null) {
            tempFile = new File(tempPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 1 for camera, 2 for album and 3 for preview. The camera photo is
        // already in tempFile, so its path goes to the preview, which returns its result under
        // code 3.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent previewIntent = buildPreviewIntent(context);
            previewIntent.putExtra("file_path", tempFile.getAbsolutePath());
            startActivityForResult(previewIntent, 3);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent previewIntent = buildPreviewIntent(context);
            // An album result carries the picked image as its data URI, and the preview screen
            // reads it back with intent.getData().
            if (data != null)
                previewIntent.setData(data.getData());
            startActivityForResult(previewIntent, 3);
        } else if (requestCode == 3 && data != null) {
            // A cancelled or failed preview leaves the shown avatar unchanged.
            if (RESULT_OK == resultCode) {
                // The preview returns the uploaded URL under the same key this screen reads on
                // start, so a later recreation from the same intent would not see it.
                imageUrl = data.getStringExtra("intent_key_image_url");
                loadAvatar();
            }
        }
    }

    /**
     * Both pick paths share these two extras, so the preview knows which record to update and
     * which endpoint to call.
     */
    private Intent buildPreviewIntent(Context context) {
        Intent intent = new Intent(context, InvoiceTopAvatarPreviewActivity.class);
        intent.putExtra("intent_key_id", invoiceTopId);
        intent.putExtra("intent_key_source", sourceType);
        return intent;
    }

    private void loadAvatar() {
        // Runs on start and after each successful preview, and the URL passes through
        // ImageOptions.defaultIfEmpty before it reaches the loader.
        String logo = ImageOptions.defaultIfEmpty(imageUrl);
        ImageLoader.getInstance().displayImage(logo, ivBillAccountBg, ImageOptions.defaultAvatarOptions);
    }

    @OnClick({R.id.rlLeft, R.id.settingItem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.settingItem:
                InvoiceTopSelectPicPop selectPicPop = new InvoiceTopSelectPicPop(context,
                        new InvoiceTopSelectPicPop.ClickResultListener() {
                            @Override
                            public void ClickResult(int index) {
                                // Index 0 is the camera and 1 is the album; any other index does
                                // nothing.
                                if (index == 0) {
                                    // The name is the current milliseconds followed by
                                    // invoiceTopLogo.png, so each shot gets a new file in the
                                    // cache directory.
                                    tempFile = new File(ImageOptions.getCacheDirectory(), System.currentTimeMillis() + "invoiceTopLogo.png");
                                    Intent intent = IntentUtils.getCameraIntent(new Intent(), tempFile, context);
                                    startActivityForResult(intent, 1);
                                } else if (index == 1) {
                                    Intent intent = IntentUtils.getAlbumIntent(new Intent());
                                    startActivityForResult(intent, 2);
                                }
                            }
                        });
                // The popup needs a window token, which it takes from the back button's view, and
                // it opens at the bottom of the screen.
                selectPicPop.showAtLocation(rlLeft, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
