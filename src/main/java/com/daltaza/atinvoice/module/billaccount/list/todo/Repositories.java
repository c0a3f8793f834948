package com.daltaza.atinvoice.module.billaccount.list.todo;

import com.daltaza.atinvoice.module.billaccount.list.BillAccountListModel;

/**
 * Hands out the repository the to-do list reads its bill accounts from.
 */
public class Repositories {

    public static BillAccountListModel getRepository() {
        return BillAccountListModel.getInstance();
    }
}
