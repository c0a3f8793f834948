package c.a.a.b.a;

import android.content.Context;

/**
 * Stand-in for the response-error listener of the RxJava error-handling helper "RxErrorHandler"
 * (ProGuard name c.a.a.b.a.a_2; not served by any registry).
 */
public interface a_2 {

    /** [handleResponseError(Context, Throwable)] */
    void a(Context context, Throwable throwable);
}
