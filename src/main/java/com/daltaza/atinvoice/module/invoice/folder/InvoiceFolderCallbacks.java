/*
 * Groups the callback interfaces the presenter hands to the repository for asynchronous results:
 * business info, deleted invoices, an invoice page, quick accounts, or a bare result. Each extends
 * BaseCallback, whose onDataNotAvailable(String) the presenter implements next to the result
 * method to handle failures.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.BusinessResp;

import java.util.List;

/**
 * 发票列表回调
 */
public interface InvoiceFolderCallbacks {

    /**
     * 报销人信息
     */
    interface BusinessCallback extends BaseCallback {
        /**
         * Receives the whole response wrapper; the presenter reads data.getData().getStatus() from
         * it.
         */
        void onBusinessInfo(BaseResponse<BusinessResp> data);
    }

    /**
     * 发票列表回调
     */
    interface InvoiceListCallback extends BaseCallback {
        /**
         * 删除发票结果回调
         *
         * @param data 发票列表
         */
        void onInvoicesDeleted(List<InvoiceDto> data);
    }

    /**
     * Used both for first-page loads and for next-page loads; pageNo is passed on unchanged to the
     * view.
     */
    interface InvoicePageCallback extends BaseCallback {
        /**
         * 分页加载
         *
         * @param result 结果集
         * @param pageNo 页号
         */
        void onInvoicePage(List<InvoiceDto> result, int pageNo);
    }

    /**
     * The presenter puts these results into a bundle to open the account detail screen.
     */
    interface QuickAccountCallback extends BaseCallback {

        /**
         * 加入报销
         *
         * @param results 结果集
         */
        void onQuickAccounts(List<QuickAccount> results);
    }

    /**
     * 请求执行结果
     */
    interface EmptyCallback extends BaseCallback {
    }
}
