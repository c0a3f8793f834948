package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;

/**
 * The team QR code screen, shown by TeamQRCodePresenter.
 */
public interface TeamQRCodeView extends BaseView {

    /**
     * 1: the QR code is on.
     */
    void updateSwitchState(int switchState);

    void showQrCode(String qrCodeUrl);

    Context provideContext();
}
