package com.permission.request;

import android.app.Activity;

/**
 * Stand-in for an RxPermissions-style permission requester (no known library; not served by any
 * registry). The code passes it where a com.b.a.b_2 is expected, so it is one.
 */
public class PermissionRequester extends com.b.a.b_2 {

    public PermissionRequester(Activity activity) {
        super(activity);
    }
}
