/*
 * Splits the fee-type menus into pages of nine cells and builds every page up front in the
 * constructor. Each page is a RecyclerView with a three-column grid and its own FeeTagIconAdapter,
 * which gets the page index, the whole menu list and one shared checkedMap, so a mark made through
 * the map is visible to all pages. Clicks on any page go to the same listener: the settings cell
 * to onSettingClick, an icon to onIconSelected. setSelectedCostTagId records a choice and works
 * out which page holds it, read back through getCurrentPosition.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fee-type icons in pages of 9 (3 by 3), as TagPagerAdapter lays them out; a selection shows
 * on every page. With showSettingItem the first cell opens the fee-type settings.
 */
public class FeeTagPagerAdapter extends PagerAdapter {

    private final List<RecyclerView> views = new ArrayList<>();
    /**
     * Shared by every page adapter and keyed by the menu id as a string. Only true is ever put
     * here.
     */
    private final Map<String, Boolean> checkedMap = new HashMap<>();
    private final List<SecondLevelMenu> menus;
    private final boolean showSettingItem;
    /**
     * Page index of the selected fee type. It stays 0 until setSelectedCostTagId finds a match.
     */
    private int currentPosition;

    public FeeTagPagerAdapter(Context context, boolean showSettingItem, List<SecondLevelMenu> menus,
                              final FeeTagIconAdapter.FeeTagIconSelectedListener listener) {
        this.menus = menus;
        this.showSettingItem = showSettingItem;
        // getCount reads menus and showSettingItem, so both fields must be set before this loop
        // runs.
        for (int page = 0; page < getCount(); page++) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.fee_tag_vp_item, null);
            FeeTagIconAdapter adapter = new FeeTagIconAdapter(showSettingItem, page, menus, checkedMap);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 7.0F)));
            recyclerView.setAdapter(adapter);
            adapter.setListener(new TagAdapter.OnTagClickListener() {
                @Override
                public void onSettingClick() {
                    listener.onSettingClick();
                }

                @Override
                public void onMenuClick(SecondLevelMenu secondLevelMenu) {
                    listener.onIconSelected(secondLevelMenu);
                }
            });
            views.add(recyclerView);
        }
    }

    /**
     * Marks the fee type with this id as chosen and makes its page the current one.
     */
    public void setSelectedCostTagId(String costTagId) {
        for (int i = 0; i < menus.size(); i++) {
            if (TextUtils.equals(costTagId, "" + menus.get(i).getId())) {
                checkedMap.put(costTagId, true);
                // The settings cell takes slot 0, which shifts every menu one cell on. For
                // example, the menu at index 8 sits in cell 9 on page 1 with the settings item,
                // but on page 0 without it.
                currentPosition = (showSettingItem ? i + 1 : i) / 9;
                // Stops at the first menu with that id. An id that matches no menu leaves both the
                // map and currentPosition unchanged.
                return;
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public View getItemView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        int size = showSettingItem ? menus.size() + 1 : menus.size();
        // Rounds up to whole pages: 10 cells give (10+8)/9 = 2 pages, 9 cells give 1, and 0 cells
        // give 0.
        return (size + 8) / 9;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself as the page object, which is why isViewFromObject compares by
        // identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the list keeps it, so the page can be attached again later.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
