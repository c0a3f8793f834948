package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.base.adapter.ListItem;

/**
 * A team package type on offer: the type sent when it is chosen, and the name shown. The type is
 * the row's checked id.
 */
public class PackageServiceType implements ListItem {

    private String type;
    private String name;

    public PackageServiceType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getCheckedId() {
        return type;
    }
}
