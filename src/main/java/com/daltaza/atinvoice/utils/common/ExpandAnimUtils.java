package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.view.View;

/**
 * Expands or folds a section with the height animation of ExpandHelper.
 */
public class ExpandAnimUtils {

    /**
     * Toggles the view and turns the arrow. state is what the previous toggle returned (0 at
     * first); the result holds the value to pass next time.
     */
    public static Result toggle(Context context, View view, View arrow, int state) {
        return new Result(ExpandHelper.create(context, view, arrow, state).toggle());
    }

    public static class Result {
        private final int state;

        Result(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public int getFoldState() {
            return state;
        }
    }
}
