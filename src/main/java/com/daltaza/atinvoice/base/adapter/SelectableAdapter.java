package com.daltaza.atinvoice.base.adapter;

/**
 * An adapter whose rows can be selected.
 */
public interface SelectableAdapter {

    /**
     * Told the number of selected rows and whether every row is selected, each time the selection
     * changes.
     */
    interface SelectionListener {
        void onSelectionChanged(int totalCount, boolean isSelectedAll);
    }
}
