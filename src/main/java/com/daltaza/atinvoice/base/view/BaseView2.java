package com.daltaza.atinvoice.base.view;

/**
 * The view base under the package some contracts import; the same as
 * {@link com.daltaza.atinvoice.base.mvp.BaseView2}.
 */
public interface BaseView2 extends com.daltaza.atinvoice.base.mvp.BaseView2 {
}
