/*
 * Describes one file as plain fields on top of BaseModel: identifiers, a name, several URL
 * Strings, a fileBase64 String and two boolean flags. Its getters and setters do no checks or
 * conversion.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class FileItem extends BaseModel {
    private String etag;
    /**
     * Several fields start with a capital letter (FileId, FileName, IconUrl, IsImage, Isbtn) while
     * etag, fileBase64, fileUrl and imgUrl do not; anything that maps by field name sees them
     * exactly as spelled.
     */
    private String FileId;
    private String FileName;
    private String IconUrl;
    private boolean IsImage;
    private String fileBase64;
    private boolean Isbtn;


    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String fileId) {
        this.FileId = fileId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.IconUrl = iconUrl;
    }

    /**
     * isImage() and setImage(boolean) read and write the IsImage field, and isbtn() and setIsbtn
     * do the same for the Isbtn field.
     */
    public boolean isImage() {
        return IsImage;
    }

    public void setImage(boolean image) {
        IsImage = image;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public boolean isbtn() {
        return Isbtn;
    }

    public void setIsbtn(boolean isbtn) {
        this.Isbtn = isbtn;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    private String fileUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;


}
