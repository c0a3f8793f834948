package com.daltaza.atinvoice.model.base;

import java.util.List;

/**
 * A page of a list. Some lists come under their own names: receiverCard (shared cards) and
 * microcoinDetail (WeCoin records); the account book adds its amount sum.
 */
public class RespListWrapper<T> extends BaseModel {

    private List<T> content;
    private int total;
    private int totalPages;
    private List<T> receiverCard;
    private List<T> microcoinDetail;
    private String applyMoneySum;

    public List<T> getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getReceiverCard() {
        return receiverCard;
    }

    public List<T> getMicrocoinDetail() {
        return microcoinDetail;
    }

    public String getApplyMoneySum() {
        return applyMoneySum;
    }
}
