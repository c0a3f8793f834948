package com.daltaza.atinvoice.module.invoice.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;

import java.util.List;

/**
 * 发票列表契约
 */
public class InvoiceFolderContract {
    /**
     * 发票列表view
     */
    public interface View2 extends BaseView<Presenter> {
        /**
         * 显示filter
         *
         * @param reset reset操作
         * @param tagItemList filter列表
         */
        void showFilterTags(boolean reset, List<TagItem> tagItemList);

        /**
         * 分页加载回调
         *
         * @param result 结果集
         * @param pageNo 加载第几页
         */
        void showInvoicePage(List<InvoiceDto> result, int pageNo);

        /**
         * 进入多选模式
         *
         * @param currentTabIndex tab索引
         */
        void enterMultiSelect(int currentTabIndex);

        /**
         * 退出多选
         */
        void exitMultiSelect();

        /**
         * 设置已被选中的列表
         *
         * @param selectedIds id列表
         * @param itemList invoice缓存
         */
        void updateSelected(List selectedIds, List<InvoiceDto> itemList);

        /**
         * Host fragment of the list. The presenter starts detail screens through it, including the
         * one with request code 2007, so results are delivered to this fragment.
         */
        Fragment getFragment();

        /**
         * The presenter uses this for toasts, string lookup, building filter tags and starting the
         * send-to-email screen. It must be non-null whenever a presenter callback runs, because
         * none of those uses check it.
         */
        Context getContext();
    }

    /**
     * 发票列表presenter
     */
    public interface Presenter extends BasePresenter {
        /**
         * 刷新
         */
        void refresh();

        /**
         * 删除发票
         *
         * @param adapterPos recycler列表索引
         */
        void deleteInvoice(int adapterPos);

        /**
         * 打开发票
         *
         * @param adapterPos recycler列表索引
         * @param activity 载体
         */
        void openInvoice(int adapterPos, Activity activity);

        /**
         * 筛选回调
         *
         * @param data 筛选栏的回调
         */
        void onFilterResult(Intent data);

        /**
         * 选择tag
         *
         * @param selectedItem 选中的标签
         */
        void onTagSelected(TagItem selectedItem);

        /**
         * 设置搜索关键字
         *
         * @param s 搜索关键字
         */
        void setKeyword(String s);

        /**
         * 报销选中的发票，参数类型为选中的发票的id
         *
         * @param selectedIds id列表
         */
        void reimburseSelected(List<String> selectedIds);

        /**
         * 删除已选中的发票
         */
        void deleteSelected(List<Integer> selectedIds, int from);

        /**
         * 发送至邮箱
         *
         * @param selectedIds 待发送的发票
         */
        void sendToEmail(List<String> selectedIds);

        /**
         * 列表加载,包含刷新
         *
         * @param hasRefresh 刷新标志
         */
        void load(boolean hasRefresh);

        /**
         * 获取发票
         *
         * @param position recycler列表索引
         *
         * @return 发票
         */
        InvoiceDto getInvoice(int position);

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 设置所选id
         *
         * @param checkedIds 列表
         */
        void selectInvoices(List<String> checkedIds);

        /**
         * 获取filter
         *
         * @return filter
         */
        InvoiceFilterModel getFilterModel();

        /**
         * filter结果
         *
         * @return filter结果
         */
        boolean isFilterEmpty();
    }
}
