package com.daltaza.atinvoice.module.home.homev2;

import android.content.Context;
import android.view.View;

import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.ViewPagerItem;

import java.util.List;

/**
 * The home pages of the second generation (credit home, personal reimbursement home).
 */
public class HomeV2Contract {

    public interface HomeV2View {

        /**
         * The user's default invoice title, or the prompt that stands in for it.
         */
        void setTopContent(View view);

        void showMessage(String message);

        void showBanner(List<ViewPagerItem> entities);

        /**
         * A load ended: the pull-to-refresh can stop.
         */
        void onResult(boolean success, String message);

        /**
         * The titles others shared with the user.
         */
        void updateRecords(List<ECardOwnerHomeWrapper> records);

        Context getContext();

        View getView();
    }
}
