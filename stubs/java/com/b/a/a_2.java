package com.b.a;

/**
 * Stand-in for RxPermissions' Permission (ProGuard name com.b.a.a_2; not served by any registry):
 * the result for one requested permission.
 */
public class a_2 {

    /** [name] */
    public final String a;
    /** [granted] */
    public final boolean b;
    /** [shouldShowRequestPermissionRationale] */
    public final boolean c;

    public a_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
