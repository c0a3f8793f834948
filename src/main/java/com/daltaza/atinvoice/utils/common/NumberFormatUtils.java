/*
 * Checks typed numeric text against digit-count rules by building a regex from the counts and
 * calling String.matches, which must cover the whole string; the is… methods are aliases of the
 * matching regex methods.
 */
package com.daltaza.atinvoice.utils.common;

import android.support.annotation.NonNull;

/**
 * 数字格式处理辅助类
 */

public class NumberFormatUtils {

    public static boolean matchesDigits(@NonNull String target, int digits){
        return target.matches("\\d{"+ digits +"}");
    }

    public static boolean matchesDecimalRange(@NonNull String target, int firstFrom, int firstTo, String secondTo){
        String s = "\\d{"+ firstFrom +","+firstTo+"}";
        // The integer part needs firstFrom to firstTo digits, and an optional dot may be followed
        // by up to secondTo digits: with 1, 8 and "2", "12.34" and "12." pass while ".5" and
        // "12.345" fail.
        return target.matches(s + "\\.\\d{0,"+secondTo+"}|" + s);
    }

    public static boolean matchesDecimal(@NonNull String target, int integerPart, String decimalPart){
        String s = "\\d{"+ integerPart +"}";
        return target.matches(s + "\\.\\d{0,"+decimalPart+"}|" + s);
    }

    public static boolean isExactDigits(@NonNull String target, int integerPart, String decimalPart) {
        return matchesDecimal(target, integerPart, decimalPart);
    }

    public static boolean isDigitsInRange(@NonNull String target, int firstFrom, int firstTo, String secondTo) {
        return matchesDecimalRange(target, firstFrom, firstTo, secondTo);
    }

    public static boolean isWithinDigits(@NonNull String target, int integerPart, String decimalPart) {
        return matchesMaxIntegerDecimal(target, integerPart, decimalPart);
    }

    /**
     * Digits only, at most length of them; the empty string passes.
     */
    public static boolean isWithinLength(@NonNull String target, int length) {
        return target.matches("\\d{0," + length + "}");
    }

    public static boolean matchesMaxIntegerDecimal(@NonNull String target, int integerPart, String decimalPart){
        String s = "\\d{0,"+ integerPart +"}";
        // The integer part may be empty here, so "", "." and ".5" pass; with 3 and "2", "999.99"
        // passes and "1000" fails.
        return target.matches(s + "\\.\\d{0,"+decimalPart+"}|" + s);
    }
}
