/*
 * Gives a ViewPager a fixed list of fragments and titles, one page for each title.
 */
package com.daltaza.atinvoice.module.homeocr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class OcrTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public OcrTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries, because
        // getItem indexes it directly.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when the fragment manager has no fragment for
        // the position yet, so after recreation the pages shown may not be these list instances.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps an index past the end: position 4 with three titles gives titles[1].
        // Positions below getCount map to themselves.
        return titles.get(position % titles.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
