/*
 * Declares the contract for a paged ECard owner list. The presenter loads a page from a request
 * object and reports either owners with a total count or an empty result. The view shows them,
 * replacing or appending.
 */
package com.daltaza.atinvoice.module.invoice.top.card;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseCallback;
import com.daltaza.atinvoice.base.contract.BaseView2;
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.model.req.ReqECardOwnerList;

import java.util.List;

public class ECardOwnerListContract {
    public interface ECardOwnerPresenter {
        /*
         * 按页加载
         */
        void loadOwners(boolean hasNext, ReqECardOwnerList param, ECardOwnerCallback callback);

        interface ECardOwnerCallback extends BaseCallback {
            void onOwnersLoaded(List<ECardOwner> owners, int totalCount);

            void onEmpty();
        }
    }

    public interface ECardOwnerView extends BaseView2 {

        /**
         * clearData chooses between replacing and appending, and hasMore tells whether another
         * page may follow.
         */
        void showOwners(List<ECardOwner> owners, boolean clearData, boolean hasMore);

        void hideLoading();

        Context getContext();
    }
}
