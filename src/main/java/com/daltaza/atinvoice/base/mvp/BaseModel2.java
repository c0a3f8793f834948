package com.daltaza.atinvoice.base.mvp;

/**
 * Base of the models whose contract interface extends {@link BaseView}: a model has no screen,
 * so showing and hiding the progress does nothing here.
 */
public class BaseModel2 {

    public void showProcess() {
    }

    public void dismissProcess() {
    }
}
