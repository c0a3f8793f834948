package com.daltaza.atinvoice.view.swipemenulistview;

/**
 * Fills the swipe menu of one row. A row whose menu stays empty cannot be swiped.
 */
public interface SwipeMenuCreator {

    /**
     * @param menu     the row's empty menu
     * @param position the row's position in the list's adapter (header views not counted)
     */
    void create(SwipeMenu menu, int position);
}
