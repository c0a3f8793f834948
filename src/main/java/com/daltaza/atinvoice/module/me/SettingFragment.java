/*
 * Drives a settings page. It shows the remaining invoice-check quota, opens invoice-check settings
 * with the loaded quota, confirms logout, and opens the fee tag page. It also lets a bill cover
 * image be taken by camera, picked from the gallery or chosen from prepared material. A cover
 * choice goes from menu item to permission request, then to an activity started for result 17
 * (camera) or 18 (gallery), then to onActivityResult, which opens BillAccountCoverSettingActivity
 * with either the photo file path or the picked URI. userQuota caches the last successful quota
 * response, and photoFile carries the camera target across that round trip.
 */
package com.daltaza.atinvoice.module.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqRegisterPushId;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSelectActivity;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSettingActivity;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.PopupListUtil;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are bound views; initViews dereferences toolbar and tvTitle, so binding must happen
     * before it runs.
     */
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.logout)
    View logout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.invoiceCheckSetting)
    CommonItem invoiceCheckSetting;
    @BindView(R.id.feeTag)
    CommonItem feeTag;

    @BindView(R.id.coverSetting)
    CommonItem coverSetting;
    /**
     * Null until the first successful quota load; each later success, including the refresh in
     * onResume, replaces it.
     */
    private UserQuota userQuota;
    /**
     * Set when the camera is launched and read back when request 17 returns. Both steps go through
     * this field, which is kept in the saved state in case the process is ended meanwhile.
     */
    private File photoFile;


    /**
     * Takes no arguments, so the fragment needs nothing from its creator.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    /**
     * Sends the stored device token, device type and user id to removePushId. Both callbacks are
     * empty, so the outcome is ignored and logout does not wait for it. It runs before
     * logoutToLogin, so these values are read before that navigation.
     */
    private void registerPushId() {
        ReqRegisterPushId reqPushId = new ReqRegisterPushId();
        reqPushId.setDeviceId(SpUtils.getString("key_ali_token"));
        reqPushId.setDeviceType(ApiConstants.PagingKeys.DEVICE_TYPE);
        reqPushId.setUserId(SpUtils.getUserInfoOrEmpty().getId());
        RequestParams requestParams = new RequestParams();
        requestParams.setRequest(reqPushId);
        ApiEndpoints.removePushId(requestParams, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String tip, String other, Object o) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, and the key is absent unless a camera
        // launch had set photoFile before the state was saved.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file_path"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_setting;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // The host must be the activitynew BaseActivity; otherwise this cast throws
        // ClassCastException.
        BaseActivity mActivity = (BaseActivity) getActivity();
        mActivity.setSupportActionBar(toolbar);
        StatusBarUtils.setColor(mActivity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.base_yellow));
        tvTitle.setText(R.string.setting);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick opens nothing, and photoFile keeps its last value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent = new Intent(getContext(), BillAccountCoverSettingActivity.class);
        // For example, a photo taken under 17 opens the cover screen with the extra file_path set
        // to photoFile's absolute path. A gallery pick under 18 passes the chosen URI as the
        // intent's data. Any other code returns without starting anything.
        if (requestCode == 17) {
            //处理拍照
            intent.putExtra("file_path", photoFile.getAbsolutePath());
        } else if (requestCode == 18) {
            //处理选择本地图片
            if (data != null && data.getData() != null) {
                // A gallery result without a URI is dropped rather than opening the cover screen
                // empty.
                intent.setData(data.getData());
            } else {
                return;
            }
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * position follows the order of the list built in onClick for coverSetting: 0 is take a photo,
     * 1 is select from album, 2 is select material.
     */
    SelectListMenu.OnItemSelectedListener itemSelectedListener = new SelectListMenu.OnItemSelectedListener() {
        @Override
        public void onItemSelected(SelectListMenu dialog, int position) {
            if (position == 0) {
                //拍照
                PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                                                       @Override
                                                       public void onRequestPermissionSuccess() {
                                                           // The new file is named from the current time in
                                                           // milliseconds, e.g. <millis>cover.png in the image
                                                           // cache directory, so each capture gets its own
                                                           // file. It is assigned before the camera starts so
                                                           // that onActivityResult and onSaveInstanceState can
                                                           // find it.
                                                           photoFile = new File(ImageOptions.getCacheDirectory(), System.currentTimeMillis() + "cover.png");
                                                           Intent takePhotoIntent = IntentUtils.getTakePhotoIntent(new Intent(), photoFile, getContext());
                                                           startActivityForResult(takePhotoIntent, 17);
                                                       }

                                                       @Override
                                                       public void onRequestPermissionFailure(List<String> permissions) {
                                                           // Both kinds of denial give the same toast and start
                                                           // nothing, so the user must grant the permission and
                                                           // try again.
                                                           ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                                                       }

                                                       @Override
                                                       public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                                           ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                                                       }
                                                   }, new RxPermissions(getActivity()),
                        ImageLoader.getErrorHandler());
            } else if (position == 1) {
                //从相册
                PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The gallery path asks only for storage permission and needs no file of
                        // its own, since the result carries a URI.
                        Intent selectPhotoIntent = IntentUtils.getSelectPhotoIntent(new Intent());
                        startActivityForResult(selectPhotoIntent, 18);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new RxPermissions(getActivity()), ImageLoader.getErrorHandler());

            } else if (position == 2) {
                //选择账本封面素材
                Intent material = new Intent(getContext(), BillAccountCoverSelectActivity.class);
                // Material selection needs no permission and returns no result here.
                startActivity(material);
            }
        }
    };

    @Override
    @OnClick
    public void onClick(View v) {
        // Each case is keyed by view id, so a view reaches its branch only if this listener was
        // attached to it; ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.invoiceCheckSetting:
                // true makes loadQuota open invoice-check settings, either at once from the cache
                // or after a fetch.
                loadQuota(true);
                break;
            case R.id.logout:
                // Cancel has a null listener, so it only dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setIcon(null)
                        .setMessage(R.string.confirm_exit)
                        .setPositiveButton(getResources().getString(R.string.izhuo_lable_sure), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Order matters: the push id request is built first, then the
                                // login screen is opened, then this page is closed.
                                registerPushId();
                                IntentNavigator.logoutToLogin((Context) SettingFragment.this.getActivity());
                                goBack();
                            }
                        }).setNegativeButton(getActivity().getResources().getString(R.string.izhuo_lable_cancel), null)
                        .create()
                        .show();
                break;
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.coverSetting:
                PopupListUtil.show(getActivity(), itemSelectedListener, Arrays.asList(getString(R.string.take_a_photo), getString(R.string.select_from_album), getString(R.string.select_art_source_material)));
                break;
            case R.id.feeTag:
                //费用标签配置
                startActivity(new Intent(getContext(), FeeTagConfigActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's quota with TYPE 0 unless a jump is requested and a cached quota exists.
     * From onResume (false) it always fetches and refreshes the right-hand text. On a click with a
     * cache it opens settings without a request; on a click without a cache it fetches, stores the
     * result, then opens settings.
     */
    public void loadQuota(final boolean jumpToInvoiceCheckSetting) {
        // A cached quota may be stale until the next resume refresh replaces it.
        if (jumpToInvoiceCheckSetting && userQuota != null) {
            //数据已加载，缓存直接跳转
            IntentNavigator.openInvoiceCheckSetting(getContext(), null, userQuota);
        } else {
            RequestParams quotaParams = new RequestParams();
            quotaParams.put(ApiConstants.RequestKeys.TYPE, 0);
            ApiEndpoints.getUserQuota(quotaParams, new ApiCallback<BaseResponse<UserQuota>>() {

                // Failures are silent, so a click with no cache and a failed fetch does nothing
                // visible.
                @Override
                public void onFailure(String e) {

                }

                @Override
                protected void onSuccess(int code, String tip, String other, BaseResponse<UserQuota> response) {
                    // The page may have been left before the answer came; it then has nothing to show.
                    if (getActivity() == null) return;
                    // Only code 10000 with non-null data counts; anything else is passed to the
                    // empty onFailure with the tip.
                    if (code == 10000 && response != null && response.getData() != null) {
                        userQuota = response.getData();
                        if (userQuota != null) {
                            // Shows the remaining quota formatted through the _sheet string
                            // resource.
                            invoiceCheckSetting.setRightText(getString(R.string._sheet, userQuota.getSurplusQuota()));
                            if (jumpToInvoiceCheckSetting) {
                                IntentNavigator.openInvoiceCheckSetting(getContext(), null, userQuota);
                            }
                        } else {
                            ToastUtils.show(R.string.data_exception_);
                        }
                    } else {
                        onFailure(tip);
                    }
                }

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the right-hand text current after returning from other
        // screens, and refills the cache used by the next click.
        loadQuota(false);
    }


}
