package com.daltaza.atinvoice.base.presenter;

/**
 * Base of the class presenters. The screen that creates a presenter attaches itself as the view
 * and detaches on destroy, so view is null once the screen is gone; callbacks check for that.
 * Subclasses that take the view or model in their constructor assign the fields themselves.
 */
public abstract class BasePresenter<V, M> {

    protected V view;
    /**
     * The same view as {@link #view}, under the name some presenters use.
     */
    protected V mView;
    protected M model;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        this.view = null;
        this.mView = null;
    }

    public void start() {
    }

    /**
     * Called when the screen starts (its onStart).
     */
    public void onStart() {
    }

    /**
     * Called when the screen is destroyed, after the view was detached.
     */
    public void release() {
    }

    public void loadData() {
    }

    public void loadFilters() {
    }

    public void openDetail() {
    }
}
