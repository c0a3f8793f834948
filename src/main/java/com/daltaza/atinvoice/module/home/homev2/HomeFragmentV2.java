/*
 * Runs the home tab inside the main activity. It shows a summary card, a five-column grid of
 * shared cards, an amount, an unread badge and an embedded web page, and it sends taps on them to
 * other screens. The show* methods implement the view side of HomeContract for the HomePresenter
 * built with this fragment, and refreshes, clicks and activity results are passed back to that
 * presenter. bindListeners uses the adapter from initViews and the dialog from initData, so both
 * must run before it. Each onResume refreshes the presenter and reloads the web page with the
 * current login token, and the scroll position decides which toolbar title shows and how opaque
 * its mask is.
 */
package com.daltaza.atinvoice.module.home.homev2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.PositionListener;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.LogUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.dialog.InvoiceEntryMethodSelectDialog;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;
import com.daltaza.atinvoice.view.webview.MyWebView;

import java.util.List;

public class HomeFragmentV2 extends BaseFragment implements View.OnClickListener, HomeContract.HomeView {
    /**
     * Set from the host activity in initViews. Because of the cast, initViews throws
     * ClassCastException if this fragment is hosted by any other activity. It is also passed to
     * the web view setup and used to open tapped links.
     */
    private MainTabActivity mainTabActivity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar1Mask)
    View toolbar1Mask;
    @BindView(R.id.toolbarTitle1)
    FrameLayout toolbarTitle1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar2Mask)
    View toolbar2Mask;
    @BindView(R.id.toolbarTitle2)
    RelativeLayout toolbarTitle2;
    @BindView(R.id.ivCreateReimbursement)
    ImageView ivCreateReimbursement;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivImportTicket)
    ImageView ivImportTicket;
    @BindView(R.id.ivManual)
    ImageView ivManual;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.llElectronicInvoice)
    View llElectronicInvoice;
    @BindView(R.id.llReimbursement)
    View llReimbursement;
    @BindView(R.id.llScanCheck)
    View llScanCheck;
    @BindView(R.id.tvNote)
    View tvNote;
    @BindView(R.id.tvAccountTitle)
    View tvAccountTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.runViewPager)
    RunViewPager runViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tvMore)
    View tvMore;
    @BindView(R.id.flInvoiceTopContent)
    ViewGroup flInvoiceTopContent;
    @BindView(R.id.recycleInvoiceTopRecord)
    RecyclerView recycleInvoiceTopRecord;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.webView)
    MyWebView webView;

    /**
     * Created in initData. Refresh, clicks, adapter taps and results all call it, so none of them
     * may fire before initData has run.
     */
    private HomePresenter presenter;
    /**
     * Set when the user touches the web view and cleared by the next navigation that is sent to a
     * separate page. It separates taps from loads that the page starts on its own.
     */
    private boolean webViewTouched;
    /**
     * Built in initData and shown by the import and electronic invoice taps. Its row clicks come
     * back as view ids through entryMethodClickListener.
     */
    private InvoiceEntryMethodSelectDialog entryMethodDialog;
    private CardListAdapter invoiceTopAdapter;
    /**
     * The toolbar yellow, resolved once in initData. The scroll listener reuses its RGB values
     * with a changing alpha.
     */
    private int toolbarColor;

    /**
     * Attached in bindListeners, which also disables the swipe gesture. Refreshes therefore come
     * from onResume unless something enables the gesture again.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };

    /**
     * The dialog reports the chosen row as a view id, and handleMenuClick matches that id against
     * R.id values.
     */
    InvoiceEntryMethodSelectDialog.OnItemClickListener entryMethodClickListener = (position) -> handleMenuClick(position);

    @Override
    public int getLayoutResId() {
        return R.layout.frg_home_v2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setSupportActionBar(toolbar);

        // The status bar and the toolbar get the same base_yellow. onRealResume sets the status
        // bar colour again on each real resume.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
        tvTitle.setText(R.string.app_name);
        ivRight.setImageResource(R.drawable.icon_notification);

        // Starts with a null card list, which stays until showShareList supplies cards.
        invoiceTopAdapter = new CardListAdapter(getContext(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recycleInvoiceTopRecord.setLayoutManager(gridLayoutManager);

        recycleInvoiceTopRecord.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTopRecord.getItemAnimator().setMoveDuration(300);
        recycleInvoiceTopRecord.setAdapter(invoiceTopAdapter);
        // The grid sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        recycleInvoiceTopRecord.setNestedScrollingEnabled(false);
    }

    @Override
    public void showCardView(View card) {
        // The container is cleared first so only the newest card is shown. The card must not
        // already have a parent, or addView throws.
        flInvoiceTopContent.removeAllViews();
        flInvoiceTopContent.addView(card);
    }

    @Override
    public void showApplyMoney(String applyMoney) {
        tvMoney.setText(applyMoney);
    }

    @Override
    public void showShareList(List<ECardOwnerHomeWrapper> cards) {
        invoiceTopAdapter.setCards(cards);
        // Replaces the adapter's cards and redraws the whole grid.
        invoiceTopAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnreadBadge(boolean showBadge, String text) {
        // When showBadge is false the badge is hidden, but its text is still updated.
        tvRight.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        tvRight.setText(text);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        entryMethodDialog = new InvoiceEntryMethodSelectDialog(getActivity());

        toolbarColor = ContextCompat.getColor(getActivity(), R.color.base_yellow);
        presenter = new HomePresenter(this);
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setEnabled(false);
        scrollView.setOnScrollChangeListener(scrollListener);
        // Taps on grid cards go to adapterItemClickListener, which passes the list and the index
        // to the presenter.
        invoiceTopAdapter.setListener(adapterItemClickListener);

        entryMethodDialog.setOnItemClickListener(entryMethodClickListener);

        // Shared web view setup with the host activity and an empty file chooser listener.
        // onPageLoaded only calls the default behaviour.
        WebViewHelper.setupWebViewWithCallback(mainTabActivity, webView, null, true, new WebViewHelper.EmptyFileChooserListener() {
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
            }
        });
        // Only the touch-down is tracked; releasing the screen changes nothing.
        webView.setOnTouchScreenListener(new MyWebView.OnTouchScreenListener() {
            @Override
            public void onReleaseScreen() {
            }

            @Override
            public void onTouchScreen() {
                webViewTouched = true;
            }
        });
        // Set after the helper call, so this client is the one in effect, because a WebView keeps
        // only the last client set.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only links opened by the user's touch leave the embedded page
                if (webViewTouched) {
                    // A touched link opens in a separate web page screen, and returning true
                    // cancels the load here. The flag is cleared so the next load the page starts
                    // by itself stays embedded.
                    IntentNavigator.openWebViewWithWxCode(mainTabActivity, "", s, "0");
                    webViewTouched = false;
                    return true;
                }
                // Loads that no touch came before, such as the first page or redirects, stay in
                // this web view.
                return false;
            }
        });
    }

    /**
     * Shows the picture source popup at the bottom of the window through the toolbar's token. Its
     * callback passes true for camera and false for album to launchCapture. Both callers here open
     * it only after ImageLoader's permissions are granted.
     */
    public void showSelectPicPop() {
        SelectPicPop selectPicPop = new SelectPicPop(getActivity(), capture -> launchCapture(capture));
        selectPicPop.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The camera screen is started from this fragment. The album picker is started from the host
     * activity with code 18, so its result reaches the activity's onActivityResult, not this
     * fragment's.
     */
    private void launchCapture(boolean useCamera) {
        // 拍照
        if (useCamera) {
            startActivity(new Intent(getActivity(), CameraActivity.class));
        } else {
            Intent intent = new Intent();
            getActivity().startActivityForResult(IntentUtils.buildAlbumIntent(intent), 18);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here. That code is used by the quick account screen
        // opened from tvNote and by the edit screen for card type 12020. Results for code 0,
        // cancelled results and results without data are dropped.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                presenter.onQuickAccountResult(data, this);
            }
        }
    }

    /**
     * Log tag, used by onResume.
     */
    private static final String TAG = "HomeFragmentV2";

    @Override
    @OnClick
    public void onClick(View v) {
        Intent startIntent;
        // Every view the binding wires to onClick ends up here, sorted by its id.
        switch (v.getId()) {
            case R.id.ivRight:
                startIntent = new Intent(getContext(), MessageListActivity.class);
                startActivityForResult(startIntent, 0);
                break;
            case R.id.ivCreateReimbursement:
            case R.id.llReimbursement:
            case R.id.rlReimbursement:
                IntentNavigator.openBillAccountDetail(getContext(), new Bundle());
                break;
            case R.id.tvMoney:
                // Hands position 7 to the host activity when that activity implements
                // PositionListener. The instanceof check is also false when getActivity returns
                // null.
                if (getActivity() != null && getActivity() instanceof PositionListener) {
                    ((PositionListener) getActivity()).onPositionChanged(7);
                }
                break;

            case R.id.ivImportTicket:
            case R.id.llElectronicInvoice:
                // Reloads the unread badge before the entry method dialog opens.
                presenter.loadUnreadBadge();
                entryMethodDialog.show();
                break;
            case R.id.ivScan:
            case R.id.llScanCheck:
            case R.id.rlScan:
                presenter.loadUnreadBadge();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started from the host activity with code 2004, so the scan result is delivered
                // there, not to this fragment's onActivityResult.
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.rlImageRecognition:
                // Asks for ImageLoader's permissions. If they are granted the picture source popup
                // opens; on either kind of refusal a toast asks the user to restart after granting
                // them.
                PermissionUtils.checkAndRequestPermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.showToast(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.showToast(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        showSelectPicPop();
                    }
                }, new RxPermissions(getActivity()), ImageLoader.getPermissions());
                break;

            case R.id.ivManual:
                //手工录入
                IntentNavigator.openInvoiceContainer(getActivity(), null);
                break;
            case R.id.ivMore:
                startIntent = new Intent(getContext(), ContainerActivity.class);
                // The container screen gets the clicked view's own id as its resId extra.
                startIntent.putExtra("resId", R.id.ivMore);
                startActivity(startIntent);
                break;
            case R.id.tvMore:
                startIntent = new Intent(getContext(), InvoiceTopListActivity.class);
                startActivityForResult(startIntent, 0);
                break;
            case R.id.flInvoiceTopContent:
                // The presenter's card type picks the screen. Type 10000 opens the detail for the
                // current card and stops if there is no card, 10100 opens third-party account
                // binding, and 12020 opens the edit screen with code 1. Any other type does
                // nothing.
                if (presenter.getCardType() == 10000) {
                    if (presenter.getCard() == null) {
                        // This return leaves onClick exactly as break would, since nothing follows
                        // the switch.
                        return;
                    }
                    startIntent = new Intent(getContext(), InvoiceTopDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("card_id", presenter.getCard().getCardId());
                    startIntent.putExtras(bundle);
                    startActivityForResult(startIntent, 0);
                } else if (presenter.getCardType() == 10100) {
                    startIntent = new Intent();
                    startIntent.setClass(getContext(), ThirdAccountBindingActivity.class);
                    startActivityForResult(startIntent, 0);
                } else if (presenter.getCardType() == 12020) {
                    Intent intent2 = new Intent(getContext(), InvoiceTopEditActivity.class);
                    startActivityForResult(intent2, 1);
                }
                break;

            case R.id.tvNote:
                Intent intent3 = new Intent(getContext(), QuickAccountActivity.class);
                // A new QuickAccount with page status 1 is passed in, and its result comes back
                // under request code 1.
                QuickAccount account = new QuickAccount();
                account.setPageStatus(1);
                intent3.putExtra("quick_account", account);
                startActivityForResult(intent3, 1);
                break;
            default:

                break;
        }
    }

    // Swaps the two toolbar titles and fades their masks while the page scrolls
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The toolbar height is read again on every scroll event, and the fade covers twice
            // that height.
            float toolbarHeight = getResources().getDimension(R.dimen.action_bar_default_height_material);
            // Only the current scrollY is used; the old positions passed in are ignored.
            int dY = Math.abs(v.getScrollY());

            float max = toolbarHeight * 2;
            // Beyond twice the toolbar height nothing updates, so the last title and mask colours
            // stay as they were.
            if (dY <= max) {

                // Example: a 100 px toolbar gives max 200. At scrollY 50 the alpha is
                // (int)(50/200*255) = 63, so title 1 shows with its mask at alpha 63. At scrollY
                // 150 the alpha is 191, so title 2 shows with its mask at 255-191 = 64.
                int color = (int) ((float) dY / (float) max * 255.0f);
                int color1 = Color.argb(color,
                        Color.red(toolbarColor),
                        Color.green(toolbarColor),
                        Color.blue(toolbarColor));
                int color2 = Color.argb(255 - color,
                        Color.red(toolbarColor),
                        Color.green(toolbarColor),
                        Color.blue(toolbarColor));
                // In the first half of the range title 1 shows and its mask grows more opaque. In
                // the second half title 2 shows and its mask grows more transparent. Each mask is
                // updated only while its own title is visible.
                if (dY <= max / 2) {
                    toolbarTitle1.setVisibility(View.VISIBLE);
                    toolbarTitle2.setVisibility(View.GONE);
                    toolbar1Mask.setBackgroundColor(color1);

                } else {
                    toolbarTitle1.setVisibility(View.GONE);
                    toolbarTitle2.setVisibility(View.VISIBLE);
                    toolbar2Mask.setBackgroundColor(color2);
                }
            }
        }
    };


    private CardListAdapter.OnItemClickListener adapterItemClickListener =
            new CardListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List<ECardOwnerHomeWrapper> cards, int position) {
                    // Passes the tapped list and its index straight to the presenter.
                    presenter.openInvoiceDetail(cards, position);
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter data and the web page reload each time the
        // fragment comes back.
        presenter.refresh();
        // The login token goes into the query string. The log line below prints only the base
        // address, without the token.
        String url = "https://service.example/app/magazine/app-h5.html?token=" + SpUtils.getUserInfoOrEmpty().getLoginToken();
        LogUtils.d(TAG, "https://service.example/app/magazine/app-h5.html");
        webView.loadUrl(url);
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Sets the status bar back to base_yellow on each real resume.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
    }

    private void handleMenuClick(int value) {
        // The values are R.id ids of the dialog rows; any other value falls through and does
        // nothing.
        switch (value) {
            case R.id.llElectronicInvoice:
                Intent intent1 = new Intent(getActivity(), ImportActivity.class);
                startActivity(intent1);
                break;
            case R.id.llManual:
                IntentNavigator.openInvoiceContainer(getActivity(), null);
                break;
            case R.id.llImageRecognition:
                // The same permission flow as the image recognition tap in onClick, but through
                // requestPermissions instead of checkAndRequestPermissions.
                PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.showToast(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.showToast(getContext(), getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        showSelectPicPop();
                    }
                }, new RxPermissions(getActivity()), ImageLoader.getPermissions());
                break;

            case R.id.llScanCheck:
                // The same scan launch as in onClick, but without reloading the badge. The result
                // still goes to the activity under code 2004.
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), MipcaActivityCapture.class);
                intent2.putExtra("is_invoice", true);
                intent2.putExtra("qr_text", getText(R.string.invoiceqrtext));
                getActivity().startActivityForResult(intent2, 2004);
                break;
        }
    }
}
