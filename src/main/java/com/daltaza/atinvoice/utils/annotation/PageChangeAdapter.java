/*
 * Gives empty scroll and scroll-state callbacks, so subclasses implement only onPageSelected from
 * ViewPager.OnPageChangeListener.
 */
package com.daltaza.atinvoice.utils.annotation;

import android.support.v4.view.ViewPager;

//封装的OnPagerChageListener为了省略不必要的方法的实现

public abstract class PageChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
