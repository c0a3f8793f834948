package com.daltaza.atinvoice.module.ocrcheck.result.view;

import com.daltaza.atinvoice.model.ProvinceBean;

import java.util.ArrayList;

/**
 * What a result page asks of the activity that pages through the results.
 */
public interface ResultCallback {

    /**
     * Drops the result shown at this zero-based position.
     */
    void removeInvoice(int position);

    /**
     * The provinces of the city picker.
     */
    ArrayList<ProvinceBean> getFirstLevelOptions();

    /**
     * The cities of each province, in the provinces' order.
     */
    ArrayList<ArrayList<String>> getSecondLevelOptions();
}
