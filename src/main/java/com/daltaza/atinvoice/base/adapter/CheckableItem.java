package com.daltaza.atinvoice.base.adapter;

/**
 * A row of {@link BaseListAdapter2}, checked by its id.
 */
public interface CheckableItem extends ListItem {
}
