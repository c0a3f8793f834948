package com.daltaza.atinvoice.base.data;

/**
 * The callback base under the package some data sources import; the same as
 * {@link com.daltaza.atinvoice.base.mvp.BaseCallback}.
 */
public interface BaseCallback extends com.daltaza.atinvoice.base.mvp.BaseCallback {
}
