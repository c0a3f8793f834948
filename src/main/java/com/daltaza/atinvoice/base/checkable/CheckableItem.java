package com.daltaza.atinvoice.base.checkable;

/**
 * A model that can be checked in a list; getCheckedId is the key of its check state.
 */
public interface CheckableItem extends com.daltaza.atinvoice.base.adapter.CheckableItem {

    @Override
    String getCheckedId();
}
