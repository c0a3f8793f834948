/*
 * Holds bar-chart data as two lists, names and values, matched by index. Nothing checks that the
 * two lists have the same length.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.helper.DateUtils;

import java.util.List;

public class CostTagBar extends BaseModel {

    private List<String> names;
    private List<Double> values;

    public List<String> getNames() {
        return names;
    }

    /**
     * A null list or a null entry gives 0.0; any other value goes through DateUtils.roundAmount. A
     * pos outside the list throws IndexOutOfBoundsException from List.get.
     */
    public double getValue(int pos) {
        if(values==null){
            return 0D;
        }
        Double data= values.get(pos);
        if(data==null){
            data=0D;
        }
        return DateUtils.roundAmount(data);
    }

    public List<Double> getValues() {
        return values;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }
}
