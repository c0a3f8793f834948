package com.daltaza.atinvoice.api;

import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespETCLastCashOutAccount;
import com.daltaza.atinvoice.model.resp.RespMultiSave;
import com.daltaza.atinvoice.model.resp.RespNoviceWelfare;

import java.lang.reflect.Type;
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
}
