package com.daltaza.atinvoice.module.invoice.askfor.presenter;

import com.daltaza.atinvoice.base.mvp.BasePresenter;

/**
 * The presenter type of the record page. The page runs without one: its tabs load their own lists
 * (AskForInvoiceRecordPresenter).
 */
public class AskForInvoiceRecordPresenter2 extends BasePresenter<Object, Object> {
}
