package com.tbruyelle.rxpermissions2;

import android.app.Activity;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2; not served by any registry). The code
 * passes it where a com.b.a.b_2 is expected, so it is one.
 */
public class RxPermissions extends com.b.a.b_2 {

    public RxPermissions(Activity activity) {
        super(activity);
    }
}
