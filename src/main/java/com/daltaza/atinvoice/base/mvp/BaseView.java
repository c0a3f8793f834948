package com.daltaza.atinvoice.base.mvp;

/**
 * Base of the contract view interfaces: the presenter shows and hides the progress through it,
 * hands itself over and closes the view when it is done. A view that keeps no presenter or is no
 * page of its own can leave the last two as they are: they do nothing.
 */
public interface BaseView<P> {

    void showProcess();

    void dismissProcess();

    default void setPresenter(P presenter) {
    }

    default void finishView() {
    }
}
