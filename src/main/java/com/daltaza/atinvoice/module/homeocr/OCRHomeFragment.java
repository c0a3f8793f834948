/*
 * The home page with three swipeable tabs: invoice collection, invoice check and invoice top
 * detail. initData builds the fragments and titles in matching order, hands both to an
 * OcrTabAdapter, links the tab strip to the pager, and gives each tab a custom title view tagged
 * with its index. initListener makes the strip's indicator follow page scrolls and records the
 * selected page in a static field. Shortly after setup it redraws the indicator at that page.
 * titles must be filled before the tab loop, because createTabView reads it.
 */
package com.daltaza.atinvoice.module.homeocr;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailFragment;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OCRHomeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = InvoiceTopDetailFragment.class.getSimpleName();
    /**
     * Static, so the last selected page is shared by every instance and outlives a recreated
     * fragment while the process lives. Only the delayed indicator redraw reads it; the pager's
     * page is not set from it.
     */
    private static int currentPage;
    @BindView(R.id.tabLayoutOCRHome)
    SlidingTabLayout tabLayoutOCRHome;
    @BindView(R.id.vpOCRHome)
    ViewPager vpOCRHome;
    private InvoiceCollectionFragment collectionFragment;
    private InvoiceCheckFragment2 checkFragment;
    private InvoiceTopDetailFragment topDetailFragment;
    private ArrayList<String> titles;


    @Override
    public int getLayoutId() {
        return R.layout.frg_home_ocr;
    }

    /**
     * Inflates a title view for tab i, and i must be below titles.size(). It is inflated without a
     * parent, so the tab supplies its layout parameters.
     */
    public View createTabView(int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setText(titles.get(i));
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String tell = SpUtils.getUserInfoOrEmpty().getTel();
        String btUrl = "https://service.partnerapp.example/taitou?tell=" + tell;

        collectionFragment = new InvoiceCollectionFragment();
        checkFragment = new InvoiceCheckFragment2();
        topDetailFragment = InvoiceTopDetailFragment.newInstance(null);
        // The order here sets the tab order and must match titles: 0 is collection, 1 is check, 2
        // is top detail.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(collectionFragment);
        fragmentList.add(checkFragment);
        fragmentList.add(topDetailFragment);

        titles = new ArrayList<>();
        titles.add(getString(R.string.invoice_collection));
        titles.add(getString(R.string.invoice_check));
        titles.add(getString(R.string.invoice_top));

        OcrTabAdapter ocrTabAdapter = new OcrTabAdapter(getChildFragmentManager(), fragmentList, titles);
        vpOCRHome.setAdapter(ocrTabAdapter);
        // The loop below runs after this setup, so it decorates the tabs that the strip built from
        // the adapter.
        tabLayoutOCRHome.setupWithViewPager(vpOCRHome);

        for (int i = 0; i < tabLayoutOCRHome.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutOCRHome.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
                if (tab.getCustomView() != null) {
                    // After setCustomView the title view sits inside the tab's own view; that
                    // parent gets the index as its tag.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        vpOCRHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Passes the left-hand page index and the scroll fraction on every scroll frame,
                // so the indicator is redrawn as the pages move.
                tabLayoutOCRHome.redrawIndicator(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs 100 ms later from the view's message queue, after this setup has returned, and
        // redraws the indicator at the recorded page with zero offset.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayoutOCRHome.redrawIndicator(currentPage, 0);
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only btn_back and ivRight launch an activity; any other id returns before startActivity,
        // so intent is never null where it is used.
        switch (v.getId()) {
            case R.id.btn_back:
                intent = new Intent(getActivity(), ContainerActivity.class);
                break;
            case R.id.ivRight:
                intent = new Intent(getActivity(), MessageListActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
