/*
 * Calls the app's HTTP client, ApiEndpoints and FileDownloader, directly against an in-process
 * StubServer, without any screens. @Config swaps in a plain Application, so the app's own
 * application class is never created. Each test starts a new server on a free port, points
 * FileDownloader.SERVER_PROPERTY at it and clears the saved user. A Result callback records the
 * answer, and await runs the main looper until that answer has arrived. The SMS codes that the
 * flows need are read straight from the server's store.
 */
package com.daltaza.atinvoice.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.DownloadCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.FilePolicy;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqCheckSMSCode;
import com.daltaza.atinvoice.model.req.ReqLogin;
import com.daltaza.atinvoice.model.req.ReqRegisterAccount;
import com.daltaza.atinvoice.model.req.UploadOSSPolicyRequest;
import com.daltaza.atinvoice.model.resp.RespThirdLogin;
import com.daltaza.atinvoice.model.resp.RespWxTicket;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The app's client (ApiEndpoints, FileDownloader) against the backend stand-in run in-process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiEndpointsTest {

    /**
     * A new server for each test, created in setUp. Tests read store.smsCode from it to learn the
     * codes the server generated.
     */
    private StubServer server;

    /** Handles an answer as the app's callers do: any code but 10000 goes to onFailure. */
    private static class Result<T> extends ApiCallback<T> {
        /**
         * Set last on both paths and polled by await. The other fields are filled first, on the
         * same main-looper thread, so they are complete once await returns.
         */
        boolean done;
        /**
         * Kept even when it is not 10000, so tests can assert codes such as 10006 or 12002 that
         * onFailure also reports.
         */
        int code;
        /**
         * The raw result string. The token check reads data.uuid out of it with JsonUtils.
         */
        String raw;
        T response;
        /**
         * Stays null on success, which is what the tests' assertNull checks rely on.
         */
        String failure;

        /**
         * For a code other than 10000, failure gets the server's message while code and response
         * stay set. A first WeChat login therefore keeps code 10006 along with its user info.
         */
        @Override
        protected void onSuccess(int code, String message, String result, T response) {
            this.code = code;
            this.raw = result;
            this.response = response;
            if (code != 10000) {
                onFailure(message);
            }
            done = true;
        }

        @Override
        public void onFailure(String errorMsg) {
            failure = errorMsg;
            done = true;
        }

        /**
         * Returns this so that calls can chain, as in sms.await().failure. It fails after
         * AppRun.waitFor's ten-second limit.
         */
        Result<T> await() {
            waitFor(() -> done);
            return this;
        }
    }

    /** Runs the main looper, where the answers are delivered, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Every wait shares one label, so a timeout message does not say which answer was missing.
        AppRun.waitFor("the condition", condition);
    }

    /**
     * Preferences outlive a test, so the saved user is cleared before each test and again after
     * it. Otherwise one test's token would ride along with the next test's calls.
     */
    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Port 0 gives a free port, and the property tells FileDownloader where to send every
        // call.
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.saveUserInfo(null);
    }

    @After
    public void tearDown() {
        // Clears any user a test saved with saveUserInfo, so the next test starts logged out.
        SpUtils.saveUserInfo(null);
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    /**
     * Sends a ReqLogin body to fetchToken and blocks, through the looper, until the answer is in.
     */
    private Result<BaseResponse<UserInfo>> logIn(String tel, String password) {
        ReqLogin login = new ReqLogin();
        login.setTel(tel);
        login.setPassword(password);
        RequestParams params = new RequestParams();
        params.setBody(login);
        Result<BaseResponse<UserInfo>> result = new Result<>();
        ApiEndpoints.fetchToken(params, result);
        return result.await();
    }

    /** Registers as RegisterPresenterImpl does, with the code the server texted, then logs in. */
    private Result<BaseResponse<UserInfo>> registerAndLogIn(String tel, String password) {
        Result<BaseResponse<String>> sms = new Result<>();
        // The server records the code it issues for this phone, and store.smsCode reads it back a
        // few lines below.
        ApiEndpoints.requestCodes(tel, sms);
        assertNull(sms.await().failure);
        ReqRegisterAccount account = new ReqRegisterAccount();
        account.setName("Li Lei");
        account.setTel(tel);
        account.setPassword(password);
        account.setSecondPassword(password);
        account.setValidateCode(server.store.smsCode(tel));
        RequestParams params = new RequestParams();
        params.setRequestBody(account);
        Result<BaseResponse<Object>> registered = new Result<>();
        ApiEndpoints.registerUser(params, registered);
        // Registration must succeed, or the login that follows would report a missing account
        // rather than the real error.
        assertNull(registered.await().failure);
        return logIn(tel, password);
    }

    @Test
    public void registerThenLogInReturnsTheUserAndToken() {
        Result<BaseResponse<UserInfo>> login = registerAndLogIn("13800000001", "secret1");
        assertNull(login.failure);
        UserInfo user = login.response.getData();
        assertEquals("13800000001", user.getTel());
        assertEquals("Li Lei", user.getName());
        assertFalse(TextUtils.isEmpty(user.getLoginToken()));

        // Saved as LoginPresenter saves it, the token goes along with a call that names none.
        SpUtils.saveUserInfo(user);
        Result<BaseResponse<Object>> check = new Result<>();
        // The params carry no token, so one that reaches the server can only come from the user
        // saved just above.
        ApiEndpoints.checkToken(new RequestParams(), check);
        assertNull(check.await().failure);
        // The uuid the server reports for the token must match the login answer's uuid, which ties
        // the token to that user.
        assertEquals(user.getUuid(), JsonUtils.getString(JsonUtils.getString(check.raw, "data"), "uuid"));
    }

    @Test
    public void wrongPasswordComesBackAsTheServersMessage() {
        registerAndLogIn("13800000002", "secret1");
        Result<BaseResponse<UserInfo>> login = logIn("13800000002", "secret2");
        // The failure text is exactly the message the server returned for the bad password.
        assertEquals("手机号或密码错误", login.failure);
    }

    @Test
    public void uploadedFileCanBeFetchedByItsUrl() throws Exception {
        // The user is saved first so that the policy request carries a token.
        SpUtils.saveUserInfo(registerAndLogIn("13800000003", "secret1").response.getData());
        byte[] bytes = "an invoice photo".getBytes(StandardCharsets.UTF_8);
        UploadOSSPolicyRequest request = new UploadOSSPolicyRequest();
        // The declared size must match the bytes uploaded: "an invoice photo" is 16 bytes in
        // UTF-8.
        request.setSize(bytes.length);
        request.setBizCode("ocr_invoice");
        request.setFileName("/sdcard/DCIM/invoice.jpg");
        RequestParams params = new RequestParams();
        params.setBody(request);
        Result<BaseResponse<FilePolicy>> policyResult = new Result<>();
        ApiEndpoints.fetchOssPolicy(params, policyResult);
        final FilePolicy policy = policyResult.await().response.getData();

        // The upload OssUploader makes, through the OSS SDK.
        OSS oss = new OSSClient(RuntimeEnvironment.getApplication(), policy.getEndpoint(), new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(policy.getAccessKeyId(), policy.getAccessKeySecret(), content);
            }
        });
        PutObjectRequest put = new PutObjectRequest(policy.getBucket(), policy.getKey(), bytes);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType(policy.getContentType());
        meta.addUserMetadata("x-oss-object-acl", policy.getObjectAcl());
        // Carries the policy's callback, which is what makes the upload answer include the server
        // callback body read below.
        meta.addUserMetadata("x-oss-callback", policy.getCallBack());
        put.setMetadata(meta);
        // putObject returns its result directly on the test thread, so no looper wait is needed
        // here.
        String callback = oss.putObject(put).getServerCallbackReturnBody();
        // The callback body has its own code field, and 200 there means the server recorded the
        // file.
        assertEquals(200, JsonUtils.getInt(callback, "code"));
        PostFile file = JsonUtils.fromJson(JsonUtils.getString(callback, "data"), PostFile.class);

        final File[] fetched = new File[1];
        // The download's answer comes through the main looper, so the waitFor below runs the
        // looper until the file is set.
        FileDownloader.getInstance().download(file.getUrl(), RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath(),
                "fetched.jpg", new DownloadCallback() {
                    @Override
                    public void onDownloadSuccess(File downloaded) {
                        fetched[0] = downloaded;
                    }
                });
        waitFor(() -> fetched[0] != null);
        // The fetched bytes equal the uploaded ones, which shows the stored URL points at this
        // upload.
        assertArrayEquals(bytes, Files.readAllBytes(fetched[0].toPath()));
    }

    /**
     * A first WeChat login is sent to bind a phone (10006); a phone without an account is sent to
     * set a password (12002); registering then logs in, and the next login needs no binding.
     */
    @Test
    public void firstWeChatLoginBindsAPhoneThenLogsIn() {
        RequestParams code = new RequestParams();
        // The code goes to fetchAlipayTicket under AUTH_CODE, and the ticket in its answer is what
        // the login calls send.
        code.put(ApiConstants.ResponseKeys.AUTH_CODE, "wx-code-1");
        Result<BaseResponse<RespWxTicket>> ticket = new Result<>();
        ApiEndpoints.fetchAlipayTicket(code, ticket);
        RequestParams login = new RequestParams();
        // These login params are kept and reused for the second login at the end.
        login.put(ApiConstants.PagingKeys.TICKET, ticket.await().response.getData().getTicket());
        Result<BaseResponse<RespThirdLogin>> first = new Result<>();
        ApiEndpoints.loginWithAlipay(login, first);
        // 10006 also reaches onFailure, yet code and response are still set, so the nickname can
        // be checked.
        assertEquals(10006, first.await().code);
        assertEquals("微信用户1", first.response.getData().getThirdUserInfo().getNickname());

        Result<BaseResponse<Object>> sms = new Result<>();
        ApiEndpoints.sendRegSms("13800000004", 0, sms);
        assertNull(sms.await().failure);
        ReqCheckSMSCode check = new ReqCheckSMSCode();
        check.setTel("13800000004");
        // The same server-issued code is used again for registration below.
        check.setValidateCode(server.store.smsCode("13800000004"));
        RequestParams bindParams = new RequestParams();
        bindParams.setBody(check);
        Result<BaseResponse<RespThirdLogin>> bind = new Result<>();
        ApiEndpoints.bindAccountsWithTelephone(bindParams, bind);
        // 12002 is the answer for a phone that has no account yet.
        assertEquals(12002, bind.await().code);

        ReqRegisterAccount account = new ReqRegisterAccount();
        account.setTel("13800000004");
        account.setPassword("secret1");
        account.setSecondPassword("secret1");
        account.setValidateCode(check.getValidateCode());
        RequestParams registerParams = new RequestParams();
        registerParams.setBody(account);
        Result<BaseResponse<RespThirdLogin>> registered = new Result<>();
        ApiEndpoints.registerUserAccount(registerParams, registered);
        assertNull(registered.await().failure);
        UserInfo user = registered.response.getData().getAccountInfo();
        assertEquals("13800000004", user.getTel());
        // The register answer carries the token and the account, and the account's login token
        // must equal that token.
        assertEquals(registered.response.getData().getToken(), user.getLoginToken());

        Result<BaseResponse<RespThirdLogin>> again = new Result<>();
        // The same ticket is sent again. The server now finds the phone bound, so the login
        // succeeds without 10006 and returns the same account id.
        ApiEndpoints.loginWithAlipay(login, again);
        assertNull(again.await().failure);
        assertEquals(user.getId(), again.response.getData().getAccountInfo().getId());
    }
}
