package com.daltaza.atinvoice.utils.business;

import android.content.Context;
import android.widget.RadioGroup;

/**
 * The pay-method mapping of utils.invoicetype.PayMethodHelper under the names the report editors
 * call: a stored afford method to the radio button id and back, and to its text.
 */
public class PayMethodHelper extends com.daltaza.atinvoice.utils.invoicetype.PayMethodHelper {

    public PayMethodHelper(RadioGroup radioGroup) {
        super(radioGroup);
    }

    public int toCheckedId(int affordMethod) {
        return getResourceIdByValue(affordMethod);
    }

    public int getCheckedId(int affordMethod) {
        return getResourceIdByValue(affordMethod);
    }

    public int toAffordMethod(int checkedId) {
        return getTypeValueByResourceId(checkedId);
    }

    public int getAffordMethod(int checkedId) {
        return getTypeValueByResourceId(checkedId);
    }

    public String getPayMethodText(Context context, int affordMethod) {
        return getShowTextByValue(context, affordMethod);
    }
}
