package com.daltaza.atinvoice.base.mvp;

/**
 * The same presenter base as {@link com.daltaza.atinvoice.base.presenter.BasePresenter}, under the
 * package most presenters import, so screens treat both alike.
 */
public abstract class BasePresenter<V, M> extends com.daltaza.atinvoice.base.presenter.BasePresenter<V, M> {
}
