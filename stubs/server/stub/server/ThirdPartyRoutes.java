package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.ThirdAccount;
import stub.server.Store.User;

/**
 * WeChat (type 0) and Alipay (type 1) sign-in and binding, all under /api/v8/alipay. There is no
 * WeChat or Alipay behind the stand-in, so an auth code names the third-party account itself: the
 * same code is the same account again. A sign-in of an account not yet bound answers 10006, and
 * the app then binds a phone (bindAccountsWithTelephone); a phone without an account answers
 * 12002, and the app then sets a password (registerUserAccount).
 */
final class ThirdPartyRoutes {

    static final int NOT_BOUND = 10006;
    static final int AUTHORISE_AGAIN = 10007;
    static final int TICKET_EXPIRED = 10008;
    static final int TEL_NOT_REGISTERED = 12002;

    static void register(StubServer server) {
        final Store store = server.store;

        // Alipay: the signed auth info the Alipay SDK is started with.
        server.route("GET", "/api/v8/alipay/getAuthCode", call -> "apiname=com.alipay.account.auth&app_id=stub&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + UUID.randomUUID().toString().replace("-", "")
                + "&auth_type=AUTHACCOUNT&sign_type=RSA2&sign=stub");

        // Alipay: the auth code the SDK gave, for an access token.
        server.route("GET", "/api/v8/alipay/getTokenAndUid", call -> {
            ThirdAccount account = authorise(store, 1, call.need("授权失败，请重新授权", "auth_code"));
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            token.put("userId", account.openId);
            return token;
        });

        // WeChat: the code WeChat gave, for a login ticket.
        server.route("GET", "/api/v8/alipay/ticket", call -> {
            String code = call.str("auth_code", "code");
            if (code.isEmpty()) throw new Fail(AUTHORISE_AGAIN, "微信授权已失效，请重新授权");
            ThirdAccount account = authorise(store, 0, code);
            String ticket = UUID.randomUUID().toString().replace("-", "");
            store.wxTickets.put(ticket, account);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ticket", ticket);
            return answer;
        });

        // WeChat: logs in with a ticket.
        server.route("GET", "/api/v8/alipay/login", call -> {
            ThirdAccount account = store.wxTickets.get(call.str("ticket"));
            if (account == null) throw new Fail(TICKET_EXPIRED, "微信登录已失效，请重新授权");
            store.authorised.put(0, account);
            return signIn(store, account);
        });

        // Alipay: logs in with the account just authorised; for a logged-in user, the account bound.
        server.route("POST", "/api/v8/alipay/getBindInfo", call -> {
            int type = call.integer(0, "userId");
            User user = store.usersByToken.get(call.token());
            if (user == null) {
                ThirdAccount account = store.authorised.get(type);
                if (account == null) throw new Fail(StubServer.BAD_REQUEST, "授权已失效，请重新授权");
                return signIn(store, account);
            }
            ThirdAccount account = boundTo(store, user, type);
            if (account == null) return new Answer(NOT_BOUND, "未绑定", null);
            return login(account, user, call.token());
        });

        // Binds the account just authorised to the logged-in user.
        server.route("POST", "/api/v8/alipay/bindAccountsWithToken", call -> {
            User user = AccountRoutes.user(store, call);
            int type = call.integer(0, "userId");
            ThirdAccount account = store.authorised.get(type);
            if (account == null) throw new Fail(type == 0 ? AUTHORISE_AGAIN : StubServer.BAD_REQUEST, "授权已失效，请重新授权");
            if (account.user != null && account.user != user) throw new Fail(StubServer.BAD_REQUEST, "该账号已绑定其他用户");
            bind(store, account, user);
            return login(account, user, call.token());
        });

        server.route("POST", "/api/v8/alipay/unbindUserAccount", call -> {
            User user = AccountRoutes.user(store, call);
            ThirdAccount account = boundTo(store, user, call.integer(0, "userId"));
            if (account == null) throw new Fail(NOT_BOUND, "未绑定");
            account.user = null;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userInfo", thirdUserInfo(account));
            return answer;
        });

        // Binds the account just authorised to the account of a phone, checked by SMS code.
        server.route("POST", "/api/v8/alipay/bindAccountsWithTelephone", call -> {
            String tel = call.need("请输入手机号", "tel");
            AccountRoutes.checkCode(store, call);
            ThirdAccount account = authorised(store, call);
            User user = store.usersByTel.get(tel);
            // The code stays valid: registerUserAccount sends it again.
            if (user == null) return new Answer(TEL_NOT_REGISTERED, "该手机号未注册，请设置密码", null);
            bind(store, account, user);
            store.smsCodes.remove(tel);
            return login(account, user, store.login(user));
        });

        // Registers the phone with a password and binds the account just authorised to it.
        server.route("POST", "/api/v8/alipay/registerUserAccount", call -> {
            String tel = call.need("请输入手机号", "tel");
            if (store.usersByTel.containsKey(tel)) throw new Fail(AccountRoutes.REGISTERED, "该手机号已注册");
            AccountRoutes.checkCode(store, call);
            String password = call.need("请输入密码", "password");
            if (!password.equals(call.str("secondPassword"))) throw new Fail(StubServer.BAD_REQUEST, "两次输入的密码不一致");
            ThirdAccount account = authorised(store, call);
            User user = new User();
            user.id = store.nextId();
            user.uuid = UUID.randomUUID().toString();
            user.tel = tel;
            user.password = password;
            user.name = account.nickname;
            store.usersByTel.put(tel, user);
            store.smsCodes.remove(tel);
            bind(store, account, user);
            return login(account, user, store.login(user));
        });
    }

    /** The account of this type and code, made on first sight, and now the one authorised. */
    private static ThirdAccount authorise(Store store, int type, String code) {
        ThirdAccount account = store.thirdAccounts.get(type + ":" + code);
        if (account == null) {
            account = new ThirdAccount();
            account.type = type;
            account.openId = code;
            account.nickname = (type == 0 ? "微信用户" : "支付宝用户") + (store.thirdAccounts.size() + 1);
            store.thirdAccounts.put(type + ":" + code, account);
        }
        store.authorised.put(type, account);
        return account;
    }

    /** The account authorised for the call's accessType; fails when there is none. */
    private static ThirdAccount authorised(Store store, Call call) {
        ThirdAccount account = store.authorised.get(call.integer(0, "accessType"));
        if (account == null) throw new Fail(StubServer.BAD_REQUEST, "授权已失效，请重新授权");
        return account;
    }

    private static ThirdAccount boundTo(Store store, User user, int type) {
        for (ThirdAccount account : store.thirdAccounts.values()) {
            if (account.type == type && account.user == user) return account;
        }
        return null;
    }

    /** Binds the account to the user, in place of the user's earlier account of its type. */
    private static void bind(Store store, ThirdAccount account, User user) {
        ThirdAccount earlier = boundTo(store, user, account.type);
        if (earlier != null) earlier.user = null;
        account.user = user;
    }

    /** A sign-in: a login for a bound account, 10006 with the third-party info otherwise. */
    private static Object signIn(Store store, ThirdAccount account) {
        if (account.user == null) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userInfo", thirdUserInfo(account));
            return new Answer(NOT_BOUND, "请绑定手机号", answer);
        }
        return login(account, account.user, store.login(account.user));
    }

    /** RespThirdLogin; the token goes both at the top and in the account. */
    private static Map<String, Object> login(ThirdAccount account, User user, String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("userInfo", thirdUserInfo(account));
        answer.put("accountInfo", AccountRoutes.userInfo(user, token));
        answer.put("telephone", user.tel);
        return answer;
    }

    /**
     * ThirdUserInfo: WeChat's nickname field is nickname, Alipay's nick_name. The stand-in's
     * accounts have no avatar (avator, avatar).
     */
    private static Map<String, Object> thirdUserInfo(ThirdAccount account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(account.type == 0 ? "nickname" : "nick_name", account.nickname);
        return info;
    }
}
