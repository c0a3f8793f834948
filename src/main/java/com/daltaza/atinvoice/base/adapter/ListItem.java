package com.daltaza.atinvoice.base.adapter;

/**
 * A row the selecting adapters can mark: the checked id is the key of its check state.
 */
public interface ListItem {

    String getCheckedId();
}
