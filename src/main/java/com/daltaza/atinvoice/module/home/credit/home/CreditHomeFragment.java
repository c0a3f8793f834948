/*
 * Credit home tab: shows quick-entry rows, a banner pager, a top-content slot and a five-column
 * grid of records, and routes each tap to an activity, dialog, permission request or web page. It
 * is the view for HomeV2Presenter, which it calls on resume, on refresh and on clicks, and which
 * hands data back through updateRecords, showBanner and setTopContent. initListener uses the
 * dialog created in initData and the adapter created in initView, so it must run after both.
 * Tapping the Alipay row runs an authorization whose returned token is uploaded with the user's
 * phone number.
 */
package com.daltaza.atinvoice.module.home.credit.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.ViewPagerItem;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.home.PositionListener;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Adapter;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Contract.HomeV2View;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Presenter;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.module.thirdbill.ThirdBillImportActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.utils.photo.CameraIntentFactory;
import com.daltaza.atinvoice.utils.wechat.WeChatHelper;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;
import com.daltaza.atinvoice.view.banner.MainPartADAdapter;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.businessview.CreditHomeItem;
import com.daltaza.atinvoice.view.dialog.InvoiceEntryMethodSelectDialog;
import com.daltaza.atinvoice.view.dialog.MailDialog;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreditHomeFragment extends BaseFragment implements View.OnClickListener,
        HomeV2View {

    @BindView(R.id.ivFind)
    View ivFind;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvMore)
    View tvMore;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.gif1)
    View gif1;
    @BindView(R.id.recycleInvoiceTopRecord)
    RecyclerView recycleInvoiceTopRecord;
    @BindView(R.id.runViewPager)
    RunViewPager runViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.flInvoiceTopContent)
    ViewGroup flInvoiceTopContent;
    @BindView(R.id.aliItem)
    CreditHomeItem aliItem;
    @BindView(R.id.wechatItem)
    CreditHomeItem wechatItem;
    @BindView(R.id.manualRecordItem)
    CreditHomeItem manualRecordItem;
    @BindView(R.id.scanItem)
    CreditHomeItem scanItem;
    @BindView(R.id.billImportItem)
    CreditHomeItem billImportItem;
    @BindView(R.id.askForInvoiceItem)
    CreditHomeItem askForInvoiceItem;
    @BindView(R.id.emailItem)
    CreditHomeItem emailItem;

    /**
     * Created in initData; its item taps go through itemClickListener to onEntryMethodSelected.
     */
    private InvoiceEntryMethodSelectDialog entryMethodDialog;
    private HomeV2Adapter adapter;
    private HomeV2Presenter presenter;

    /**
     * Cast from the host in initView, so this fragment only works inside a MainTabActivity; any
     * other host throws ClassCastException there.
     */
    private MainTabActivity mainTabActivity;

    private static final String TAG = "CreditHomeFragment";

    /**
     * Reloads by restarting the presenter. Pull gestures are disabled in initListener, so in
     * practice data comes back through onResume instead.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.start();
        }
    };

    InvoiceEntryMethodSelectDialog.OnItemClickListener itemClickListener =
            itemId -> onEntryMethodSelected(itemId);//选择录入方式
    /**
     * Forwards a grid tap to the presenter with the whole list and the tapped index, leaving
     * navigation to the presenter.
     */
    private HomeV2Adapter.HomeV2ItemClickListener homeItemClickListener = new HomeV2Adapter.HomeV2ItemClickListener() {
        @Override
        public void onItemClick(List<ECardOwnerHomeWrapper> records, int position) {
            presenter.onRecordClick(records, position);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frg_credit_home;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        entryMethodDialog = new InvoiceEntryMethodSelectDialog(getActivity());
        // The presenter gets this fragment as its view, so it can call the view methods below.
        presenter = new HomeV2Presenter(this);


    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The host becomes the action-bar owner, so the toolbar menu and title are served by
        // MainTabActivity.
        mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setSupportActionBar(toolbar);
        rlLeft.setVisibility(View.INVISIBLE);

        // Starts with no data; updateRecords supplies the list once the presenter has it.
        adapter = new HomeV2Adapter(getContext(), null);

        wechatItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable
                .img_block_big, 0, R.drawable.item_jiantou, 0);
        askForInvoiceItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable
                .img_tag_new, 0, R.drawable.item_jiantou, 0);
        // String concatenation turns a null phone number into the text "null" instead of throwing.
        emailItem.setTip(UserManager.getCurrentUser().getTel() + "");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Turns off the pull-to-refresh gesture while keeping the listener registered.
        swipeRefreshLayout.setEnabled(false);
        adapter.setOnItemClickListener(homeItemClickListener);
        entryMethodDialog.setOnItemClickListener(itemClickListener);

        // Five grid columns, so for example twelve records fill three rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recycleInvoiceTopRecord.setLayoutManager(manager);
        // Change and move animations last 300 ms, which applies to the redraw triggered by
        // updateRecords.
        recycleInvoiceTopRecord.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTopRecord.getItemAnimator().setMoveDuration(300);
        recycleInvoiceTopRecord.setAdapter(adapter);
        // The grid does not scroll on its own; it scrolls with its outer container instead.
        recycleInvoiceTopRecord.setNestedScrollingEnabled(false);
    }

    @Override
    public void setTopContent(View view) {
        // Clearing first keeps exactly one child in the slot, the most recent view.
        flInvoiceTopContent.removeAllViews();
        flInvoiceTopContent.addView(view);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showBanner(List<ViewPagerItem> entities) {
        // This local adapter hides the grid adapter field, so the grid's data is not affected.
        MainPartADAdapter adapter = new MainPartADAdapter(getContext(), entities);
        runViewPager.setAdapter(adapter);
        indicator.setViewPager(runViewPager);

    }

    @Override
    public void onResult(boolean success, String message) {

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Runs after the base setup, so this colour is the last one applied to the status bar.
        StatusBarUtils.setColor(getActivity(), R.color.viewfinder_mask);
    }


    public void showPicPop() {
        // The popup reports true for taking a photo and false for choosing an existing picture.
        SelectPicPop popWindow = new SelectPicPop(getActivity(), takePhoto -> onPicSourceSelected
                (takePhoto));
        popWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择照片来源
     *
     * @param useCamera 是否使用照相
     */
    private void onPicSourceSelected(final boolean useCamera) {
        // The camera path opens CameraActivity directly. The gallery path starts the pick intent
        // from the host activity with request 18, so its result goes to the activity's
        // onActivityResult, not to this fragment's.
        if (useCamera) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent = CameraIntentFactory.buildPickIntent(intent);
            getActivity().startActivityForResult(intent, 18);
        }
    }

    public void reload() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with an OK result is handled: manual recording and the top-card edit
        // screen both start with 1. Requests 0 and any cancelled result are ignored, and a null
        // intent is dropped before it reaches the presenter.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            presenter.handleActivityResult(data, this);
        }
    }

    /**
     * resId is the view id of the row tapped in entryMethodDialog.
     */
    private void onEntryMethodSelected(int resId) {
        switch (resId) {
            case R.id.llElectronicInvoice://电子发票
                startActivity(new Intent(getActivity(), ImportActivity.class));
                break;
            case R.id.llScanCheck://扫码验证
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started from the activity with request 2004, so the scan result also bypasses
                // this fragment's onActivityResult.
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.llImageRecognition://图片识别
                // Asks for picture permission and shows the source popup only when it is granted.
                // Both denial paths show the same restart hint.
                PermissionUtil.requestPicturePermission(new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        showPicPop();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String>
                                                                   deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String>
                                                                                    deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()), ImageLoader.getErrorHandler());
                break;
            case R.id.llManual://手动录入
                // The cast fixes the parameter type that null is passed as.
                InvoiceNavigator.openManualEntry(getActivity(), (InvoiceDto) null);
                break;

            default:
                break;
        }
    }

    /**
     * Switches the Alipay SDK to its online environment, builds one "url" parameter that carries
     * the URL-encoded redirect address, and starts an OpenAuthTask. Its outcome arrives in
     * authCallback.
     */
    public void authAlipay(final Activity activity) {
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        Map<String, String> params = new HashMap<String, String>();
        String url = null;
        try {
            // UTF-8 is always available, so the catch is not expected to run. If it did, url would
            // stay null and the parameter would end in the text "null".
            url = URLEncoder.encode("https://service.example/alipay/setInvoiceStatus", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The redirect is encoded so that its ':' and '/' characters survive as a single query
        // value.
        params.put("url", "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=YOUR_MERCHANT_ID&serverRedirectUrl=" + url);

        // The task is kept in a field so it is still referenced while the authorization runs.
        openAuthTask = new OpenAuthTask(activity);
        openAuthTask
                .execute("example_android", OpenAuthTask.BizType.Invoice,
                        params, authCallback, true);
    }

    /**
     * 授权结果回调
     */
    private OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int code, String msg, Bundle result) {
            // A null bundle gets the exception toast and stops here, before any key is read.
            if (result == null) {
                ToastUtils.show(getContext(), getString(R.string.ali_invoice_exception));
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (String key : result.keySet()) {
                stringBuffer.append(String.format("", key, result.getString(key)));
            }
            // With code 9000 and msg "ok", tips becomes "endCode=9000;memo=ok   ", and it is
            // logged together with the buffer built above.
            String tips = String.format(Locale.CHINA, "endCode=%d;memo=%s   ", code, msg);
            String tips_local = tips + "\n" + stringBuffer.toString();
            DateUtils.log("", tips_local);
            switch (code) {
                // Only code 9000 is acted on; every other code is just logged. A missing or empty
                // token returns without any upload or message.
                case 9000:
                    String invoiceToken = result.getString("token");
                    if (TextUtils.isEmpty(invoiceToken)) {
                        return;
                    }
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.put("invoiceToken", invoiceToken);
                    apiRequest.put("", UserManager.getCurrentUser().getTel());
                    // Sends the token together with the user's phone number; the reply goes to
                    // apiCallback.
                    ApiClient.uploadInvoiceToken(apiRequest, apiCallback);
                    break;
            }
        }
    };

    /**
     * Shows the server's message whether the upload succeeds or fails, and calls reload only on
     * success.
     */
    ApiCallback apiCallback = new ApiCallback<Object>() {

        @Override
        protected void onSuccess(int code, String msg, String time, Object data) {
            ToastUtils.show(getContext(), msg);

            reload();
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.show(getContext(), msg);
        }
    };
    /**
     * When the mail dialog reports a click, the user's phone text is passed to
     * ImageLoader.copyText.
     */
    private MailDialog.ClickResultListener mailResultListener = new MailDialog.ClickResultListener() {
        @Override
        public void ClickResult() {
            ImageLoader.copyText(getContext(), UserManager.getCurrentUser().getTel() + "");
        }
    };
    private OpenAuthTask openAuthTask;

    /**
     * ButterKnife routes only the ids listed here to onClick. Case labels for other ids run only
     * if something else calls onClick with those views.
     */
    @OnClick({R.id.wechatItem, R.id.aliItem, R.id.scanItem, R.id.billImportItem, R.id.askForInvoiceItem, R.id.emailItem, R.id.manualRecordItem, R.id.gif1, R.id.ivFind, R.id.tvMore, R.id.flInvoiceTopContent, R.id.ivMore, R.id.ivRight, R.id.flTakePhoto, R.id.tvInvoiceRule})
    @Override

    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.llScanCheck://扫码验证
            case R.id.scanItem://扫码验证
            case R.id.ivScan://扫码验证
            case R.id.rlScan://扫码验证
                // The presenter is told about the entry tap before the scanner opens. The scanner
                // uses the same extras and request code 2004 as the scan entry in the dialog.
                presenter.onEntryClick();
                intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.llElectronicInvoice://导入发票
            case R.id.ivImportTicket:// 导入发票
                presenter.onEntryClick();
                entryMethodDialog.show();
                break;
            case R.id.aliItem://支付宝发票
                // Authorization needs the Alipay app installed; otherwise the user only sees a
                // toast.
                if (ImportActivity.isAlipayInstalled(getContext())) {
                    authAlipay(getActivity());
                } else {
                    ToastUtils.show(getContext(), getString(R.string.alipay_not_installed));
                }
                break;
            case R.id.wechatItem:
                WeChatHelper.open(getContext());
                break;
            case R.id.manualRecordItem://手动记账
            case R.id.tvNote:// 手动记账
                // A new QuickAccount with page status 1 is sent to the record screen. It is
                // started from the fragment with request 1, so an OK result with data reaches
                // presenter.handleActivityResult.
                intent = new Intent(getContext(), QuickAccountActivity.class);
                QuickAccount quickAccount = new QuickAccount();
                quickAccount.setPageStatus(1);
                intent.putExtra("quick_account", quickAccount);
                startActivityForResult(intent, 1);
                break;
            case R.id.billImportItem://账单导入
                startActivity(new Intent(getContext(), ThirdBillImportActivity.class));
                break;
            case R.id.askForInvoiceItem://发票询价
                startActivity(new Intent(getContext(), InvoiceAskForActivity.class));
                break;
            case R.id.emailItem://邮箱服务
                MailDialog mailDialog = new MailDialog(getContext(), mailResultListener);
                mailDialog.show();
                break;
            case R.id.flInvoiceTopContent://top
                // The route depends on the presenter's top status. 10000 with a card opens the
                // card detail, 10100 opens account binding, and 12020 opens the edit screen with
                // request 1. Any other status, or 10000 without a card, does nothing.
                if (presenter.getTopStatus() == 10000 && presenter.getTopCard() != null) {
                    intent = new Intent(getContext(), InvoiceTopDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("card_id", presenter.getTopCard().getCardId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                } else if (presenter.getTopStatus() == 10100) {
                    intent = new Intent();
                    intent.setClass(getContext(), ThirdAccountBindingActivity.class);
                    startActivityForResult(intent, 0);
                } else if (presenter.getTopStatus() == 12020) {
                    intent = new Intent(getContext(), InvoiceTopEditActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tvMore:// top
                intent = new Intent(getContext(), InvoiceTopListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.ivRight://message
                intent = new Intent(getContext(), MessageListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.flTakePhoto:// ocr
            case R.id.rlImageRecognition:
                // Asks for camera permission and opens CameraActivity directly when it is granted,
                // without showing the source popup.
                PermissionUtil.requestCameraPermission(new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        startActivity(new Intent(getActivity(), CameraActivity.class));
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String>
                                                                   deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String>
                                                                                    deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()), ImageLoader.getErrorHandler());
                break;
            case R.id.ivManual://手动录入
                InvoiceNavigator.openManualEntry(getActivity(), (InvoiceDto) null);
                break;

            case R.id.ivFind:// find
                bundle = new Bundle();

                // The current user's login token goes into the page URL as the token query value.
                bundle.putString("url", "https://app.example/wbz/magazine/app-h5.html?token=" +
                        UserManager.getCurrentUser().getLoginToken());
                InvoiceNavigator.openWebPage(getActivity(), bundle);
                break;
            case R.id.tvInvoiceRule:// RULE
                bundle = new Bundle();

                bundle.putString("url", "https://app.example//wbz/onlineshop2/#/gonglue");
                InvoiceNavigator.openWebPage(getActivity(), bundle);
                break;
            case R.id.ivMore:
                bundle = new Bundle();
                // Opens the container screen with 7 and an empty bundle.
                ContainerActivity.start(getContext(), 7, bundle);
                break;
            // Asks the host, which must implement PositionListener or the cast throws, to change
            // to position 3.
            case R.id.gif1:
                ((PositionListener) getActivity()).onPositionChanged(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting the presenter on every resume refreshes the screen, including after returning
        // from any activity launched here.
        presenter.start();
    }

    @Override
    public void updateRecords(List<ECardOwnerHomeWrapper> records) {
        // Replaces the grid's data and redraws every cell, not just the items that changed.
        adapter.setData(records);
        adapter.notifyDataSetChanged();


    }
}
