package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.view.viewpager.viewpager.cards.CardAdapter;

import java.util.List;

/**
 * The result pages as cards. The list is the activity's own, so a removed result is gone here too
 * once notifyDataSetChanged is called.
 */
public class ResultPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private final List<OCRResultFragment> fragments;
    private final float baseElevation;

    public ResultPagerAdapter(Context context, FragmentManager fm, List<OCRResultFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.baseElevation = DensityUtils.dp2px(context, 2);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Every page is built again after a change, so pages after a removed one move up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }
}
