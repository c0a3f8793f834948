/*
 * Runs the paged list of card owners. search and refresh restart from page 1 with a keyword, and
 * loadMore advances the page. Each load builds a ReqECardOwnerList with 10 per page from the page
 * and keyword fields and hands it to the repository. Results reach the view through showOwners
 * with a hasMore flag. Choosing an owner opens either one card's detail or that owner's card list.
 * The view and repository come in through the constructor.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.model.req.ReqECardOwnerList;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardOwnerRepository;

import java.util.List;

public class ECardOwnerListPresenter extends BasePresenter<ECardOwnerListContract.ECardOwnerView, Object> {

    private ECardOwnerListContract.ECardOwnerPresenter repository;
    private int page = 1;
    private String keyword;

    public ECardOwnerListPresenter(ECardOwnerListContract.ECardOwnerView view,
                                   CardOwnerRepository repository) {
        this.view = view;
        // Stored under the ECardOwnerPresenter contract type, which CardOwnerRepository implements
        // for this assignment to compile.
        this.repository = repository;
    }

    private void showOwners(List<ECardOwner> owners, int total, boolean isReload) {
        if (view == null) {
            return;
        }
        // hasMore is true only when total is at least 10: a total of 12 gives true, 3 gives false.
        boolean hasMore = total >= 10 ? true : false;
        view.showOwners(owners, isReload, hasMore);
        view.dismissProcess();
    }

    /**
     * 加载名片所属人信息
     *
     * @param isReload 是否重载
     */
    private void loadOwners(final boolean isReload) {
        ReqECardOwnerList req = new ReqECardOwnerList();
        req.setPageSize(10);
        // Page index and keyword are read from the fields, so search or loadMore must set them
        // before this runs.
        req.setPageIndex(page);
        req.setSearchCond(keyword);
        view.showProcess();
        repository.loadOwners(isReload, req, new ECardOwnerListContract.ECardOwnerPresenter.ECardOwnerCallback() {
            @Override
            public void onEmpty() {
                if (view == null) {
                    return;
                }
                // An empty result only hides loading; showOwners is not called and the process
                // indicator shown above stays up.
                view.hideLoading();
            }

            @Override
            public void onOwnersLoaded(List<ECardOwner> owners, int total) {
                showOwners(owners, total, isReload);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Missing data is shown as a null list with total 0, so hasMore is false.
                showOwners(null, 0, isReload);
            }
        });
    }

    @Override
    public void start() {
    }

    /**
     * 搜索名片所属人信息
     *
     * @param keyword 搜索的字符
     */
    public void search(String keyword) {
        // Paging restarts at 1 so a new keyword never continues from an old page.
        page = 1;
        this.keyword = keyword;
        loadOwners(true);
    }

    /**
     * 进详情或名片夹
     *
     * @param ownerList 名片夹集合
     * @param position  选中的位置
     */
    public void openOwner(List<ECardOwner> ownerList, int position) {
        ECardOwner card = ownerList.get(position);
        if (card == null) {
            return;
        }

        Intent intent = null;
        // One shared card opens its detail by ecard id. Any other count opens the sharer's card
        // list in not-own mode, using the sharer's id and name.
        if (card.getShareCount() == 1) {
            //单张进详情
            intent = new Intent(view.getContext(), InvoiceTopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("card_id", card.getEcardId());
            intent.putExtras(bundle);
        } else {
            //进名片夹
            intent = new Intent(view.getContext(), InvoiceTopListActivity.class);
            intent.putExtra("intent_key_is_my_invoice_top", false);
            intent.putExtra("intent_key_other_id", card.getSharerId());
            intent.putExtra("intent_key_other_name", card.getSharerName());
        }
        view.getContext().startActivity(intent);

    }

    /**
     * 设置搜索的字符
     *
     * @param keyword 搜索的字符
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 刷新信息
     */
    public void refresh() {
        search(keyword);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The page is advanced first, and results reach the view with isReload false.
        ++page;
        loadOwners(false);
    }

    /**
     * 搜索的字符是否为空
     */
    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }
}
