package com.daltaza.atinvoice.module.etc.contract;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.ETCProcessedMessage;
import com.daltaza.atinvoice.model.resp.RespETCHomeInfo;
import com.daltaza.atinvoice.model.resp.RespETCRewardRecord;

import java.util.List;

/**
 * The ETC home and reward record screens, both shown by ETCHomePresenter.
 */
public interface ETCHomeContract {

    interface EtcHomeView extends BaseView {

        void showHomeInfo(RespETCHomeInfo homeInfo);

        void showRewardRecord(RespETCRewardRecord rewardRecord);

        /**
         * Messages of ETC cards processed lately.
         */
        void showProcessedMessages(List<ETCProcessedMessage> messages);

        /**
         * Messages of cash-outs made lately.
         */
        void showCashOutMessages(List<ETCProcessedMessage> messages);

        Context getContext();
    }
}
