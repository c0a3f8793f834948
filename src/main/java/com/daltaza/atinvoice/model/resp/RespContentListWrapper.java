package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * A list under the key content.
 */
public class RespContentListWrapper<T> extends BaseModel {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
