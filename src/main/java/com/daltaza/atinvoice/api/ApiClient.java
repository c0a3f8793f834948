package com.daltaza.atinvoice.api;

import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.ETCProcessedMessage;
import com.daltaza.atinvoice.model.TeamManagement;
import com.daltaza.atinvoice.model.TeamPackage;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.resp.RespETCHomeInfo;
import com.daltaza.atinvoice.model.resp.RespETCLastCashOutAccount;
import com.daltaza.atinvoice.model.resp.RespETCRewardRecord;
import com.daltaza.atinvoice.model.resp.RespMultiSave;
import com.daltaza.atinvoice.model.resp.RespNoviceWelfare;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;
import com.daltaza.atinvoice.model.resp.RespTeamReport;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The calls of the ETC, credit-home, OCR-result, welfare and team screens. Those that do the work
 * of an ApiEndpoints call go through it; the others post to their own paths on the same host.
 */
public class ApiClient {

    /**
     * Mini-program code for a scene and page; data is the image URL.
     */
    public static void send(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.getWbzQrcode(request, callback);
    }

    public static void requestMiniProgramCode(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.getWbzQrcode(request, callback);
    }

    public static void requestCommonTags(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.getCommonlyCostTags(request, callback);
    }

    public static void requestTeams(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.getTeamNames(request, callback);
    }

    public static void uploadInvoiceToken(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.setAlipayInvoiceStatus(request, callback);
    }

    public static void uploadAlipayInvoiceToken(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.setAlipayInvoiceStatus(request, callback);
    }

    public static void getTeamBillAccountList(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.getTeamUsersRecords(request, callback);
    }

    /**
     * Saves one OCR invoice that already exists.
     */
    public static void saveOcrInvoice(ApiRequest request, ApiCallback callback) {
        ApiEndpoints.updateOcrInvoiceTicket(request, callback);
    }

    public static void saveMultiOcrInvoices(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespMultiSave>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ocr/saveInvoiceTickets", request, callback, resultType);
    }

    public static void requestWelfare(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespNoviceWelfare>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/noviceWelfare", request, callback, resultType);
    }

    /**
     * buts 0 lists the package types (data maps type to name); 1 submits an upgrade.
     */
    public static void upgradeService(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Map<String, String>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/upgradeService", request, callback, resultType);
    }

    public static void getLastCashOutAccount(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespETCLastCashOutAccount>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/lastCashOutAccount", request, callback, resultType);
    }

    public static void saveBankAccount(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/saveBankAccount", request, callback, resultType);
    }

    public static void saveAlipayAccount(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/saveAlipayAccount", request, callback, resultType);
    }

    public static void applyWithdraw(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/applyWithdraw", request, callback, resultType);
    }

    public static void getEtcHomeInfo(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespETCHomeInfo>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/homeInfo", request, callback, resultType);
    }

    public static void getEtcRewardRecord(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespETCRewardRecord>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/rewardRecord", request, callback, resultType);
    }

    /**
     * The team teamId as its management page shows it: package, quota and members.
     */
    public static void getTeamManagement(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<TeamManagement>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/teamManagement", request, callback, resultType);
    }

    /**
     * The package of team teamId, with its members.
     */
    public static void getTeamPackage(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<TeamPackage>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/teamPackage", request, callback, resultType);
    }

    /**
     * Opens the free trial package for team teamId.
     */
    public static void applyTrialPackage(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/applyTrial", request, callback, resultType);
    }

    /**
     * The user's invoices and expense reports between startDate and endDate.
     */
    public static void getPersonalReport(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespPersonalReport>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/report/personalReport", request, callback, resultType);
    }

    /**
     * The expense reports of team teamId between startDate and endDate.
     */
    public static void getTeamReport(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespTeamReport>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/report/teamReport", request, callback, resultType);
    }

    /**
     * The latest messages of ETC cards processed (type 1) or of cash-outs made (type 2).
     */
    public static void getEtcMessages(ApiRequest request, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<ETCProcessedMessage>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/etc/messages", request, callback, resultType);
    }

    /**
     * Asks others for an invoice (an AskForInvoice body); data is the request as stored, with its id.
     */
    public static void createAskForInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<AskForInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/askFor/create", params, callback, resultType);
    }

    /**
     * The user's requests with status 1 (ongoing) or 2 (completed), a page at a time, newest first.
     */
    public static void listAskForInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<AskForInvoice>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/askFor/list", params, callback, resultType);
    }

    /**
     * One request by "id", with its title, the friends who helped and the progress.
     */
    public static void getAskForInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<AskForInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/askFor/detail", params, callback, resultType);
    }

    public static void finishAskForInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/askFor/finish", params, callback, resultType);
    }

    /**
     * Mails the invitation of a request (a ReqSendEmail with askForId and sendEmails).
     */
    public static void sendAskForEmail(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/askFor/sendEmail", params, callback, resultType);
    }

    /**
     * Gives one of the user's invoices ("invoiceId") to a friend; "operation" 1 keeps a copy, 2 gives
     * it away. data is the giving record.
     */
    public static void giveInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<InvoiceGivingRecord>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/give", params, callback, resultType);
    }

    /**
     * Giving records of "type" 1 (being given), 2 (given) or 4 (received), a page at a time.
     */
    public static void listGivingRecords(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<InvoiceGivingRecord>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/givingRecords", params, callback, resultType);
    }

    public static void cancelGive(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/cancelGive", params, callback, resultType);
    }
}
