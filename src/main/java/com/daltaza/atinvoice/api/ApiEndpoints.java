/*
 * Static wrappers that send the app's backend requests. Apart from the two URL builders, each
 * method picks one service path and captures the expected reply shape as a Gson Type. It then
 * hands the path, the parameters, the callback and that type to the shared FileDownloader instance
 * through post or get. No method returns a reply; results reach the caller only through the
 * ApiCallback. Most replies are declared as BaseResponse wrapping a model, a list or a paging
 * wrapper, and a few use Object or a raw type. The URL builders read the stored login token and
 * active uid through SpUtils and turn an object's own fields into query pairs.
 */
package com.daltaza.atinvoice.api;

import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Authentication;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.Department;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FilePolicy;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.model.GiftDetail;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.InvoiceEntity;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.NewVersionInfo;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.Project;
import com.daltaza.atinvoice.model.PdfImg;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.model.QuotaDetail;
import com.daltaza.atinvoice.model.Rank;
import com.daltaza.atinvoice.model.RespBatchApproval;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.WechatRequest;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.model.resp.RespApprove;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.model.resp.RespBindAccount;
import com.daltaza.atinvoice.model.resp.RespCheckSignIn;
import com.daltaza.atinvoice.model.resp.RespContentListWrapper;
import com.daltaza.atinvoice.model.resp.RespHomeTemplate;
import com.daltaza.atinvoice.model.resp.RespOnesCardList;
import com.daltaza.atinvoice.model.resp.RespSignIn;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.model.resp.RespWxTicket;
import com.daltaza.atinvoice.model.resp.WxPayPreParamsResp;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so the class itself keeps no state between calls. The only shared things it
 * touches are the FileDownloader singleton and the values read through SpUtils. Any ordering
 * between requests, such as obtaining a token before calls that depend on it, is up to the caller.
 */
public class ApiEndpoints {

    /**
     * 更新OCR识别车票信息记录
     */
    public static void updateOcrInvoiceTicket(RequestParams params, ApiCallback callback) {
        // Gson's TypeToken keeps the full generic type BaseResponse<OCRInvoice> at run time only
        // because of the anonymous subclass made by the empty braces. A plain class literal would
        // lose the inner OCRInvoice argument to erasure, and the downloader would be left with
        // only the outer type.
        Type resultType = new TypeToken<BaseResponse<OCRInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ocr/updateInvoiceTicket", params, callback, resultType);
    }

    /**
     * OCR识别车票添加车票信息记录
     */
    public static void createOcrInvoiceTicket(RequestParams params, ApiCallback callback){
        // Uses the same reply type as the update call above, so one OCRInvoice handler can serve
        // both creating and updating a ticket record.
        Type resultType = new TypeToken<BaseResponse<OCRInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ocr/createInvoiceTicket", params, callback, resultType);
    }

    /**
     * 添加个人用户
     */
    public static void addPersonalUser(RequestParams params, ApiCallback callback) {
        // The reply's data field is read as an Integer rather than a model object. The caller
        // receives a single number in the BaseResponse envelope.
        Type resultType = new TypeToken<BaseResponse<Integer>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/biz/Account/AddPersonalUser", params, callback, resultType);
    }

    /**
     * 获取二维码链接
     */
    public static void createQrCode(RequestParams params, ApiCallback callback) {
        // The data field is typed as String, so the QR code link comes back as plain text inside
        // the envelope, not as a model.
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/biz/Home/CreateQRCode", params, callback, resultType);
    }

    /**
     * The reply is a paged RespListWrapper of Message items. Any paging keys have to be supplied
     * by the caller in params, because this method adds none of its own.
     */
    public static void listMessages(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<Message>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/message/messageList", params, callback, resultType);
    }

    /**
     * Data is typed as Object, so Gson fills it with generic maps, lists or primitives that mirror
     * the JSON, not with a model class.
     */
    public static void registerPushId(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/wx-app/registerPushId", params, callback, resultType);
    }

    /**
     * The counterpart of registerPushId. It uses the same Object reply type, and the caller
     * supplies the push id in params.
     */
    public static void removePushId(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/wx-app/removePushId", params, callback, resultType);
    }

    /**
     * Sent through get rather than post. The RespThirdLogin reply type is shared with
     * getAlipayBindInfo, bindAccountsWithToken, bindAccountsWithTelephone and registerUserAccount,
     * so one handler can read all of those replies.
     */
    public static void loginWithAlipay(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespThirdLogin>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/alipay/login", params, callback, resultType);
    }

    /**
     * Also sent through get. The ticket reply reuses the RespWxTicket model instead of a type of
     * its own.
     */
    public static void fetchAlipayTicket(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespWxTicket>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/alipay/ticket", params, callback, resultType);
    }

    public static void setAlipayInvoiceStatus(RequestParams params, ApiCallback callback) {
        // The TypeToken here is Object itself, not BaseResponse<...>. The downloader is therefore
        // given no envelope type for this reply, and the whole body is parsed as a generic value.
        Type resultType = new TypeToken<Object>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/alipay/setInvoiceStatus", params, callback, resultType);
    }

    /**
     * The WBX variant of listAllInvoices further down. Both declare a RespListWrapper<InvoiceDto>
     * reply but call different service paths, so a caller must choose the one that matches the
     * data set it shows.
     */
    public static void listAllInvoicesWbx(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<InvoiceDto>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/invoiceListAllWBX", params, callback, resultType);
    }

    /**
     * Adding invoices here replies with a list of QuickAccount records, not invoices. The same
     * list type is used by findInvoicesMongoBrief.
     */
    public static void addInvoiceToMongoWbx(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<QuickAccount>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/addInvoiceToMongoDBWBX", params, callback, resultType);
    }

    /**
     * Unlike the non-WBX checkAndUpdateInvoiceApplyStatus below, which expects a list of
     * InvoiceDto, this variant declares Object data.
     */
    public static void checkAndUpdateInvoiceApplyStatusWbx(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/checkAndUpdateInvoiceApplyStatusWBX", params, callback, resultType);
    }

    /**
     * A get request with Object data. The caller learns the token's state from the envelope, not
     * from a model.
     */
    public static void checkToken(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/pubsvr-wbz/auth/checkToken", params, callback, resultType);
    }

    /**
     * The reply is a plain List of RespBillAccountList inside the envelope, with no paging
     * wrapper. Any filter or page keys therefore come only from params.
     */
    public static void listAllImburseRecords(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<BaseResponse<List<RespBillAccountList>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/getAllImburseRecords", params, callback, type);
    }

    /**
     * Same reply type as listAllImburseRecords, so one list adapter can show either set of
     * records.
     */
    public static void listAllApprovedRecords(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<BaseResponse<List<RespBillAccountList>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/getAllApprovedRecords", params, callback, type);
    }

    /**
     * Add and update both reply with the stored QuickAccount.
     */
    public static void addExpressRecord(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<BaseResponse<QuickAccount>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/addExpressRecord", params, callback, type);
    }

    public static void updateExpressRecord(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<BaseResponse<QuickAccount>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/updateExpressRecord", params, callback, type);
    }

    /**
     * Like setAlipayInvoiceStatus, this declares bare Object rather than BaseResponse, so the
     * reply is not parsed into the envelope.
     */
    public static void deleteExpressRecord(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<Object>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/deleteExpressRecord", params, callback, type);
    }

    /**
     * Creating, updating, fetching, deleting and pre-applying a reimbursement record all declare
     * BillAccountDetail data. A caller can use one parser for the record returned by any of these
     * calls.
     */
    public static void addImburseRecord(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<BillAccountDetail>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/addImburseRecord", params, callback, resultType);
    }

    public static void updateImburseRecord(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<BillAccountDetail>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/updateImburseRecord", params, callback, resultType);
    }

    public static void getImburseRecord(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<BillAccountDetail>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/getImburseRecord", params, callback, resultType);
    }

    /**
     * A state change declares Object data. A caller needing the updated record has to fetch it
     * again with getImburseRecord.
     */
    public static void changeImburseState(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/changeImburseState", params, callback, resultType);
    }

    public static void deleteImburseRecord(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<BillAccountDetail>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/deleteImburseRecord", params, callback, resultType);
    }

    /**
     * Shares the BillAccountDetail reply with the record calls above. The record the server
     * returns from the pre-apply step can be read with the same model.
     */
    public static void preApply(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<BillAccountDetail>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/preApply", params, callback, resultType);
    }

    /**
     * Single approval replies with RespApprove, while batchApproveImburse below replies with
     * RespBatchApproval. The two reply shapes differ, so their handlers are not interchangeable.
     */
    public static void approveImburse(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespApprove>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/approve", params, callback, resultType);
    }

    public static void batchApproveImburse(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespBatchApproval>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/batchApprove", params, callback, resultType);
    }

    /**
     * Departments and projects for a team both come back as plain lists. The team is chosen only
     * by what the caller puts in params.
     */
    public static void getTeamDepartments(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Department>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/getTeamDepartments", params, callback, resultType);
    }

    public static void getTeamProjects(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Project>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/getTeamProjects", params, callback, resultType);
    }

    /**
     * Shorthand for buildGetUrlWithOptionalToken with the token flag set to true, so the token and
     * active uid are written first in the query.
     */
    public static String buildGetUrl(Object params, String apiUrl) {
        return buildGetUrlWithOptionalToken(params, apiUrl, true);
    }

    /**
     * 拼接GET请求地址：可选附带token和active_uid，再把参数对象的各字段作为查询参数追加
     */
    public static String buildGetUrlWithOptionalToken(Object params, String apiUrl, boolean needAttachToken) {

        // The buffer starts with apiUrl followed by '?', so the query begins right after the given
        // path. If apiUrl already carried its own query, the result would contain a second '?'.
        StringBuffer buffer = new StringBuffer(apiUrl + "?");
        // With the flag on, token T and uid 7 on base u give "u?token=T&active_uid=7" before any
        // field pairs. With the flag off, the first field pair follows the '?' directly, so a
        // field page=1 gives "u?&page=1".
        if (needAttachToken) {
            buffer.append("token=");
            // The token is read from the stored user info each time this runs, so the URL reflects
            // whichever login is saved when it is built, not when the request is later sent.
            buffer.append(SpUtils.getUserInfo().getLoginToken());
            buffer.append("&active_uid=");
            // The active uid is read as a string under this key. If getString returns null,
            // StringBuffer.append writes the four letters null into the query.
            buffer.append(SpUtils.getString("SP_ACTIVE_UID"));
        }

        //处理参数
        if (params != null) {
            // getDeclaredFields gives only the fields declared in the object's own class, of any
            // visibility and including static ones. It gives none inherited from a superclass, and
            // the reflection API promises no particular order, so the pair order in the URL is not
            // fixed.
            Field[] fields = params.getClass().getDeclaredFields();
            for (int j = 0; j < fields.length; j++) {
                Field f = fields[j];
                // Synthetic fields are skipped, such as the hidden outer-instance reference of a
                // non-static inner class. Otherwise such a reference would be written out as a
                // query pair.
                if (f.isSynthetic())
                    continue;
                String keyName = f.getName();
                // The "&name=" part is written before the value is read. A null field therefore
                // still leaves an empty pair: fields page=2 and keyword=null give
                // "&page=2&keyword=".
                buffer.append("&" + keyName + "=");
                try {
                    boolean accessFlag = fields[j].isAccessible();
                    // The old accessible flag is saved first, so that after setAccessible(true)
                    // has allowed a private field to be read, the flag can be set back.
                    f.setAccessible(true);
                    Object o = fields[j].get(params);
                    if (o != null) {
                        // A log line is written only for non-null values, one per field, under the
                        // ApiManager tag.
                        FormatUtils.log("ApiManager", "formatGetUrl: " + keyName + ":" + o.toString());
                        // The value is written through toString. A number gives its digits, while
                        // a nested object gives whatever its own toString returns.
                        buffer.append(o.toString());
                        // The saved flag is restored only inside this non-null branch. A null
                        // field keeps the accessible state it was just given.
                        f.setAccessible(accessFlag);
                    }
                } catch (IllegalAccessException e) {
                    // Reading a field can throw IllegalAccessException. In that case the stack
                    // trace is printed and the partly built query is discarded.
                    e.printStackTrace();
                    // Returns the bare apiUrl, with no '?', token or field pairs, so the caller
                    // gets a URL that has none of the query the method would otherwise add.
                    return apiUrl;
                }

            }
        }
        // This logs apiUrl, the base path only, not the finished query that is returned next.
        FormatUtils.log("ApiManager", "formatGetUrl: " + apiUrl);
        return buffer.toString();
    }

    /**
     * Builds its own RequestParams holding only the user id under the paging-key name. The caller
     * cannot pass any extra parameters to this call.
     */
    public static void getAlipayBindInfo(int userId, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.userId, userId);
        Type resultType = new TypeToken<BaseResponse<RespThirdLogin>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/getBindInfo", params, callback, resultType);
    }

    public static void getTotalCostTags(int userId, RequestParams params, ApiCallback callback) {

        // The uid is put into the URL itself, with a trailing '&'. For user 42 the URL ends with
        // "getAllTotalCost?" followed by the uid key, "=42&", so anything the get call adds from
        // params comes after that ampersand.
        String url = "https://service.invoicehub.example/api/v8/userCostTag/getAllTotalCost" + "?"
                + ApiConstants.RequestKeys.uid + "=" + userId + "&";
        // The reply is a list of FirstLevelMenu, not the SecondLevelMenu wrapper used by
        // getCostTags and getCommonlyCostTags.
        Type resultType = new TypeToken<BaseResponse<List<FirstLevelMenu>>>() {
        }.getType();
        FileDownloader.getInstance().get(url, params, callback, resultType);
    }

    /**
     * Sends an empty RequestParams, so the request carries no parameters from this method. The
     * count comes back as an Integer in the envelope.
     */
    public static void getInvoiceCount(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Integer>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/invoiceCount", new RequestParams(), callback, resultType);
    }

    /**
     * The reply data is a full UserInfo. The caller decides whether to save it, because this
     * method does not touch SpUtils.
     */
    public static void fetchToken(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<UserInfo>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/token", params, callback, resultType);
    }

    /**
     * The user name is joined straight into the path. A null name becomes the text null through
     * string concatenation, giving ".../codesChange/null".
     */
    public static void requestCodesChange(String userName, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/user/codesChange/" + userName;
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * The invoice id goes into the path, and the caller's params are still sent as the request's
     * parameters.
     */
    public static void getInvoiceDetail(String invoiceId, RequestParams params, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/invoice/invoiceDetail/" + invoiceId;
        Type resultType = new TypeToken<BaseResponse<InvoiceDto>>() {
        }.getType();
        FileDownloader.getInstance().post(url, params, callback, resultType);
    }

    /**
     * Both values are put under paging-key names before the call. The phone is a String and the
     * user id an Integer, so a caller may pass a null id.
     */
    public static void sendRegSms(String phone, Integer userId, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.phone, phone);
        params.put(ApiConstants.PagingKeys.userId, userId);
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/getRegSMS", params, callback, resultType);
    }

    /**
     * The reply is a content-list wrapper of FeeTagIcon, which is a different wrapper type from
     * the RespListWrapper used by the paged calls.
     */
    public static void getAllCostTagImages(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespContentListWrapper<FeeTagIcon>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/getAllCostTagImgs", params, callback, resultType);
    }

    /**
     * Status change, delete, add and reorder of cost tags all declare a List<Object> reply. The
     * list items arrive as generic maps rather than tag models.
     */
    public static void updateCostTagStatus(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Object>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/updateCostTagStatus", params, callback, resultType);
    }

    public static void deleteCostTag(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Object>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/deleteCostTag", params, callback, resultType);
    }

    public static void addCostTag(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Object>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/addCostTag", params, callback, resultType);
    }

    public static void sortCostTags(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Object>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/costTagOrderBy", params, callback, resultType);
    }

    /**
     * Saving a cover declares Object data. The chosen cover can be read back with getUserCover.
     */
    public static void saveUserCover(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/wbz/saveUserCover", params, callback, resultType);
    }

    /**
     * accountBookDate and accountBookDateList below share the paged QuickAccount reply type. They
     * differ only in the service path they call.
     */
    public static void getAccountBookDate(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<QuickAccount>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/wbz/accountBookDate", params, callback, resultType);
    }

    /**
     * The brief lookup declares a plain list of QuickAccount with no paging wrapper, the same type
     * addInvoiceToMongoWbx replies with.
     */
    public static void findInvoicesMongoBrief(RequestParams params, ApiCallback callback) {
        Type type = new TypeToken<BaseResponse<List<QuickAccount>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/findMongoDBWBXBrief", params, callback, type);
    }

    public static void listAccountBookDates(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<QuickAccount>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/wbz/accountBookDateList", params, callback, resultType);
    }

    /**
     * Sent through get, while createPdfFromInvoices below uses post. Both read the reply into
     * PdfImg.
     */
    public static void convertPdfToImg(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<PdfImg>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/pdf/turnToPdfAndImg", params, callback, resultType);
    }

    public static void createPdfFromInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<PdfImg>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/pdf/createPDFByInvoices", params, callback, resultType);
    }

    /* ====================== e-card calls ===================== */
    public static void listAllECards(RequestParams params, ApiCallback callback) {
        // The full e-card list comes back as a plain List<ECard>, while single-card reads and
        // writes reply with one ECard.
        Type resultType = new TypeToken<BaseResponse<List<ECard>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/listAllEcards", params, callback, resultType);
    }

    public static void getECardInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<ECard>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/getECardInfo", params, callback, resultType);
    }

    public static void addEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<ECard>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/addEcard", params, callback, resultType);
    }

    public static void updateEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<ECard>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/updateEcard", params, callback, resultType);
    }

    /**
     * A company search replies with a list, and getCompanyInfo replies with a single Company.
     * getVerificationInfo also reuses the Company model.
     */
    public static void searchCompany(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Company>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/searchCompany", params, callback, resultType);
    }

    public static void getCompanyInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Company>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/getCompanyInfo", params, callback, resultType);
    }

    /**
     * Default, delete, logo, verify and code-check calls for e-cards all declare Object data. Only
     * the envelope carries their result.
     */
    public static void setDefaultEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/setDefaultEcard", params, callback, resultType);
    }

    public static void deleteEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/deleteEcard", params, callback, resultType);
    }

    public static void setEcardLogo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/setEcardLogo", params, callback, resultType);
    }

    /**
     * Although placed among the e-card calls, this call uses the team service path.
     */
    public static void uploadTeamImage(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/uploadTeamImg", params, callback, resultType);

    }

    public static void verifyCompanyEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/verifyCompanyEcard", params, callback, resultType);
    }

    public static void getVerificationInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Company>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/getVerificationInfo", params, callback, resultType);
    }

    public static void checkVerificationCode(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/checkVerificationCode", params, callback, resultType);
    }

    /**
     * The home list pages through ECardOwnerHomeWrapper items, and receiverCardList below uses a
     * separate RespOnesCardList reply.
     */
    public static void listReceiverCardHomes(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<ECardOwnerHomeWrapper>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/share/receiverCardHomeList", params, callback, resultType);
    }

    public static void listReceiverCards(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespOnesCardList>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/share/receiverCardList", params, callback, resultType);
    }

    /**
     * Replies with one ECard, the same model that getECardInfo uses.
     */
    public static void getDefaultEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<ECard>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/getDefaultEcard", params, callback, resultType);
    }

    /**
     * The thumb-up and collect calls, and their reverse calls, come in pairs that all declare
     * Object data. The caller tracks the toggled state.
     */
    public static void thumbupEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/thumbupEcard", params, callback, resultType);
    }

    public static void unthumbupEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/unthumbupEcard", params, callback, resultType);
    }

    public static void collectEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/collectEcard", params, callback, resultType);
    }

    public static void discollectEcard(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ecard/discollectEcard", params, callback, resultType);
    }

    /**
     * Checking an approval replies with an Authentication model. Dealing with, sending and
     * confirming an approval declare Object data.
     */
    public static void checkApproval(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Authentication>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/approval/checkApproval", params, callback, resultType);
    }

    public static void dealApproval(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/approval/dealApproval", params, callback, resultType);
    }

    public static void sendEmailOrSmsOfApproval(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/approval/sendEmailOrSmsOfApproval", params, callback, resultType);
    }

    public static void confirmApproval(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        // Confirmation is the only approval call here sent through get. The other approval calls
        // use post.
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/approval/confirmApproval", params, callback, resultType);
    }

    public static void listSheetAppliedReviews(RequestParams params, ApiCallback callback) {
        // Reviews come back as a map from a string key to a list of Comment, so the caller reads
        // them grouped by that key, not as one flat list.
        Type resultType = new TypeToken<BaseResponse<Map<String, List<Comment>>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/review/sheetAppliedReviewListAll", params, callback, resultType);
    }

    public static void addSheetAppliedReview(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/review/addSheetAppliedReview", params, callback, resultType);
    }

    public static void deleteSheetAppliedReview(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/review/deleteSheetAppliedReview", params, callback, resultType);
    }

    /**
     * The data is a String, the same shape as the reply of createQrCode.
     */
    public static void getWbzQrcode(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/message/wbz/getWbzQrcode", params, callback, resultType);
    }

    /**
     * RespTeam is reused with two item types: Team here and TeamMember in getTeamUsers, which
     * shows how that generic wrapper is filled.
     */
    public static void getTeamNames(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespTeam<Team>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/getTeamNames", params, callback, resultType);
    }

    public static void getTeamUsers(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespTeam<TeamMember>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/getTeamUsers", params, callback, resultType);
    }

    /**
     * Creating, renaming, leaving and handing over a team all declare Object data.
     */
    public static void createTeam(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/createTeam", params, callback, resultType);
    }

    public static void updateTeamName(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/updateTeamName", params, callback, resultType);
    }

    public static void exitTeam(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/exitTeam", params, callback, resultType);
    }

    public static void deliverTeam(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/deliverTeam", params, callback, resultType);
    }

    /**
     * Unlike getTeamUsers, this replies with a plain list of TeamMember with no RespTeam wrapper.
     */
    public static void getTeamPersonalUsers(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<TeamMember>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/getTeamPersonalUser", params, callback, resultType);
    }

    /**
     * Data is an object whose code the caller reads from the raw body.
     */
    public static void lastAdministrator(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/lastAdminstrator", params, callback, resultType);
    }

    /**
     * Declares List<Object>, not the Object data that lastAdministrator uses, even though both
     * calls deal with team administrators.
     */
    public static void transferAdministrator(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<Object>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/transferAdminstrator", params, callback, resultType);
    }

    /**
     * Replies with the same record list type as the reimbursement list calls, not a team model.
     */
    public static void updateQrcodeCostBut(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<RespBillAccountList>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/team/updateQrcodeCostBut", params, callback, resultType);
    }

    public static void getTeamUsersRecords(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<RespBillAccountList>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/imburse/getTeamUsersRecords", params, callback, resultType);
    }

    /**
     * Commonly used tags and all cost tags share the SecondLevelMenu content-list wrapper.
     */
    public static void getCommonlyCostTags(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespContentListWrapper<SecondLevelMenu>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/getCommonlyCostTags", params, callback, resultType);
    }

    public static void getCostTags(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespContentListWrapper<SecondLevelMenu>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/getCostTags", params, callback, resultType);
    }

    /**
     * Like getAlipayBindInfo, this builds its own params with only the user id. It replies with
     * RespBindAccount rather than RespThirdLogin.
     */
    public static void unbindUserAccount(int userId, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.userId, userId);
        Type resultType = new TypeToken<BaseResponse<RespBindAccount>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/unbindUserAccount", params, callback, resultType);
    }

    /**
     * The gift id is put into the path as a decimal number, for example 15 gives
     * ".../getUserGiftsDetail/15". The request is then sent through get with the caller's params.
     */
    public static void getUserGiftsDetail(int giftId, RequestParams params, ApiCallback callback) {
        String url = "https://service.invoicehub.example/microcoin/v1/microcoin/getUserGiftsDetail/" + giftId;
        Type resultType = new TypeToken<BaseResponse<GiftDetail>>() {
        }.getType();
        FileDownloader.getInstance().get(url, params, callback, resultType);
    }

    public static void getWxCardTicket(ApiCallback callback) {
        // The ticket kind is a fixed path segment, so this call fetches only that kind of ticket.
        // The reply data is read as WechatRequest.
        String url = "https://service.invoicehub.example/api/v8/ticket/getWXTicket/" + "wx_card";
        Type resultType = new TypeToken<BaseResponse<WechatRequest>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * Replies with the FilePolicy model, and this class does no upload itself.
     */
    public static void fetchOssPolicy(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<FilePolicy>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/oss/policy", params, callback, resultType);
    }

    /**
     * One of three code-request calls. It uses the register path for a forgotten password, while
     * requestCodes uses the register path for sign-up and requestCodesChange uses the user path.
     * Each puts the user name into the path.
     */
    public static void requestCodesForget(String userName, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/register/codesForget/" + userName;
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * The type string becomes the last path segment, for example "2" gives ".../addInvoices/2".
     * The reply is a raw List, so its elements come back as generic values with no model type.
     */
    public static void addInvoices(String type, RequestParams params, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/invoice/addInvoices/" + type;
        Type type1 = new TypeToken<BaseResponse<List>>() {
        }.getType();
        FileDownloader.getInstance().post(url, params, callback, type1);
    }

    /**
     * Pages through ECardOwner records using the same RespListWrapper used by the other paged
     * calls.
     */
    public static void cardRecordSearchPage(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<ECardOwner>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/share/cardRecordSearchPage", params, callback, resultType);
    }

    /**
     * The quota calls share one service path prefix. The list and detail calls reply with paged
     * wrappers, while getUserQuota replies with a single UserQuota.
     */
    public static void getChargeQuotaList(RequestParams params, ApiCallback callback) {

        Type resultType = new TypeToken<BaseResponse<RespListWrapper<Quota>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/getChargeQuotaList", params, callback, resultType);
    }

    public static void getQuotaDetailList(RequestParams params, ApiCallback callback) {

        Type resultType = new TypeToken<BaseResponse<RespListWrapper<QuotaDetail>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/getQuotaDetailList", params, callback, resultType);
    }

    public static void getUserQuota(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<UserQuota>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/getUserQuota", params, callback, resultType);

    }

    /**
     * Reuses InvoiceDto, the model that getInvoiceDetail also reads into.
     */
    public static void getInvoiceInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<InvoiceDto>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/getInvoceInfo", params, callback, resultType);
    }

    public static void batchDistributionQuota(RequestParams params, ApiCallback callback) {

        // The TypeToken names BaseResponse with no type argument, so the data field is read with
        // whatever type BaseResponse itself declares.
        Type resultType = new TypeToken<BaseResponse>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/batchDistributionQuota", params, callback, resultType);
    }

    /**
     * Returns one TeamMemberQuota per member in a plain list, with no paging wrapper.
     */
    public static void getDistributionTeamUserQuota(RequestParams params, ApiCallback callback) {

        Type resultType = new TypeToken<BaseResponse<List<TeamMemberQuota>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/notCheck/getDistributionTeamUserQuota", params, callback, resultType);
    }

    /**
     * Replies with WxPayPreParamsResp, the order parameters created by the server. Any payment
     * step after this is up to the caller.
     */
    public static void createWxPayOrder(RequestParams params, ApiCallback callback) {

        Type resultType = new TypeToken<BaseResponse<WxPayPreParamsResp>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/wxpay/unifiedOrder", params, callback, resultType);
    }

    public static void addNotCheckInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/addNotCheckInvoice", params, callback, resultType);

    }

    /**
     * The coin calls share one service path prefix. Checking and signing in reply with two
     * different models, RespCheckSignIn and RespSignIn.
     */
    public static void checkSignIn(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespCheckSignIn>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/checkSignIn", params, callback, resultType);
    }

    public static void signIn(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespSignIn>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/signInIng", params, callback, resultType);
    }

    /**
     * The coin detail, rank and gift lists are all paged through RespListWrapper with different
     * item types.
     */
    public static void getMicrocoinDetail(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<WeCoinDetail>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/microcoinDetail", params, callback, resultType);
    }

    public static void getMicrocoinRankList(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<Rank>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/getUserMicrocoinRankList", params, callback, resultType);
    }

    public static void getUserGiftsList(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<Gift>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/microcoin/v1/microcoin/getUserGiftsList", params, callback, resultType);

    }

    /**
     * Builds its own params holding only the user id, and shares the RespThirdLogin reply with the
     * other account-binding calls.
     */
    public static void bindAccountsWithToken(int userId, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.userId, userId);
        Type resultType = new TypeToken<BaseResponse<RespThirdLogin>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/bindAccountsWithToken", params, callback, resultType);
    }

    /**
     * Sends no parameters. The public and private tag queries both reply with a List<TagEntity>.
     */
    public static void queryAllCostTagForPublic(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<TagEntity>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/queryAllCostTagForPublic", new RequestParams(), callback, resultType);
    }

    /**
     * Replies with the list of InvoiceDto, unlike the WBX variant above, which declares Object
     * data.
     */
    public static void checkAndUpdateInvoiceApplyStatus(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<InvoiceDto>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/checkAndUpdateInvoiceApplyStatus", params, callback, resultType);
    }

    /**
     * The user name forms the last path segment, and the reply data is a String.
     */
    public static void requestCodes(String userName, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/register/codes/" + userName;
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * The invoice id is in the path, and the caller's params are still sent as parameters.
     */
    public static void deleteInvoice(String invoiceId, RequestParams params, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/invoice/deleteInvoice/" + invoiceId;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post(url, params, callback, resultType);
    }

    /**
     * The numeric tag id is put into the path. This call is separate from deleteCostTag, which
     * takes its target from params instead.
     */
    public static void deleteUserCostTag(int userCostTagId, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/userCostTag/deleteUserCostTag/" + userCostTagId;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    public static void queryAllCostTagForPrivate(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<TagEntity>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/queryAllCostTagForPrivate", new RequestParams(), callback, resultType);

    }

    /**
     * Listing and querying invoices both reply with one InvoiceEntity, not a paged list wrapper.
     * Any list the caller needs must come from inside that model.
     */
    public static void listInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<InvoiceEntity>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/invoiceList", params, callback, resultType);
    }

    /**
     * The user id is passed here as a String and joined into the path. The reply is read as
     * BusinessResp.
     */
    public static void checkUser(String userId, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/message/checkUser/" + userId;
        Type resultType = new TypeToken<BaseResponse<BusinessResp>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * The new email address is joined into the path as it stands, and the caller's params are also
     * sent.
     */
    public static void modifyEmail(String email, RequestParams params, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/user/modifyEmail/" + email;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post(url, params, callback, resultType);
    }

    /**
     * Sends no parameters and reads the count as an Integer, the same shape as getInvoiceCount.
     */
    public static void getMessageCount(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Integer>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/message/messageCount", new RequestParams(), callback, resultType);
    }

    public static void listAllInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespListWrapper<InvoiceDto>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/invoiceListAll", params, callback, resultType);
    }

    /**
     * The message id is joined into the path, and no parameters are sent.
     */
    public static void quitCompanyMessage(String messageId, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/message/quitCompanyMessage/" + messageId;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * A get request with empty params. The code comes back as a String in the envelope.
     */
    public static void getAlipayAuthCode(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/alipay/getAuthCode", new RequestParams(), callback, resultType);
    }

    public static void queryInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<InvoiceEntity>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/queryInvoices", params, callback, resultType);
    }

    /**
     * The invoice id is in the path, and the request carries no parameters.
     */
    public static void findInvoiceValidate(String invoiceId, ApiCallback callback) {
        String url = "https://service.invoicehub.example/api/v8/invoice/findInvoiceValidate/" + invoiceId;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post(url, new RequestParams(), callback, resultType);
    }

    /**
     * System covers come back as a list, while getUserCover below returns a single CoverImage.
     */
    public static void getSystemCover(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<CoverImage>>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/wbz/getSystemCover", new RequestParams(), callback, resultType);
    }

    /**
     * Batch delete replies with the list of InvoiceDto.
     */
    public static void deleteInvoices(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<List<InvoiceDto>>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/deleteInvoices", params, callback, resultType);
    }

    public static void getTokenAndUid(String apiCode, ApiCallback callback) {
        // The code is written straight into the query string as the auth_code value. The
        // RequestParams passed alongside it is empty.
        String url = "https://service.invoicehub.example/api/v8/alipay/getTokenAndUid?auth_code=" + apiCode;
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().get(url, new RequestParams(), callback, resultType);
    }

    public static void getUserCover(ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<CoverImage>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/wbz/getUserCover", new RequestParams(), callback, resultType);
    }

    /**
     * Declares Object data. The caller decides what to do with the stored user after this.
     */
    public static void modifyHeadImage(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/modifyHeadImage", params, callback, resultType);
    }

    public static void sendSmsCode(String phone, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.phone, phone);
        // The token is put into the request params here instead of being added by buildGetUrl.
        // This call reads it through getUserInfoOrEmpty, while buildGetUrlWithOptionalToken uses
        // getUserInfo.
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/pubsvr-wbz/utils/sendSmsCode", params, callback, resultType);
    }

    /**
     * A get request with no parameters, and the reply is read as RespHomeTemplate.
     */
    public static void getHomeTemplateData(ApiCallback callback) {

        Type resultType = new TypeToken<BaseResponse<RespHomeTemplate>>() {
        }.getType();
        FileDownloader.getInstance().get("https://service.invoicehub.example/api/v8/wbz/homeTemplateDate", new RequestParams(), callback, resultType);
    }

    /**
     * The account changes in this group, such as username, mobile code, email code, user info and
     * passwords, all declare Object data. Only the envelope reports their outcome.
     */
    public static void updateUsername(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/updateUsername", params, callback, resultType);
    }

    public static void verificationCodeForChangeMobile(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/verificationCodeForChangeMobile", params, callback, resultType);
    }

    public static void sendEmailCode(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/email/code", params, callback, resultType);
    }

    public static void updateWbzUserInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/wbz/updateWbzUserInfo", params, callback, resultType);
    }

    /**
     * Despite its name, this method calls the register modifyPassword path. changePassword below
     * calls the user modifyPassword path.
     */
    public static void resetPassword(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/register/modifyPassword", params, callback, resultType);
    }

    public static void verifyOriginalPassword(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/verifyOriginalPassword", params, callback, resultType);
    }

    public static void changePassword(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/user/modifyPassword", params, callback, resultType);
    }

    public static void registerUser(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/register/user", params, callback, resultType);
    }

    /**
     * Replies with String data, unlike registerUser just above, which declares Object data.
     */
    public static void requestVerificationCode(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/register/verificationCode", params, callback, resultType);
    }

    /**
     * Binding by telephone and registering an account both reply with RespThirdLogin, so their
     * results can be read like the other third-party login replies.
     */
    public static void bindAccountsWithTelephone(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespThirdLogin>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/bindAccountsWithTelephone", params, callback, resultType);
    }

    public static void registerUserAccount(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<RespThirdLogin>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/alipay/registerUserAccount", params, callback, resultType);
    }

    /**
     * Changing the valid state and updating an invoice both declare Object data.
     */
    public static void updateInvoiceValidState(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/updateInvoiceValidState", params, callback, resultType);
    }

    public static void updateInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/updateInvoice", params, callback, resultType);
    }

    /**
     * Calls the same path that addInvoices("2", ...) would build, but declares Object data instead
     * of a raw List.
     */
    public static void addInvoicesType2(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/invoice/addInvoices/2", params, callback, resultType);
    }

    /**
     * Returns the new TagEntity. queryAllCostTagForPrivate returns a list of the same model.
     */
    public static void addCostTagForPrivate(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<TagEntity>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/userCostTag/addCostTagForPrivate", params, callback, resultType);
    }

    /**
     * Replies with a NewVersionInfo model. Whether and how the app updates is up to the caller.
     */
    public static void checkAppVersion(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<NewVersionInfo>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/v8/appversion/check", params, callback, resultType);
    }

    /**
     * Recognition and ticket-info lookup both read their reply into OCRInvoice, the same type as
     * the ticket create and update calls at the top of the class.
     */
    public static void recognizeInvoice(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<OCRInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ocr/ocr", params, callback, resultType);
    }

    public static void getInvoiceTicketInfo(RequestParams params, ApiCallback callback) {
        Type resultType = new TypeToken<BaseResponse<OCRInvoice>>() {
        }.getType();
        FileDownloader.getInstance().post("https://service.invoicehub.example/pubsvr-wbz/ocr/getInvoiceTicketInfo", params, callback, resultType);
    }

}
