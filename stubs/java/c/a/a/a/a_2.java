package c.a.a.a;

import android.content.Context;

/**
 * Stand-in for the RxJava error-handling helper "RxErrorHandler" (ProGuard name c.a.a.a.a_2; not
 * served by any registry). It holds a context and a response-error listener; the subscribers
 * (c.a.a.b.a_2) hand their errors to it.
 */
public class a_2 {

    private final Context context;
    private final c.a.a.b.a.a_2 listener;

    private a_2(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    /** [builder()] */
    public static Builder a() {
        return new Builder();
    }

    /** Hands a subscriber's error to the response-error listener. */
    public void handleError(Throwable throwable) {
        if (listener != null) listener.a(context, throwable);
    }

    public static final class Builder {
        private Context context;
        private c.a.a.b.a.a_2 listener;

        /** [with(Context)] */
        public Builder a(Context context) {
            this.context = context;
            return this;
        }

        /** [responseErrorListener(ResponseErrorListener)] */
        public Builder a(c.a.a.b.a.a_2 listener) {
            this.listener = listener;
            return this;
        }

        /** [build()] */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
