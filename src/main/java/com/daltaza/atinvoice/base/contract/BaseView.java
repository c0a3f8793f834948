package com.daltaza.atinvoice.base.contract;

/**
 * Base of the contract view interfaces of this package: the presenter is handed to the view,
 * shows and hides the progress, and closes the view when it is done. The views take the
 * presenter as any object.
 */
public interface BaseView<P> {

    void setPresenter(Object presenter);

    void showProcess();

    void dismissProcess();

    void finishView();
}
