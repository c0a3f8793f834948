/*
 * Item touch helper that owns a DefaultItemTouchHelperCallback and forwards listener and enable
 * settings to it, so drag and swipe behaviour is configured through the helper.
 */
package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.helper.CompatItemTouchHelper;

import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelperCallback;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMovementListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

/**
 * <p>Sub {@link CompatItemTouchHelper}.</p>
 */
public class a_2 extends CompatItemTouchHelper {

    private DefaultItemTouchHelperCallback callback;

    /**
     * The only public constructor, so every instance starts with a fresh default callback.
     */
    public a_2() {
        this(new DefaultItemTouchHelperCallback());
    }

    private a_2(DefaultItemTouchHelperCallback callback) {
        super(callback);
        // The field is read back from the helper and cast to DefaultItemTouchHelperCallback;
        // whatever getCallback returns must be one, or construction throws.
        this.callback = (DefaultItemTouchHelperCallback) getCallback();
    }

    /**
     * The three a overloads differ only by listener type; each one replaces the matching listener
     * on the shared callback.
     */
    public void a(OnItemMoveListener callback) {
        this.callback.setOnItemMoveListener(callback);
    }

    public void a(OnItemMovementListener callback) {
        this.callback.setOnItemMovementListener(callback);
    }

    public void a(OnItemStateChangedListener callback) {
        this.callback.setOnItemStateChangedListener(callback);
    }

    /**
     * Toggles long-press dragging, and b toggles swiping; both take effect through the callback
     * the helper was built with.
     */
    public void a(boolean enable) {
        callback.setLongPressDragEnabled(enable);
    }

    public void b(boolean enable) {
        this.callback.setItemViewSwipeEnabled(enable);
    }
}
