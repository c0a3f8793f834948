package com.daltaza.atinvoice.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A project of the team, as the bill-account picker lists it.
 */
public class Project extends BaseModel implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
