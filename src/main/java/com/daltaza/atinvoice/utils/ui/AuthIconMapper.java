package com.daltaza.atinvoice.utils.ui;

import com.daltaza.atinvoice.utils.invoicetype.AuthStatusHelper;

/**
 * Small icon of an auth status, as AuthStatusHelper maps it.
 */
public class AuthIconMapper {

    public static int getIconRes(int authStatus) {
        return AuthStatusHelper.getAuthSmallIcon(authStatus);
    }
}
