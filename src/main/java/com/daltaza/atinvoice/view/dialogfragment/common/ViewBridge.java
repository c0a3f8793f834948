/*
 * A serializable callback that writes values into a given view.
 */
package com.daltaza.atinvoice.view.dialogfragment.common;

import android.view.View;

import java.io.Serializable;

public interface ViewBridge extends Serializable {

    void setViewValue(View holder);
}
