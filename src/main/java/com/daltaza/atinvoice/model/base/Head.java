/*
 * Plain holder for the three header strings that JsonRequest carries beside its content. Each
 * getter returns exactly what its setter stored, with no checks or defaults.
 */
package com.daltaza.atinvoice.model.base;

public class Head extends BaseModel {

    /** 
     * Uid : 请填写系统参数
     * Pws : 
     * Active_uid : 
     */

    private String Uid; //token

    private String Pws;//签名内容

    private String Active_uid;//模块切换后的id

    public String getActive_uid() {
        return Active_uid;
    }

    public String getPws() {
        return Pws;
    }

    public String getUid() {
        return Uid;
    }

    public void setActive_uid(String active_uid) {
        Active_uid = active_uid;
    }

    public void setPws(String pws) {
        Pws = pws;
    }

    public void setUid(String uid) {
        Uid = uid;
    }
}
