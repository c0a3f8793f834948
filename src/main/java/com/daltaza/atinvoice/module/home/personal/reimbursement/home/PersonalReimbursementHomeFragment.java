/*
 * Runs the personal reimbursement home screen: a three-column grid of shortcut functions, a
 * five-column list of top records fed by a HomeV2Presenter, and a header slot whose content the
 * presenter supplies through setTopContent. The fragment is the presenter's view. initData creates
 * the presenter and the record adapter, and initRecycler, onResume and the click handlers all
 * depend on both. Taps on bound views and on grid cells both funnel into handleMenuItem, which
 * maps an R.id value to an activity launch, a permission request, a presenter call or a preference
 * write. A separate path starts Alipay authorization and uploads the returned token to the server.
 */
package com.daltaza.atinvoice.module.home.personal.reimbursement.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.ViewPagerItem;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.etc.ETCHomeActivity;
import com.daltaza.atinvoice.module.home.PositionListener;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Adapter;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Contract;
import com.daltaza.atinvoice.module.home.homev2.HomeV2Presenter;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.MailActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.module.thirdbill.ThirdBillImportActivity;
import com.daltaza.atinvoice.module.thirdbill.WeChatMiddlePageActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.activity.ActivityUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.LogUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.view.dialog.MailDialog;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 首页Fragment
 */

public class PersonalReimbursementHomeFragment extends BaseFragment implements View.OnClickListener, HomeV2Contract.HomeV2View{

    private static final String TAG="PersonalReimbursementHomeFragment";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.recycleTopFunction)
    RecyclerView recycleTopFunction;
    @BindView(R.id.gif1)
    View gif1;
    @BindView(R.id.ivFind)
    View ivFind;
    @BindView(R.id.flInvoiceTopContent)
    ViewGroup flInvoiceTopContent;
    @BindView(R.id.recycleInvoiceTopRecord)
    RecyclerView recycleInvoiceTopRecord;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.tvMore)
    View tvMore;
    @BindView(R.id.llInvoiceFolder)
    View llInvoiceFolder;
    @BindView(R.id.ivNewFunctionLayerV200)
    ImageView ivNewFunctionLayerV200;

    private MainTabActivity mainTabActivity;
    private HomeV2Adapter topRecordAdapter;
    //顶部九宫格图标
    private int[] functionIcons = new int[]{R.drawable.icon_sp_f1, R.drawable.icon_sp_f7, R.drawable.icon_sp_f2, R.drawable.icon_sp_f3,
            R.drawable.icon_sp_f4, R.drawable.icon_sp_f5};

    private MailDialog.ClickResultListener mailResultListener = () -> {
        callCustomerService();
    };
    private HomeV2Presenter presenter;
    /**
     * Holds the leaflet dialog shown from initData so onEtcLeafletClick can dismiss it; it stays
     * null when the leaflet was not shown, which that method checks.
     */
    private CommonDialogFragment etcDialog;

    @Override
    public int getLayoutId() {
        return R.layout.frg_personal_reimbursement_home;
    }

    @Override
    public void initToolbar(Bundle savedInstanceState) {
        // The host must be a MainTabActivity or this cast throws ClassCastException; the toolbar
        // then becomes that activity's action bar.
        mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setSupportActionBar(toolbar);
        // INVISIBLE rather than GONE keeps the view's space in the toolbar layout, so the other
        // toolbar items do not shift.
        rlLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both presenter and topRecordAdapter (created in setupFunctionGrid) are made here, and
        // initRecycler, onResume and the click paths dereference them, so this method must run
        // before those.
        presenter = new HomeV2Presenter(this);
        setupFunctionGrid();
        // The key defaults to true, so the new-function overlay shows until the user taps it,
        // where handleMenuItem stores false.
        if (UserManager.getBoolean("key_is_2_0_0_first", true)) {
            ivNewFunctionLayerV200.setVisibility(View.VISIBLE);
        }
        if(UserManager.shouldShowEtcLeaflet()) {
            // 展示etc入口弹框
            UserManager.putBoolean("key_is_etc_first", false);
            // The flag is written before the dialog is built, so it is stored whether the user
            // taps the ETC image (routed to onEtcLeafletClick) or taps the root view registered as
            // a close id.
            etcDialog = new CommonDialogFragment.Builder(getActivity())
                    .setAnimationStyle(R.style.style_bottom_in)
                    .setLayoutId(com.daltaza.atinvoice.R.layout.layout_etc_leaflet)
                    .setOnClickListener(this::onEtcLeafletClick, R.id.ivETC)
                    .setCloseIds(R.id.root)
                    .build()
                    .show(getActivity().getFragmentManager(), CommonDialogFragment.TAG);
        }
    }

    /**
     * Reloads through presenter.start(), the same call onResume makes; initRecycler disables the
     * layout, so the pull gesture does not reach this listener unless the layout is enabled again.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.start();
        }
    };
    /**
     * Record taps go straight to the presenter with the whole list and the tapped index, bypassing
     * handleMenuItem.
     */
    private HomeV2Adapter.HomeV2ItemClickListener itemClickListener = new HomeV2Adapter.HomeV2ItemClickListener() {
        @Override
        public void onItemClick(List<ECardOwnerHomeWrapper> list, int position) {
            presenter.onRecordClick(list, position);
        }
    };

    @Override
    public void updateRecords(List<ECardOwnerHomeWrapper> list) {
        // Replaces the adapter's data and redraws every row; the adapter must already exist, so
        // initData must have run.
        topRecordAdapter.setData(list);
        topRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBanner(List<ViewPagerItem> list) {

    }

    @Override
    public void initRecycler(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Pull-to-refresh is switched off right after the listener is set; reloads come from
        // onResume instead.
        swipeRefreshLayout.setEnabled(false);
        topRecordAdapter.setOnItemClickListener(itemClickListener);
        // Five columns, so a list of ten records lays out as two full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recycleInvoiceTopRecord.setLayoutManager(gridLayoutManager);
        // Change and move animations for record updates last 300 ms each.
        recycleInvoiceTopRecord.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTopRecord.getItemAnimator().setMoveDuration(300);
        recycleInvoiceTopRecord.setAdapter(topRecordAdapter);
    }

    @Override
    public void showMessage(String str) {

    }

    @Override
    public void onResult(boolean isFinish, String errMsg) {

    }

    @Override
    public void applyStatusBar() {
        // Calling super first lets the yellow color set next replace whatever status bar color the
        // base class applied.
        super.applyStatusBar();
        StatusBarUtils.setColor(getActivity(), R.color.base_yellow);
    }

    /**
     * Called after a successful Alipay token upload in apiCallback; the host must be an
     * AppCompatActivity for the cast to succeed.
     */
    public void applyActivityStyle() {
        ActivityUtils.applyStyle((AppCompatActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, including after any activity launched from here
        // finishes.
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; the QuickAccountActivity and InvoiceTopEditActivity
        // launches use it. Launches with code 0 are ignored here, and the scan goes through the
        // activity's startActivityForResult, so its 2004 result reaches the activity and not this
        // method. A null intent is also ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                presenter.handleActivityResult(data, this);
            }
        }
    }

    private void openFunction(int pos) {
        // Translates a grid position into an R.id value through the presenter's static mapping, so
        // grid cells and bound views share one switch.
        int menuId = HomeV2Presenter.getMenuId(pos);
        handleMenuItem(menuId);
    }

    @OnClick({R.id.llInvoiceFolder, R.id.gif1, R.id.ivFind, R.id.tvMore, R.id.flInvoiceTopContent, R.id.ivMore,
            R.id.ivNewFunctionLayerV200, R.id.ivRight, R.id.flTakePhoto, R.id.llCheckInvoice, R.id.ivETC})
    @Override
    public void onClick(View view) {
        // The tapped view's id is the menu key; this handler is wired to eleven views through the
        // binding class.
        int id = view.getId();
        handleMenuItem(id);
    }

    private void handleMenuItem(int menuId) {
        // Ids with no case fall through the switch and nothing happens.
        switch (menuId) {
            case R.id.manualRecordItem:
            case R.id.tvNote:
                //启动手动记账界面
                Intent intent2 = new Intent(getContext(), QuickAccountActivity.class);
                QuickAccount quickAccount = new QuickAccount();
                // The QuickAccount extra carries page status 1; the screen's result comes back
                // with request code 1 to onActivityResult, which forwards it to the presenter.
                quickAccount.setPageStatus(1);
                intent2.putExtra("quick_account", quickAccount);
                startActivityForResult(intent2, 1);
                break;
            case R.id.wechatItem:
                //启动微信账单导入界面
                Intent intent3 = new Intent(getContext(), WeChatMiddlePageActivity.class);
                startActivity(intent3);
                break;
            case R.id.emailItem:
                //启动邮箱导入界面
                Intent intent5 = new Intent(getActivity(), MailActivity.class);
                startActivity(intent5);
                break;
            case R.id.askForInvoiceItem:
                //启动向他人索票的界面
                Intent intent6 = new Intent(getContext(), InvoiceAskForActivity.class);
                startActivity(intent6);
                break;
            case R.id.aliItem:
                // When Alipay is missing the toast is the only effect; return and break end the
                // method the same way here.
                if (!ImportActivity.isAlipayInstalled(getContext())) {
                    ToastUtils.show(getContext(), getString(R.string.alipay_not_installed));
                    return;
                }
                startAlipayAuth(getActivity());
                break;
            case R.id.billImportItem:
                //启动订单账单导入界面
                Intent intent7 = new Intent(getContext(), ThirdBillImportActivity.class);
                startActivity(intent7);
                break;
            case R.id.ivManual:
                //启动手工创建发票界面
                InvoiceNavigator.openManualInvoice((Activity) getActivity(), (InvoiceDto) null);
                break;
            case R.id.flTakePhoto:
            case R.id.rlImageRecognition:
                // The camera opens only in onRequestPermissionSuccess; both denial paths,
                // including never-ask-again, show the same restart toast and open nothing.
                PermissionUtil.requestCamera(new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> denyPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> denyPermissions) {
                        ToastUtils.show(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent8 = new Intent(getActivity(), CameraActivity.class);
                        startActivity(intent8);
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()), ImageLoader.getInstance());
                break;
            case R.id.rlScan:
            case R.id.llCheckInvoice:
            case R.id.llScanCheck:
            case R.id.ivScan:
            case R.id.scanItem:
                // The presenter is told about the entry before the scanner starts.
                presenter.onEntryClick();
                //扫码验真
                Intent localIntent1 = new Intent();
                localIntent1.setClass(getActivity(), MipcaActivityCapture.class);
                localIntent1.putExtra("is_invoice", true);
                localIntent1.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started from the host activity rather than this fragment, with is_invoice and
                // the prompt text as extras.
                getActivity().startActivityForResult(localIntent1, 2004);
                break;
            case R.id.flInvoiceTopContent:
                // The presenter's top status picks the destination: 10000 opens the top card's
                // detail page and also needs a non-null card, 10100 and 12020 open other screens,
                // and any other status makes the tap do nothing.
                if (presenter.getTopStatus() == 10000 && presenter.getTopCard() != null) {
                    Intent intent10 = new Intent(getContext(), InvoiceTopDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail page gets the top card's id under the "card_id" key.
                    bundle.putString("card_id", presenter.getTopCard().getCardId());
                    intent10.putExtras(bundle);
                    startActivityForResult(intent10, 0);
                } else if (presenter.getTopStatus() == 10100) {
                    //进入第三方账号绑定页
                    Intent intent10 = new Intent();
                    intent10.setClass(getContext(), ThirdAccountBindingActivity.class);
                    startActivityForResult(intent10, 0);
                } else if (presenter.getTopStatus() == 12020) {
                    //进入发票编辑页
                    Intent intent9 = new Intent(getContext(), InvoiceTopEditActivity.class);
                    startActivityForResult(intent9, 1);
                }
                break;
            case R.id.tvMore:
                Intent intent11 = new Intent(getContext(), InvoiceTopListActivity.class);
                startActivityForResult(intent11, 0);
                break;
            case R.id.ivMore:
                // 更多功能
                ContainerActivity.startWithArgs(getContext(), 7, new Bundle());
                break;
            case R.id.ivRight:
                // 消息列表
                Intent intent = new Intent(getContext(), MessageListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.gif1:
                ((PositionListener) getActivity()).onPositionChanged(3);
                break;
            case R.id.llInvoiceFolder:
                // 启动进入我的发票夹
                ContainerActivity.start(getContext(), 20);
                break;
            case R.id.ivFind:
                // Needs a logged-in user, since getUser().getLoginToken() is read without a null
                // check; the token is appended to the query string as it is.
                String url = "https://media.example/magazine/app-h5.html?token=" + UserManager.getUser().getLoginToken();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", url);
                InvoiceNavigator.openWeb(getActivity(), bundle1);
                break;
            case R.id.ivNewFunctionLayerV200:
                // Hiding the overlay and storing false together keeps it hidden in later initData
                // runs too.
                ivNewFunctionLayerV200.setVisibility(View.GONE);
                UserManager.putBoolean("key_is_2_0_0_first", false);
                break;
            case R.id.ivETC:
                //进入ETC介绍页
                Intent localIntent = new Intent(getActivity(), ETCHomeActivity.class);
                startActivity(localIntent);
                break;
        }
    }

    /**
     * Only ivETC is registered on the leaflet, but the id is still checked; the dialog is
     * dismissed before the ETC page starts so it is gone when the user returns.
     */
    private void onEtcLeafletClick(View view) {
        if(view.getId() == R.id.ivETC) {
            if(etcDialog != null) {
                etcDialog.dismiss();
            }
            //进入ETC介绍页
            Intent localIntent = new Intent(getActivity(), ETCHomeActivity.class);
            startActivity(localIntent);
        }
    }

    private void setupFunctionGrid() {
        // The record adapter starts with null data and is filled later by updateRecords.
        topRecordAdapter = new HomeV2Adapter(getContext(), null);
        String[] functionNames = getResources().getStringArray(R.array.home_function_array);
        List<WebFunction> functions = new ArrayList<>();
        // home_function_array must have at most six names, one per entry in functionIcons, or
        // index i reads past the icon array. With six names the three-column grid shows two rows.
        for (int i = 0; i < functionNames.length; i++) {
            functions.add(new WebFunction(functionIcons[i], functionNames[i]));
        }
        BaseRecyclerAdapter<WebFunction> adapter = new BaseRecyclerAdapter<WebFunction>(getContext(), functions, R.layout.home_function_item) {
            @Override
            public void bindItem(RecyclerViewHolder holder, WebFunction function) {
                ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.ivIcon);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tvName);
                TextView tvIconTopRight = (TextView) holder.itemView.findViewById(R.id.tvIconTopRight);
                ivIcon.setImageResource(function.getResId());
                tvName.setText(function.getName());
                // The corner badge shows only on the cell at adapter position 0 and is hidden on
                // the rest.
                tvIconTopRight.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        adapter.setOnItemClickListener(position -> {
            openFunction(position);
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recycleTopFunction.setLayoutManager(layoutManager);
        recycleTopFunction.setAdapter(adapter);
    }

    @Override
    public void setTopContent(View view) {
        // Clearing first keeps only the latest presenter view in the slot; the added view must not
        // already have a parent, or addView throws IllegalStateException.
        flInvoiceTopContent.removeAllViews();
        flInvoiceTopContent.addView(view);
    }

    /******************************** 邮箱导入弹窗 ********************************/
    private void callCustomerService() {
        // Concatenating with "" turns whatever getTel returns into a String before it is dialed.
        String telPhone = UserManager.getUser().getTel() + "";
        ImageLoader.callPhone(getContext(), telPhone);
    }

    /******************************** 支付宝账单导入 ********************************/
    private OpenAuthTask openAuthTask;

    /**
     * Forces the online environment, then builds the page path with the server redirect address as
     * a parameter and runs OpenAuthTask; the outcome arrives in authCallback. The task is kept in
     * a field so it stays referenced while authorization runs.
     */
    public void startAlipayAuth(Activity activity) {
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE); // 默认上线环境
        Map<String, String> map = new HashMap<>();
        String url = null;
        try {
            // Encoded because the address becomes a query-parameter value inside urlStr; UTF-8 is
            // a charset every Java platform must support, so the catch only satisfies the checked
            // exception.
            url = URLEncoder.encode("https://service.example/alipay/setInvoiceStatus", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlStr = "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=YOUR_MERCHANT_ID&serverRedirectUrl=" + url;
        map.put("url", urlStr);
        openAuthTask = new OpenAuthTask(activity);
        openAuthTask.execute("your_app_scheme", OpenAuthTask.BizType.Invoice, map, authCallback, true);
    }

    private OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int endCode, String memo, Bundle bundle) {

            // Without a result bundle there is no token to read, so the user sees the exception
            // toast and nothing is uploaded.
            if (bundle == null) {
                ToastUtils.show(getContext(), getString(R.string.ali_invoice_exception));
                return;
            }
            // 授权结果页面参数
            StringBuffer sb = new StringBuffer();
            for (String key : bundle.keySet()) {
                sb.append(String.format("", key, bundle.getString(key)));
            }

            LogUtils.debug("", String.format(Locale.CHINA, "endCode=%d;memo=%s   ", endCode, memo) + "\n" + sb.toString());
            // 9000 授权成功
            if (endCode == 9000) {
                // 获取授权后的token
                String token = bundle.getString("token");
                // A missing or empty token ends the flow silently, with no toast.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                // The token goes to the server together with the user's phone number; the outcome
                // is reported through apiCallback.
                ApiRequest request = new ApiRequest();
                request.put("invoiceToken", token);
                request.put("", UserManager.getUser().getTel());
                ApiClient.uploadAlipayInvoiceToken(request, apiCallback);
            }
        }
    };

    /**
     * Both outcomes show the server's message; only success also reapplies the activity style.
     */
    ApiCallback apiCallback = new ApiCallback<Object>() {
        @Override
        public void onFailure(String msg) {
            ToastUtils.show(getContext(), msg);
        }

        @Override
        protected void onSuccess(int code, String msg, String data, Object object) {
            ToastUtils.show(getContext(), msg);
            applyActivityStyle();
        }
    };
}
