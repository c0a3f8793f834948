/*
 * A serializable callback that answers a key-down event with a boolean.
 */
package com.daltaza.atinvoice.view.dialogfragment.common;

import java.io.Serializable;

public interface KeyDownListener extends Serializable {

    boolean onKeyDown();
}
