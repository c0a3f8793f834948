/*
 * Binds an OCRHomeFragment's tab strip and pager from its inflated layout, and clears them again
 * on unbind. The constructor throws if either id is missing or has the wrong type. unbind nulls
 * both fields and the saved target, so a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.home.homeocr;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.tablayout.SlidingTabLayout;

public class OCRHomeFragment_ViewBinding<T extends OCRHomeFragment> implements Unbinder
{
    protected T target;

    public OCRHomeFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.tabLayoutOCRHome = Utils.findRequiredViewAsType(source, R.id.tabLayoutOCRHome, "field 'tabLayoutOCRHome'", SlidingTabLayout.class);
        target.vpOCRHome = Utils.findRequiredViewAsType(source, R.id.vpOCRHome, "field 'vpOCRHome'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayoutOCRHome = null;
        target.vpOCRHome = null;

        this.target = null;
    }

}
