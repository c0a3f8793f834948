package com.daltaza.atinvoice.module.billaccount.detail;

import android.text.TextUtils;

/**
 * Tells personal fee types from team ones: a team fee type carries its team's id.
 */
public class CostTagTypeChecker {

    public static boolean isEmpty(String teamId) {
        return TextUtils.isEmpty(teamId);
    }

    public static boolean isTeamTag(String teamId) {
        return !isEmpty(teamId);
    }
}
