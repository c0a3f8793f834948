package c.a.a.b;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the error-handling subscriber of the RxJava helper "RxErrorHandler" (ProGuard name
 * c.a.a.b.a_2, "ErrorHandleSubscriber"; not served by any registry). An rxjava Observer whose
 * onError hands the throwable to the error handler's listener; subclasses supply onNext.
 */
public abstract class a_2<T> implements Observer<T> {

    private final c.a.a.a.a_2 errorHandler;

    public a_2(c.a.a.a.a_2 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        errorHandler.handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
