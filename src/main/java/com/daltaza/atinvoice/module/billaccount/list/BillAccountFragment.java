/*
 * Hosts a two-page bill account screen: a ViewPager holding two BillAccountListFragment pages
 * (status 0 and 1), joined to a TabLayout, to two TextView toggles and to a search box. initData
 * builds or recovers the pages and only then creates a BillAccountListPresenter that is handed
 * both pages. Page changes, the keyboard search key and the search cancel action all call
 * presenter.refresh with the current page index. Each text edit only stores the keyword through
 * setKeyword, so typed text takes effect on the next refresh. updateTabStyle keeps the toggle
 * backgrounds in step with the page.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.module.homeocr.OcrTabAdapter;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.annotation.PageChangeAdapter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 对账单首页
 */
public class BillAccountFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "BillAccountFragment";
    /**
     * Set as the host activity's support action bar in initView and recolored yellow in onVisible.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.rlLeft)
    View rlLeft;

    /**
     * Editing this box only records the keyword; the list reloads only on the search key or on
     * cancel.
     */
    @BindView(R.id.searchView)
    SearchViewCancel searchView;
    @BindView(R.id.tabLayoutBillAccount)
    TabLayout tabLayoutBillAccount;
    @BindView(R.id.vpBillAccount)
    ViewPager vpBillAccount;
    @BindView(R.id.tvMyBillAccount)
    TextView tvMyBillAccount;
    @BindView(R.id.tvMyApproval)
    TextView tvMyApproval;

    /**
     * Created in initData, and the listeners registered in initListener dereference it, so it must
     * exist before any page change or search event fires.
     */
    private BillAccountListPresenter presenter;
    private BaseActivity activity;


    @Override
    public int getLayoutId() {
        return R.layout.frg_bill_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity, otherwise a ClassCastException is
        // thrown; setSupportActionBar is called on that type.
        activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        rlLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.bill_account_title);
        tvRight.setText(R.string.bill_account);
        // Puts the add icon at the start of the right-hand label; the three zeros leave the top,
        // end and bottom without a drawable.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_new, 0, 0, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles match pages by index: 0 is my bill accounts, 1 is the approval list.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.my_bill_account));
        titles.add(getString(R.string.approval_list));
        // The child fragment manager owns the pages, so they are restored together with this
        // fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        BillAccountListFragment fragment1;
        BillAccountListFragment fragment2;
        // On a fresh start both pages are created with status 0 and 1. After a restore the manager
        // already holds them, so they are read back instead of being duplicated, taking index 0 as
        // the status 0 page and index 1 as the status 1 page.
        if (savedInstanceState == null) {
            fragment1 = BillAccountListFragment.newInstance(0);
            fragment2 = BillAccountListFragment.newInstance(1);
            fragmentList.add(fragment1);
            fragmentList.add(fragment2);
        } else {
            fragmentList = fragmentManager.getFragments();
            fragment1 = (BillAccountListFragment) fragmentList.get(0);
            fragment2 = (BillAccountListFragment) fragmentList.get(1);
        }
        OcrTabAdapter adapter = new OcrTabAdapter(fragmentManager, fragmentList, titles);
        vpBillAccount.setAdapter(adapter);
        tabLayoutBillAccount.setupWithViewPager(vpBillAccount);
        // Built only after both pages are known, passed in status order (status 0 page, then
        // status 1 page), so that refresh(position) can address either one.
        presenter = new BillAccountListPresenter(BillAccountListModel.getInstance(), fragment1, fragment2, null);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        tvMyBillAccount.setOnClickListener(this);
        tvMyApproval.setOnClickListener(this);
        // Any page selection, by swipe or by a toggle, restyles the toggles and reloads that page
        // through the presenter, using the page index as the status.
        vpBillAccount.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
                presenter.refresh(position);
            }
        });
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView text, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘搜索键刷新当前列表
                    presenter.refresh(vpBillAccount.getCurrentItem());
                    return true;
                }
                return false;
            }
        });
        // Re-reads the box's text before refreshing, so the reloaded list uses whatever text is
        // left after cancelling.
        searchView.setCancelListener(new SearchViewCancel.CancelListener() {
            @Override
            public void cancel() {
                presenter.setKeyword(searchView.getText());
                presenter.refresh(vpBillAccount.getCurrentItem());
            }
        });
        // Each edit updates the stored keyword without reloading.
        searchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setKeyword(searchView.getText());
            }
        });
    }


    /**
     * Handles the two toggles, whose listeners are set in initListener, and rlLeft and tvRight,
     * which reach here through the click binding. tvRight opens the detail page with an empty
     * Bundle, unlike list item clicks, which pass uuid and applyCode.
     */
    @Override
    @OnClick({R.id.rlLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMyBillAccount:
                // ViewPager.setCurrentItem fires onPageSelected only when the page actually
                // changes; the direct updateTabStyle call also covers tapping the toggle of the
                // page already shown.
                vpBillAccount.setCurrentItem(0);
                updateTabStyle(0);
                break;
            case R.id.tvMyApproval:
                vpBillAccount.setCurrentItem(1);
                updateTabStyle(1);
                break;
            case R.id.tvRight:
                IntentNavigator.openBillAccountDetail(getContext(), new Bundle());
                break;
            case R.id.rlLeft:
                closePage();
                break;
            default:
                break;
        }
    }

    /**
     * Item 0 shows the left toggle pressed and the right one normal; any other value does the
     * reverse.
     */
    private void updateTabStyle(int item) {
        if (item == 0) {
            tvMyBillAccount.setBackgroundResource(R.drawable.left_pressed_corner_4);
            tvMyApproval.setBackgroundResource(R.drawable.right_normal_corner_4);
        } else {
            tvMyBillAccount.setBackgroundResource(R.drawable.left_normal_corner_4);
            tvMyApproval.setBackgroundResource(R.drawable.right_pressed_corner_4);

        }
    }

    @Override
    public void onVisible() {
        // Applies the yellow theme to the status bar and the toolbar every time the fragment
        // becomes visible.
        super.onVisible();
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
    }

    /**
     * 创建fragment
     */
    public static BillAccountFragment newInstance() {
        // Attaches an empty arguments Bundle; this class never reads anything from it.
        Bundle args = new Bundle();
        BillAccountFragment fragment = new BillAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
