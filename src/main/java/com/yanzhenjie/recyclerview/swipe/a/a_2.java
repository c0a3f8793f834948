package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.helper.CompatItemTouchHelper;

/**
 * <p>Sub {@link CompatItemTouchHelper}.</p>
 */
public class a_2 extends CompatItemTouchHelper {

    private b_2 callback;

    public a_2() {
        this(new b_2());
    }

    private a_2(b_2 callback) {
        super(callback);
        // The field is read back from the helper and cast to b_2; whatever getCallback returns
        // must be a b_2, or construction throws.
        this.callback = (b_2) getCallback();
    }

    /**
     * Each setter forwards to the shared callback and stores nothing here.
     */
    public void a(c_2 callback) {
        this.callback.a(callback);
    }

    public void a(d callback) {
        this.callback.a(callback);
    }

    public void a(e callback) {
        this.callback.a(callback);
    }

    public void a(boolean enable) {
        callback.a(enable);
    }

    public void b(boolean enable) {
        this.callback.b(enable);
    }
}
