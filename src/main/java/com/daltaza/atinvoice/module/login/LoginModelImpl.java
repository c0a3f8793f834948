/*
 * Empty model type that only implements LoginMarker; LoginPresenter creates one as its model.
 */
package com.daltaza.atinvoice.module.login;

public class LoginModelImpl implements LoginMarker {
}
