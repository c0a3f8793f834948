package com.bigkoo.pickerview;

import android.content.Context;

/**
 * Stand-in for Android-PickerView 3.x TimePickerView under its ProGuard name (not served by any
 * registry). The code uses only its nested builder a_2 [Builder] and listener b_2
 * [OnTimeSelectListener], which are TimePickerView's.
 */
public final class c_2 {

    private c_2() {
    }

    public static class a_2 extends TimePickerView.Builder {
        public a_2(Context context, b_2 listener) {
            super(context, listener);
        }
    }

    public interface b_2 extends TimePickerView.OnTimeSelectListener {
    }
}
