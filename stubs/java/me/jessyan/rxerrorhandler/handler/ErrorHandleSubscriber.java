package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the error-handling subscriber of the RxJava helper "RxErrorHandler"
 * ("ErrorHandleSubscriber"; not served by any registry). An rxjava Observer whose onError hands
 * the throwable to the error handler's listener; subclasses supply onNext.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    private final me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;

    public ErrorHandleSubscriber(me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler) {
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
