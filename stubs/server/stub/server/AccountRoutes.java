/*
 * Registers the account routes on the server, each a lambda working on the shared Store. sms
 * stores a code for a phone, and checkCode compares the code sent in a later call with the one
 * last stored for that phone. Registration and the forgotten-password reset therefore need an
 * earlier code request, and both remove the code once it is used. Login answers with the token
 * from store.login. Every other route resolves its caller by token through user(), which fails
 * with NOT_LOGGED_IN. A logged-in password change needs verifyOriginalPassword first, and each
 * verification allows one change.
 */
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Getting in: the version check, SMS codes and their checks, registration, password login,
 * password reset and change, the token check and the unread-message count.
 */
final class AccountRoutes {

    static final int CODE_WRONG = 10002;
    static final int BAD_LOGIN = 10003;
    static final int REGISTERED = 10004;
    static final int NOT_REGISTERED = 10005;
    static final int NOT_LOGGED_IN = 10009;

    static void register(StubServer server) {
        final Store store = server.store;
        server.route("POST", "/api/v8/appversion/check", call -> store.release == null
                ? new Answer(StubServer.OK, "已是最新版本", null)
                : new Answer(90000, "发现新版本", store.release));

        // Codes for registering, a forgotten password, a new phone, a third-party bind, a company card.
        server.route("POST", "/api/v8/register/codes/*", call -> sms(store, call.rest, false));
        server.route("POST", "/api/v8/register/codesForget/*", call -> sms(store, call.rest, true));
        server.route("POST", "/api/v8/user/codesChange/*", call -> sms(store, call.rest, false));
        server.route("POST", "/api/v8/alipay/getRegSMS", call -> sms(store, call.str("phone"), null));
        server.route("GET", "/pubsvr-wbz/utils/sendSmsCode", call -> sms(store, call.str("phone"), null));
        server.route("POST", "/api/v8/register/verificationCode", call -> {
            checkCode(store, call);
            return null;
        });

        server.route("POST", "/api/v8/register/user", call -> {
            String tel = call.need("请输入手机号", "tel");
            if (store.usersByTel.containsKey(tel)) throw new Fail(REGISTERED, "该手机号已注册");
            checkCode(store, call);
            String password = call.need("请输入密码", "password");
            if (!password.equals(call.str("secondPassword"))) throw new Fail(StubServer.BAD_REQUEST, "两次输入的密码不一致");
            User user = new User();
            user.id = store.nextId();
            user.uuid = UUID.randomUUID().toString();
            user.tel = tel;
            user.password = password;
            user.name = call.str("name");
            user.email = call.str("email");
            store.usersByTel.put(tel, user);
            store.smsCodes.remove(tel);
            return new Answer(StubServer.OK, "注册成功", null);
        });

        server.route("POST", "/api/v8/token", call -> {
            User user = store.usersByTel.get(call.str("tel"));
            if (user == null || !user.password.equals(call.str("password"))) {
                throw new Fail(BAD_LOGIN, "手机号或密码错误");
            }
            return userInfo(user, store.login(user));
        });

        server.route("POST", "/api/v8/register/modifyPassword", call -> {
            User user = store.usersByTel.get(call.need("请输入手机号", "tel"));
            if (user == null) throw new Fail(NOT_REGISTERED, "该手机号未注册");
            checkCode(store, call);
            user.password = call.need("请输入密码", "password");
            store.smsCodes.remove(user.tel);
            return new Answer(StubServer.OK, "密码修改成功", null);
        });

        server.route("POST", "/api/v8/user/modifyPassword", call -> {
            User user = user(store, call);
            if (!store.passwordChecked.remove(call.token())) throw new Fail(BAD_LOGIN, "请先验证原密码");
            user.password = call.need("请输入密码", "password");
            return new Answer(StubServer.OK, "密码修改成功", null);
        });

        server.route("POST", "/api/v8/user/verifyOriginalPassword", call -> {
            if (!user(store, call).password.equals(call.str("password"))) throw new Fail(BAD_LOGIN, "原密码错误");
            store.passwordChecked.add(call.token());
            return null;
        });

        server.route("GET", "/pubsvr-wbz/auth/checkToken", call -> {
            User user = user(store, call);
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("userId", user.id);
            profile.put("uuid", user.uuid);
            profile.put("name", user.name);
            profile.put("company", user.company);
            profile.put("job", user.job);
            profile.put("tel", user.tel);
            profile.put("email", user.email);
            profile.put("headUrl", user.headUrl);
            return profile;
        });

        server.route("POST", "/api/v8/message/messageCount", call -> {
            User user = user(store, call);
            int unread = 0;
            for (Store.Message message : store.messages) {
                if (message.userId.equals(user.id) && !message.watched) unread++;
            }
            return unread;
        });
    }

    /** The user the call's token belongs to; calls without a valid token fail. */
    static User user(Store store, Call call) {
        User user = store.usersByToken.get(call.token());
        if (user == null) throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return user;
    }

    /** The account as the login answer gives it (UserInfo). */
    static Map<String, Object> userInfo(User user, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("uuid", user.uuid);
        info.put("loginToken", token);
        info.put("tel", user.tel);
        info.put("name", user.name);
        info.put("headUrl", user.headUrl);
        info.put("email", user.email);
        return info;
    }

    /**
     * Texts a code to the phone. registered: true when the phone must have an account, false
     * when it must not, null when either will do.
     */
    private static Answer sms(Store store, String tel, Boolean registered) {
        if (!tel.matches("1\\d{10}")) throw new Fail(StubServer.BAD_REQUEST, "手机号格式不正确");
        if (Boolean.TRUE.equals(registered) && !store.usersByTel.containsKey(tel)) throw new Fail(NOT_REGISTERED, "该手机号未注册");
        if (Boolean.FALSE.equals(registered) && store.usersByTel.containsKey(tel)) throw new Fail(REGISTERED, "该手机号已注册");
        store.sendSms(tel);
        return new Answer(StubServer.OK, "验证码已发送", null);
    }

    /** Fails unless the call's code is the one last texted to its phone. */
    static void checkCode(Store store, Call call) {
        String code = store.smsCode(call.str("tel", "phone"));
        if (code == null || !code.equals(call.str("validateCode", "verificationCode", "code"))) {
            throw new Fail(CODE_WRONG, "验证码错误");
        }
    }
}
