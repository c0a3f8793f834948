/*
 * Pager adapter over CoverCameraView instances built in advance, one per title; it adds the view
 * for a position when the pager asks for it and removes it when the page is dropped.
 */
package com.daltaza.atinvoice.module.ocrcheck;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.view.CoverCameraView;

import java.util.List;

public class CoverPagerAdapter extends PagerAdapter {

    private List<CoverCameraView> covers;
    private List<String> titles;

    CoverPagerAdapter(Context context, List<CoverCameraView> covers, List<String> titles) {
        this.covers = covers;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows titles, so covers needs at least as many entries or
        // instantiateItem fails.
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = covers.get(position);
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the view by position from covers; this is the same view that instantiateItem
        // added for that position.
        collection.removeView(covers.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object){
        return super.getItemPosition(object);
    }
}
