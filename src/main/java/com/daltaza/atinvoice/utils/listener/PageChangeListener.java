package com.daltaza.atinvoice.utils.listener;

import com.daltaza.atinvoice.utils.annotation.PageChangeAdapter;

/**
 * ViewPager listener for callers that only need onPageSelected.
 */
public abstract class PageChangeListener extends PageChangeAdapter {
}
