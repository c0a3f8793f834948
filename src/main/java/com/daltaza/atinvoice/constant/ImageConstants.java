/*
 * Shares a single fully opaque solid-color drawable instance as an interface constant.
 */
package com.daltaza.atinvoice.constant;

import android.graphics.drawable.ColorDrawable;

public interface ImageConstants {

    ColorDrawable placeholderDrawable = new ColorDrawable(0xfff03a30);

}
