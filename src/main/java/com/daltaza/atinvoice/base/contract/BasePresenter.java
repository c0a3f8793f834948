package com.daltaza.atinvoice.base.contract;

/**
 * Base of the contract presenter interfaces; screens call start() to begin loading.
 */
public interface BasePresenter {

    void start();
}
