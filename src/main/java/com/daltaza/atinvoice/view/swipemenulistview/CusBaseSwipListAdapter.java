package com.daltaza.atinvoice.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Base of the adapters shown in a SwipRefreshListView. The list wraps each row it returns with
 * the row's swipe menu, and hands the list itself to getView as the parent.
 */
public abstract class CusBaseSwipListAdapter extends BaseAdapter {
}
