/*
 * Runs the invoice center screen. It builds two InvoiceListFragment instances for the pending and
 * finished lists and one InvoiceListPresenterImpl that holds both. The fragments are swapped
 * inside fl_container by hide/show transactions as tabs change. The "tax_or_other" intent extra
 * picks the mode: 0 shows the fragments and the screening button, any other value uses the OCR
 * list. Clicks on the toolbar and the popup, and results from the filter and refresh screens, go
 * to the current fragment or the presenter. initData depends on initViews having created the
 * fragments first.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.base.activityold.BaseFragment;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.module.invoice.invoicelist.ocrlist.OcrListPresenterImpl;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;

/**
 * 发票中心
 */
public class InvoiceListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * The last filter returned by the filter screen under "KEY_INVOICE_FILTER". It is handed back
     * to IntentNavigator.openInvoiceFilter on the next screening click, and stays null until a
     * result with data arrives.
     */
    private InvoiceFilterModel filterModel; // 条件筛选model
    /**
     * The fragment now shown in fl_container, set only by showFragment. onActivityResult and
     * onClick cast it to InvoiceListFragment, and they do so only when taxOrOtherType is 0.
     */
    private BaseFragment currentFragment;
    private InvoiceListFragment pendingFragment;
    private InvoiceListFragment finishedFragment;

    /**
     * Tab positions matched in onTabSelected. As final fields with constant initializers they are
     * compile-time constants, which is what lets them serve as switch case labels.
     */
    private final int pendingIndex = 0;
    private final int finishedIndex = 1;

    @FieldValue(value = R.id.tvNoData)
    private TextView tvNoData;

    private PopupWindow popupWindow;
    private LayoutInflater layoutInflater2;
    private View popupView;

    private OcrListPresenterImpl listView;
    /**
     * Read from the "tax_or_other" extra and 0 when it is absent. 0 selects the fragment list with
     * the screening button; any other value skips showing fragments and sends filter results to
     * the OCR list.
     */
    private int taxOrOtherType;
    private InvoiceListPresenterImpl presenter;

    public enum InvoiceStatus {
        /**
         * 待处理
         */
        STATUS_PENDING_HANDLE(0),

        /**
         * 已完成
         */
        STATUS_FINISHED(1);

        private int code;

        private InvoiceStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        readListType();
        tvNoData.setText(R.string.no_invoice);
        tvNoData.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.china_tax, 0, 0);

        pendingFragment = new InvoiceListFragment();
        finishedFragment = new InvoiceListFragment();

        // Both fragments go to one presenter, so a filter result or a status change can reach
        // either list.
        presenter = new InvoiceListPresenterImpl(InvoiceListRepository.getInstance(), pendingFragment, finishedFragment);

        initPopupWindow();
    }

    // 从Intent读取列表类型
    private void readListType() {
        // Without an intent taxOrOtherType keeps its default 0, which means list mode.
        if (getIntent() == null) {
            return;
        }
        taxOrOtherType = getIntent().getIntExtra("tax_or_other", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 加载待处理列表数据
        Bundle pendingBundle = new Bundle();
        //填充待处理标签参数
        pendingBundle.putInt("status", InvoiceStatus.STATUS_PENDING_HANDLE.getCode());
        // Only the pending fragment gets a "status" argument here, set to STATUS_PENDING_HANDLE's
        // code 0.
        pendingFragment.setArguments(pendingBundle);

        if (taxOrOtherType == 0) {
            showFragment(pendingFragment);
        }
    }

    /**
     * Does nothing for null, for an already visible fragment, or for the current one. Otherwise it
     * adds the fragment on its first show, hides the previous one and shows the new one in a
     * single transaction. Example: the first call adds and shows pending; selecting tab 1 then
     * adds finished, hides pending and shows finished.
     */
    private void showFragment(BaseFragment showFragment) {
        if (showFragment != null) {
            if (!showFragment.isVisible() && currentFragment != showFragment) {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                if (!showFragment.isAdded()) {
                    t.add(R.id.fl_container, showFragment);
                }
                if (currentFragment != null) {
                    t.hide(currentFragment);
                }
                t.show(showFragment).commit();
                currentFragment = showFragment;
            }
        }
    }

    //判断是否显示筛选的按钮
    private void showScreeningButton() {
        if (taxOrOtherType == 0) {
            getRightButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        getRightButton().setOnClickListener(this);
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
    }

    /**
     * ActivityResultHelper gets the first chance; when it returns true the other branches are
     * skipped. Code 10004 brings a filter result: the model is stored, then routed either to the
     * presenter along with the current fragment's status, or to the OCR list. Code 2007 refreshes
     * the current fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityResultHelper.handleActivityResult(this, requestCode, resultCode, data)) {
            // 已经处理，无需后续处理
        } else if (requestCode == 10004) { // 条件筛选
            if (data != null) {
                filterModel = (InvoiceFilterModel) data.getSerializableExtra("KEY_INVOICE_FILTER");
            }

            if (taxOrOtherType == 0) {
                // currentFragment is set at this point because initData showed the pending
                // fragment in list mode.
                InvoiceListFragment fragment = (InvoiceListFragment) currentFragment;
                presenter.onFilterResult(data, fragment.getStatus());
            } else {
                //OCR列表刷新
                listView.handleFilterResult(data, 0);
            }
        } else if (requestCode == 2007) {
            if (taxOrOtherType == 0) {
                InvoiceListFragment fragment = (InvoiceListFragment) currentFragment;
                fragment.onRefresh();
            }

        }

        //判断筛选的状态
        if (presenter.getStatus2() != 1) {
            showScreeningButton();
            setTitle(R.string.my_invoice);
            getRightButton().setText(R.string.lable_screening_look);
        }


    }

    //返回的上一个页面
    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A tab position other than 0 or 1 leaves showFragment null, and showFragment ignores null.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        BaseFragment showFragment = null;
        switch (tab.getPosition()) {
            case pendingIndex: // 待处理
                showFragment = pendingFragment;
                break;
            case finishedIndex: // 已完成
                showFragment = finishedFragment;
                break;
        }
        showFragment(showFragment);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        setTitle(R.string.my_invoice);


        getRightButton().setText(R.string.lable_screening_look);
        // The button text is set here for both modes, but the button is made visible only in list
        // mode.
        showScreeningButton();
    }

    /**
     * One listener serves the right button, the action bar views and the popup items, dispatching
     * on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            //添加发票
            case R.id.addInvoice:
                intent.setClass(this, MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                startActivityForResult(intent, 2004);

                break;
            //筛选界面
            case R.id.btn_right:
                // The stored filterModel is passed along, and it is null before the first filter
                // result.
                IntentNavigator.openInvoiceFilter(this, filterModel);
                break;
            case R.id.tvCancel:
                // These actions run only in list mode, the only mode in which currentFragment is
                // an InvoiceListFragment.
                if (taxOrOtherType == 0) {
                    ((InvoiceListFragment) currentFragment).toggleChoiceMode(ListView.CHOICE_MODE_NONE);
                }
                break;
            case R.id.tvReimburse:
                if (taxOrOtherType == 0) {
                    ((InvoiceListFragment) currentFragment).onReimburseClick();
                }
                break;
            case R.id.tvDelete:
                if (taxOrOtherType == 0) {
                    ((InvoiceListFragment) currentFragment).onDeleteClick();
                }

                break;
            default:

                break;
        }
    }

    //初始化控件
    private void initPopupWindow() {
        // The popup view is inflated once and reused for every show.
        layoutInflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater2.inflate(R.layout.pop_check_invoice, null);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupView.findViewById(R.id.itemQrcode).setOnClickListener(this);
        popupView.findViewById(R.id.itemInput).setOnClickListener(this);
        // Any dismissal, whether outside touch, back or view1, resets the window alpha to 1.0,
        // undoing any dimming set through setWindowAlpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 窗口消失时，背景色恢复
                setWindowAlpha(1.0f);
            }
        });

        View view1 = popupView.findViewById(R.id.view1);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    //Popupwindow背景色
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, from 0 for transparent to 1 for opaque,
        // by writing back its layout attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
