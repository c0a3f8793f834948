/*
 * Another person's card details: the sharing ECardOwner and a list of their ECard entries, both
 * stored and returned by reference and null until set.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * desction:他人的名片详情
 */
public class RespOnesCardList extends BaseModel{

    private ECardOwner shareInfo;

    /**
     * A null list means it was never set, as opposed to an empty list of cards.
     */
    private List<ECard> ecardInfoList;

    public List<ECard> getEcardInfoList() {
        return ecardInfoList;
    }

    public ECardOwner getShareInfo() {
        return shareInfo;
    }

    public void setEcardInfoList(List<ECard> ecardInfoList) {
        this.ecardInfoList = ecardInfoList;
    }

    public void setShareInfo(ECardOwner shareInfo) {
        this.shareInfo = shareInfo;
    }
}
