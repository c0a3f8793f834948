/*
 * Four setup hooks that the base activities and fragments call in this order once views exist.
 */
package com.daltaza.atinvoice.base.activityold;

import android.os.Bundle;

public interface ViewLifecycle {
    void initViews(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    void initListeners(Bundle savedInstanceState);

    void initEvents(Bundle savedInstanceState);
}
