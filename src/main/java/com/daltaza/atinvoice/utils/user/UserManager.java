package com.daltaza.atinvoice.utils.user;

/**
 * The same helper as utils.common.UserManager, under the package one fragment imports.
 */
public class UserManager extends com.daltaza.atinvoice.utils.common.UserManager {
}
