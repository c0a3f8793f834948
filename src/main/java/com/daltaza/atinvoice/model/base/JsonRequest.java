/*
 * Generic envelope that pairs a Head with a content payload of any type T. The two parts are set
 * independently, and each stays null until its setter runs.
 */
package com.daltaza.atinvoice.model.base;

public class JsonRequest<T> extends BaseModel {

    /** 
     * Content : {"versionCode":"1","flag":"appstore"}
     * Head : {"Uid":"请填写系统参数","Pws":"","Active_uid":""}
     */

    private T Content;
    private Head Head;

    public T getContent() {
        return Content;
    }

    public Head getHead() {
        return Head;
    }

    public void setContent(T Content) {
        this.Content = Content;
    }

    public void setHead(Head Head) {
        this.Head = Head;
    }

}
