/*
 * An empty marker interface with no methods to implement.
 */
package com.daltaza.atinvoice.module.login;

public interface LoginMarker {

}
