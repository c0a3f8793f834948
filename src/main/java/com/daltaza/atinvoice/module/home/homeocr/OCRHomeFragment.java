/*
 * Builds an OCR home screen that pages between three child fragments (collection, check and top
 * detail) under a sliding tab strip. initData creates the fragments and their titles in matching
 * order, hands both lists to a TabPagerAdapter on the child fragment manager, links the tabs to
 * the pager, and replaces each tab's view with one inflated by createTabView. initListener keeps
 * the tab indicator following the pager's scroll and records the selected page in the static
 * currentPosition. onClick opens another screen for two view ids.
 */
package com.daltaza.atinvoice.module.home.homeocr;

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
import com.daltaza.atinvoice.module.ocr.InvoiceCheckFragment;
import com.daltaza.atinvoice.module.ocr.InvoiceCollectionFragment;
import com.daltaza.atinvoice.module.ocr.TabPagerAdapter;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailFragment;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.utils.user.UserManager;
import com.daltaza.atinvoice.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * OCR首页
 *
 */

public class OCRHomeFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = InvoiceTopDetailFragment.class.getSimpleName();

    @BindView(R.id.tabLayoutOCRHome)
    SlidingTabLayout tabLayoutOCRHome;
    @BindView(R.id.vpOCRHome)
    ViewPager vpOCRHome;

    private InvoiceCollectionFragment collectionFragment;
    private InvoiceCheckFragment checkFragment;
    private InvoiceTopDetailFragment topFragment;

    /**
     * Static, so the last selected page is shared by every instance and outlives the fragment.
     */
    private static int currentPosition = 0;

    private ArrayList<String> titles;

    /**
     * 创建tablayout的View
     *
     * @param position tab的位置
     * @return 返回构建好的view
     */
    public View createTabView(int position) {
        // Inflating with a null root drops the layout_* attributes of the item's root element.
        // titles must already be filled, and position must be below titles.size(), or get throws
        // IndexOutOfBoundsException.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(titles.get(position));
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_home_ocr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Uses vpOCRHome and tabLayoutOCRHome, so it relies on the ButterKnife binding having run
     * first. The fragment list and the title list share indices, so index 1 is both the check
     * fragment and the invoice_check title.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        String url = "https://service.invoicehost.example/taitou?tell=" + UserManager.getUser().getTel();


        collectionFragment = new InvoiceCollectionFragment();

        checkFragment = new InvoiceCheckFragment();

        topFragment = InvoiceTopDetailFragment.newInstance(null);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(collectionFragment);
        fragmentList.add(checkFragment);
        fragmentList.add(topFragment);

        titles = new ArrayList<>();
        titles.add(getString(R.string.invoice_collection));
        titles.add(getString(R.string.invoice_check));
        titles.add(getString(R.string.invoice_top));

        // Passing the child fragment manager makes this fragment, not its activity, own the page
        // fragments.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        vpOCRHome.setAdapter(tabPagerAdapter);
        tabLayoutOCRHome.setupWithViewPager(vpOCRHome);


        // Each existing tab gets its custom view, and that view's parent is tagged with the tab
        // index, so the third tab's parent carries the Integer 2.
        for (int i = 0; i < tabLayoutOCRHome.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayoutOCRHome.getTabAt(i);
            if (tabAt != null) {
                View view = createTabView(i);
                tabAt.setCustomView(view);
                if(tabAt.getCustomView()!= null){
                    ((View)tabAt.getCustomView().getParent()).setTag(i);
                }
            }
        }
    }


    /**
     * Relies on vpOCRHome and tabLayoutOCRHome already being bound, like initData.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {


        vpOCRHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the left page and the fraction scrolled toward the next one; halfway from
                // page 0 to page 1 gives (0, 0.5f), so the indicator moves with the finger.
                tabLayoutOCRHome.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Only this listener writes currentPosition, and because it is static the value
                // survives a new instance of this fragment.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs once, 100 ms after listeners are attached, and snaps the indicator to
        // the page currently shown with no offset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayoutOCRHome.redrawIndicator(vpOCRHome.getCurrentItem(), 0);
            }
        },100);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id fall to default and do nothing.
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                intent = new Intent(getActivity(), ContainerActivity.class);
                startActivity(intent);
                break;

            case R.id.ivRight:
                intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }
}
