package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Asks for the attachments stored under a path.
 */
public class LoadFileList extends BaseModel {

    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
