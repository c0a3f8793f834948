package com.daltaza.atinvoice.base.adapter;

/**
 * Selection modes of the adapters: 0 none, 1 single, 2 multiple.
 */
public class CheckModeHelper {

    /**
     * True for a mode in which rows can be checked, that is any mode but 0.
     */
    public static boolean isCheckMode(int mode) {
        return mode != 0;
    }
}
