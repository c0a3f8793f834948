/*
 * Shows the invitation QR code of one team, turns that code on or off on the server, and saves its
 * image to the gallery. init must run first: it reads the team id and switch state from the
 * intent, then loads the team detail to get the image URL. toggleSwitch and savePicture both use
 * the team id that init reads. savePicture also needs the URL, and it does nothing until the
 * detail has loaded. Each callback checks for a detached view before touching the screen.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.DownloadCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberModel;
import com.daltaza.atinvoice.module.me.team.view.TeamQRCodeView;
import com.daltaza.atinvoice.utils.common.GalleryUtil;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;

/**
 * The QR code that invites to the team in the "team_id" extra, its on/off switch
 * ("intent_key_qrcode_switch", 1 on) and saving it to the gallery.
 */
public class TeamQRCodePresenter extends BasePresenter<TeamQRCodeView, Object> {

    private final TeamMemberModel memberModel = new TeamMemberModel();
    private String teamId;
    /**
     * 1 means on. The toggle treats any other value as off, so it then asks for 1.
     */
    private int switchState;
    /**
     * Stays null until the team detail loads, and savePicture returns early while it is empty.
     */
    private String qrCodeUrl;

    public void init(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        switchState = intent.getIntExtra("intent_key_qrcode_switch", 0);
        memberModel.loadTeamDetail(teamId, new TeamMemberContract.TeamDetailCallback() {
            @Override
            public void onDetailLoaded(String url) {
                qrCodeUrl = url;
                if (view != null) {
                    view.showQrCode(url);
                }
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    /**
     * Turns the code off when it is on and on otherwise; a refused change puts the switch back.
     */
    public void toggleSwitch() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        // Asks for the opposite of the kept state: kept 1 sends 0, and kept 0 sends 1. switchState
        // itself changes only when the server accepts.
        params.put(ApiConstants.RequestKeys.ADMIN_STATUS, switchState == 1 ? 0 : 1);
        view.showProcess();
        memberModel.toggleAdmin(params, new TeamMemberContract.AdminToggleCallback() {
            @Override
            public void onAdminToggled() {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                // Flipped only here, after success, so the kept value always matches what the
                // server last accepted.
                switchState = switchState == 1 ? 0 : 1;
                view.updateSwitchState(switchState);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                // Redraws the unchanged kept state, which puts the on-screen switch back after a
                // refused change.
                view.updateSwitchState(switchState);
                ToastUtils.show(view.provideContext(), msg);
            }
        });
    }

    /**
     * Downloads the code image into the app's cache folder and adds it to the gallery.
     */
    public void savePicture() {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }
        final String dir = ImageOptions.getCacheDirectory().getAbsolutePath();
        // One name per team, e.g. team "42" gives "team_qrcode_42.png". Saving the same team again
        // reuses the same name in the cache folder.
        final String fileName = "team_qrcode_" + teamId + ".png";
        FileDownloader.getInstance().download(qrCodeUrl, dir, fileName, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                // The screen may be gone when the download finishes. The file then stays in the
                // cache and is not added to the gallery.
                if (view == null) {
                    return;
                }
                GalleryUtil.addToGallery(view.provideContext(), file.getAbsolutePath());
                ToastUtils.show(view.provideContext(), R.string.wecoin_screenshot_saved_to_gallery);
            }

            @Override
            public void onDownloadFailed() {
                if (view != null) {
                    ToastUtils.show(view.provideContext(), R.string.download_fail);
                }
            }
        });
    }
}
