/*
 * Request model carrying a single headEtag string, which is set and read unchanged.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class HeadPortraitRequest extends BaseModel {
    private String headEtag;

    public String getHeadEtag(){
        return  headEtag;
    }

    public void setHeadEtag(String headEtag){
        this.headEtag =headEtag;
    }
}
