/*
 * Singleton factory that picks a list adapter by table-name string; the six table names are
 * exposed as public static fields.
 */
package com.daltaza.atinvoice.contracts;

import android.app.Activity;
import android.text.TextUtils;

import com.daltaza.atinvoice.module.invoice.mvp.InvoiceProductAdapter;
import com.daltaza.atinvoice.view.contractsview.ContractsViewAdapter;

import java.util.List;

public class ContractsViewFactory {

    public static String purContractRelationTable = "PURCOTRDTLRELATION";
    public static String purDetailTable = "PURDETAIL";
    public static String contractApplyDetailTable = "CONTRACTAPPLYPURDETAIL";
    public static String purPayApplyRelationTable = "PURPAYAPPLYDTLRELATION";
    public static String invoiceRelationTable = "INVOICERELATION";
    public static String invoiceProductTable = "INVOICEPRODUCT";

    private ContractsViewFactory(){}

    private static ContractsViewFactory instance;

    /**
     * Creates the instance lazily on the first call, without locking.
     */
    public static ContractsViewFactory getInstance(){
        if (instance == null){
            instance = new ContractsViewFactory();
        }
        return instance;
    }

    /**
     * Only INVOICEPRODUCT yields an adapter, an InvoiceProductAdapter over the given list; the
     * other five names, unknown types and null all fall through to return null, so callers must
     * handle a null result.
     */
    public ContractsViewAdapter createAdapter(String type, Activity context, List lists){
        // TextUtils.equals treats two nulls as equal and does not throw when type is null.
        if (TextUtils.equals(type,purContractRelationTable)){

        }else if (TextUtils.equals(type,purDetailTable)){

        }else if (TextUtils.equals(type,contractApplyDetailTable)){

        }else if (TextUtils.equals(type,purPayApplyRelationTable)){

        }else if (TextUtils.equals(type,invoiceRelationTable)){

        }else if (TextUtils.equals(type,invoiceProductTable)){
            return new InvoiceProductAdapter(context,lists);
        }
        return  null;
    }
}
