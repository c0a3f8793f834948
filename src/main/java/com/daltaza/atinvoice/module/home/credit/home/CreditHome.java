/*
 * Drives a home tab screen that offers several ways to bring invoices in: QR scan, photo or
 * gallery recognition, manual entry, email, Alipay authorisation and WeChat. It also shows a title
 * card and a grid of shared records. It is the view half of HomeContract: HomePresenter, created
 * in initData, loads data and pushes it back through showCardView and showShareList, and onResume
 * asks it to refresh each time the screen comes back. Clicks arrive through onClick or through the
 * entry dialog's handleMenuClick, and each branch starts another activity, opens a dialog or
 * popup, or calls the presenter. initListeners needs the adapter from initView and the dialog and
 * presenter from initData to exist first, and only results with request code 1 are handed back to
 * the presenter.
 */
package com.daltaza.atinvoice.module.home.credit.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.homev2.CardListAdapter;
import com.daltaza.atinvoice.module.home.homev2.HomeContract;
import com.daltaza.atinvoice.module.home.homev2.HomePresenter;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.dialog.InvoiceEntryMethodSelectDialog;
import com.daltaza.atinvoice.view.dialog.MailDialog;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreditHome extends BaseFragment implements View.OnClickListener, HomeContract.HomeView {

    private static final String TAG = "CreditHome";
    @BindView(R.id.recycleInvoiceTopRecord)
    RecyclerView recycleInvoiceTopRecord;
    @BindView(R.id.tvMore)
    View tvMore;
    @BindView(R.id.flInvoiceTopContent)
    ViewGroup flInvoiceTopContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.scanItem)
    View scanItem;
    @BindView(R.id.takePhotoItem)
    View takePhotoItem;
    @BindView(R.id.emailItem)
    View emailItem;
    @BindView(R.id.aliItem)
    View aliItem;
    @BindView(R.id.wechatItem)
    View wechatItem;
    @BindView(R.id.tvEmailInvoiceTip)
    TextView tvEmailInvoiceTip;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Fills the five-column grid in recycleInvoiceTopRecord; it is created empty in initView and
     * gets cards only through showShareList.
     */
    private CardListAdapter topRecordAdapter;
    private MainTabActivity mainTabActivity;
    private InvoiceEntryMethodSelectDialog entryMethodDialog;
    private HomePresenter presenter;
    /**
     * Held so the Alipay task started by startAlipayAuth stays referenced while it waits for its
     * callback; each new start replaces it.
     */
    private OpenAuthTask authTask;


    /**
     * Pull-to-refresh handler that calls the presenter. initListeners disables the layout right
     * after setting it, so the pull gesture cannot fire it while the layout stays disabled.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };

    /**
     * Method reference, so the entry-method dialog reports the tapped row id to handleMenuClick.
     */
    InvoiceEntryMethodSelectDialog.OnItemClickListener itemClickListener = this::handleMenuClick;

    /**
     * Handles rows of the entry-method dialog. Several ids mirror cases in onClick and lead to the
     * same screens, but image recognition here asks through requestPermissions while onClick uses
     * requestStoragePermissions. Ids that match no case do nothing.
     */
    private void handleMenuClick(int id) {
        // 处理点击事件
        switch (id) {
            case R.id.llElectronicInvoice: // 进入导入发票页面
                Intent i = new Intent(getActivity(), ImportActivity.class);
                startActivity(i);
                break;
            case R.id.llScanCheck: // 进入相机扫描的界面
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started on the activity rather than the fragment, so the result for 2004 goes to
                // the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.llImageRecognition: // 弹出获取图片方式的选择弹出框 相机 图库
                // The picture popup appears only once the permissions are granted; on a denial,
                // including never-ask-again, the user just gets a toast asking them to grant and
                // restart.
                PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        showPicSelectPop();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()),
                        ImageLoader.getPermissionHelper());
                break;
            case R.id.llManual: // 进入发票容器进行手动填写
                IntentNavigator.openInvoiceContainer(getActivity(), null);
                break;
        }
    }

    /**
     * Called from the popup with the user's choice. The camera route is a plain start with no
     * result. The gallery route builds a pick-image intent and starts it on the activity with
     * request code 18, so that result also bypasses this fragment's onActivityResult.
     */
    private void startCameraOrPicker(boolean isCamera) {
        if (isCamera) { //相机拍摄
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            startActivity(intent);
        } else {//图库选择
            Intent intent = new Intent();
            intent = IntentUtils.buildPickImageIntent(intent);
            getActivity().startActivityForResult(intent, 18);
        }
    }

    /**
     * Hands the whole list and the tapped position to the presenter, which picks the detail screen
     * to open.
     */
    private CardListAdapter.OnItemClickListener recordClickListener = new CardListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(List<ECardOwnerHomeWrapper> list, int position) {
            presenter.openInvoiceDetail(list, position);
        }
    };

    // 选择分享给邮件邮箱
    private MailDialog.ClickResultListener mailResultListener = new MailDialog.ClickResultListener() {
        // Dials the current user's stored phone number; the + "" turns the value into a String for
        // callPhone.
        @Override
        public void ClickResult() {
            ImageLoader.callPhone(getContext(), SpUtils.getUserInfoOrEmpty().getTel() + "");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frg_credit_home;
    }

    /**
     * Starts Alipay's open-auth flow for invoices against the live environment. The redirect
     * address is URL-encoded because it is appended as the value of serverRedirectUrl inside
     * another URL. UTF-8 is a charset every Java platform must support, so the catch is not
     * expected to run. The outcome arrives in authCallback.
     */
    public void startAlipayAuth(Activity activity) {
        // 支付宝的授权页面接入
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        Map<String, String> params = new HashMap<>();
        String url = null;
        try {
            url = URLEncoder.encode("https://service.invoice-app.example/alipay/setInvoiceStatus", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("url", "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=YOUR_EINV_MERCHANT_ID&serverRedirectUrl=" + url);
        authTask = new OpenAuthTask(activity);
        authTask.execute("YOUR_ISV_INFO", OpenAuthTask.BizType.Invoice, params, authCallback, true);
    }

    /**
     * Logs the result code and every bundle key. It acts only when errorCode is 9000 and the
     * bundle holds a non-empty token; that token is then posted to the server with the user's
     * phone number, and apiCallback shows the reply. Any other code, or an empty token, ends after
     * the log.
     */
    private OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int errorCode, String invoice, Bundle bundle) {
            StringBuffer sb = new StringBuffer();
            for (String key : bundle.keySet()) {
                sb.append(String.format("", key, bundle.getString(key)));
            }
            FormatUtils.log("", String.format(Locale.CHINA, "endCode=%d;memo=%s   ", errorCode, invoice) + "\n" + sb.toString());

            if (9000 == errorCode) {
                //获取授权码
                String token = bundle.getString("token");
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                // 将授权码传入服务端
                RequestParams params = new RequestParams();
                params.put("invoiceToken", token);
                params.put("", SpUtils.getUserInfoOrEmpty().getTel());
                ApiEndpoints.setAlipayInvoiceStatus(params, apiCallback);
            }
        }
    };

    /**
     * Both outcomes only show a toast: the error message on failure, or the server's result
     * message on success.
     */
    ApiCallback apiCallback = new ApiCallback<Object>() {
        @Override
        public void onFailure(String errorMessage) {
            ToastUtils.show(getContext(), errorMessage);
        }

        @Override
        protected void onSuccess(int resultCount, String resultMessage, String resultCode, Object result) {
            ToastUtils.show(getContext(), resultMessage);
        }
    };

    /**
     * Assumes the host is MainTabActivity; with any other host the cast throws ClassCastException.
     * rlLeft is made INVISIBLE, not GONE, so the toolbar keeps its space. The adapter starts with
     * a null list and gets data later through showShareList.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setSupportActionBar(toolbar);
        rlLeft.setVisibility(View.INVISIBLE);
        topRecordAdapter = new CardListAdapter(getContext(), null);
        tvEmailInvoiceTip.setText(SpUtils.getUserInfoOrEmpty().getTel() + "");
    }


    /**
     * Removes the old card first, so the container holds only the latest view sent by the
     * presenter.
     */
    @Override
    public void showCardView(View v) {
        flInvoiceTopContent.removeAllViews();
        flInvoiceTopContent.addView(v);
    }

    @Override
    public void showApplyMoney(String money) {

    }

    /**
     * Swaps in the new list and redraws every cell with notifyDataSetChanged.
     */
    @Override
    public void showShareList(List<ECardOwnerHomeWrapper> list) {
        topRecordAdapter.setCards(list);
        topRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnreadBadge(boolean show, String msg) {
    }

    /**
     * The presenter is built here, so refreshListener, onClick and onResume all rely on this
     * having run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        entryMethodDialog = new InvoiceEntryMethodSelectDialog(getActivity());
        presenter = new HomePresenter(this);
    }

    /**
     * Must run after initView and initData, since it uses the adapter, the dialog and, through
     * refreshListener, the presenter they create.
     */
    @Override
    public void initListeners(Bundle savedInstanceState) {

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // With the layout disabled, refreshes come from onResume instead of the pull gesture.
        swipeRefreshLayout.setEnabled(false);

        topRecordAdapter.setListener(recordClickListener);
        entryMethodDialog.setOnItemClickListener(itemClickListener);

        // Five columns, 300 ms change and move animations, and nested scrolling turned off so the
        // surrounding NestedScrollView does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recycleInvoiceTopRecord.setLayoutManager(gridLayoutManager);
        recycleInvoiceTopRecord.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTopRecord.getItemAnimator().setMoveDuration(300);
        recycleInvoiceTopRecord.setAdapter(topRecordAdapter);
        recycleInvoiceTopRecord.setNestedScrollingEnabled(false);


    }

    /**
     * Shows the camera-or-gallery popup at the bottom of the window; the toolbar only supplies the
     * window to attach to.
     */
    public void showPicSelectPop() {
        SelectPicPop pop = new SelectPicPop(getActivity(), new SelectPicPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isCamera) {
                startCameraOrPicker(isCamera);
            }
        });
        pop.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only request code 1 with RESULT_OK and non-null data reaches the presenter, which matches
     * the title-edit and quick-account screens started from onClick. Results for code 0, and for
     * requests started on the activity, are not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) { //确保返回数据完整
            presenter.onQuickAccountResult(data, this);
        }
    }

    /**
     * The ids listed here are the ones CreditHome_ViewBinding attaches to this method.
     */
    @OnClick({R.id.wechatItem, R.id.aliItem, R.id.scanItem,
            R.id.takePhotoItem, R.id.emailItem, R.id.tvMore, R.id.flInvoiceTopContent,
            R.id.ivMore, R.id.ivRight})
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.llReimbursement:
            case R.id.rlReimbursement:
            case R.id.ivCreateReimbursement:  //点击发起报销 跳转到创建报销页面
                IntentNavigator.openBillAccountDetail(getContext(), new Bundle());
                break;
            // Refreshes the unread badge and then shows the entry-method dialog, whose taps go to
            // handleMenuClick.
            case R.id.ivImportTicket: //导入发票 弹出导入发票的选择弹框
            case R.id.llElectronicInvoice:
                presenter.loadUnreadBadge();
                entryMethodDialog.show();
                break;
            // 点击图片展示扫描页面
            case R.id.ivScan:
            case R.id.rlScan:
            case R.id.llScanCheck:
            case R.id.scanItem:
                // Same scanner start as in handleMenuClick, with the badge refreshed first; the
                // 2004 result goes to the activity.
                presenter.loadUnreadBadge();
                i = new Intent();
                i.setClass(getActivity(), MipcaActivityCapture.class);
                i.putExtra("is_invoice", true);
                i.putExtra("qr_text", getText(R.string.invoiceqrtext));
                getActivity().startActivityForResult(i, 2004);
                break;
            case R.id.rlImageRecognition:
            case R.id.takePhotoItem: // 弹出选择框 选择装照片还是相机进行识别
                PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        showPicSelectPop();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()),
                        ImageLoader.getPermissionHelper());
                break;
            case R.id.ivManual: // 点击手动录入 直接进入到录入页面
                IntentNavigator.openInvoiceContainer(getActivity(), null);
                break;
            // Opens the mail dialog; its callback dials the user's phone through
            // mailResultListener.
            case R.id.emailItem: // 点击邮箱展示邮箱
                new MailDialog(getContext(), mailResultListener).show();
                break;
            case R.id.aliItem: // 支付宝
                startAlipayAuth(getActivity());
                break;
            case R.id.wechatItem: // 微信
                ActivityResultHelper.startWechat(getContext());
                break;
            case R.id.tvMore: // 更多
                i = new Intent(getContext(), InvoiceTopListActivity.class);
                startActivityForResult(i, 0);
                break;
            // What a tap on the card does depends on the presenter's card type. 10000 opens the
            // title detail for the current card, but only if a card is loaded. 10100 opens account
            // binding. 12020 opens title editing with request code 1, so its result reaches
            // onActivityResult. Any other type does nothing.
            case R.id.flInvoiceTopContent: //财务 信用 抬头 卡片部分的展示
                if (presenter.getCardType() == 10000 && presenter.getCard() != null) {
                    i = new Intent(getContext(), InvoiceTopDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("card_id", presenter.getCard().getCardId());
                    i.putExtras(bundle);
                    startActivityForResult(i, 0);

                } else if (presenter.getCardType() == 10100) {
                    i = new Intent();
                    i.setClass(getContext(), ThirdAccountBindingActivity.class);
                    startActivityForResult(i, 0);
                } else if (presenter.getCardType() == 12020) {
                    i = new Intent(getContext(), InvoiceTopEditActivity.class);
                    startActivityForResult(i, 1);
                }
                break;
            // Passes this view's own id, R.id.ivMore, as the resId extra.
            case R.id.ivMore: // 来到一个更多 包含 所有的事项抬头
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", view.getId());
                startActivity(intent);
                break;
            case R.id.ivRight: //首页右侧消息按钮,点击跳转到消息列表中
                i = new Intent(getContext(), MessageListActivity.class);
                startActivityForResult(i, 0);
                break;
            // Opens the quick-account screen with a new QuickAccount whose page status is 1;
            // request code 1 routes its result to presenter.onQuickAccountResult.
            case R.id.tvNote: //快速报销的响应事件
                i = new Intent(getContext(), QuickAccountActivity.class);
                QuickAccount data = new QuickAccount();
                data.setPageStatus(1);
                i.putExtra("quick_account", data);
                startActivityForResult(i, 1);
                break;

        }
    }

    /**
     * Reloads through the presenter each time the fragment resumes, including on return from any
     * screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();


    }


    /**
     * Applies the base status bar settings, then sets the colour to white.
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
    }

}
