package com.daltaza.atinvoice.module.me.team.adapter;

import android.text.TextUtils;

/**
 * Team package types and the percentages the team and report screens show. Package type "0" is
 * the trial (experience) package; the others are paid packages.
 */
public class PackageTypeHelper {

    public static final String TRIAL_PACKAGE = "0";

    public static boolean isTrialPackage(String packageType) {
        return TRIAL_PACKAGE.equals(packageType);
    }

    public static boolean isExperiencePackage(String packageType) {
        return isTrialPackage(packageType);
    }

    public static boolean isTrial(String packageType) {
        return isTrialPackage(packageType);
    }

    /**
     * A percentage given as text, rounded up to a whole number: "42.1" gives 43; empty or
     * non-numeric text gives 0.
     */
    public static int toPercent(String percent) {
        return (int) Math.ceil(parseFloat(percent));
    }

    /**
     * A percentage given as text, for a ring progress view.
     */
    public static float toProgress(String percent) {
        return parseFloat(percent);
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
