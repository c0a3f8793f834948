/*
 * Adds a refreshMenuView hook that does nothing to SwipeMenuCreator, for subclasses to override.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import android.view.View;

public abstract class SwipeMenuCreator2 implements SwipeMenuCreator {
    public void refreshMenuView(View menuView, int position){

    }
}
