package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * The logged-in user's profile (name, company, job, avatar), e-mail and phone changes, the push ids
 * of devices, and the message list. The profile itself is read through checkToken (AccountRoutes).
 */
final class UserRoutes {

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v8/wbz/updateWbzUserInfo", call -> {
            User user = AccountRoutes.user(store, call);
            user.name = call.str("name");
            user.company = call.str("company");
            user.job = call.str("job");
            return new Answer(StubServer.OK, "修改成功", null);
        });

        server.route("POST", "/api/v8/user/updateUsername", call -> {
            AccountRoutes.user(store, call).name = call.need("请输入姓名", "name");
            return new Answer(StubServer.OK, "修改成功", null);
        });

        // The avatar is an uploaded object, named by its etag.
        server.route("POST", "/api/v8/user/modifyHeadImage", call -> {
            User user = AccountRoutes.user(store, call);
            String etag = call.need("请上传头像", "headEtag");
            for (Store.StoredObject object : store.objects.values()) {
                if (etag.equals(object.etag) && object.record != null) {
                    user.headUrl = (String) object.record.get("url");
                    return new Answer(StubServer.OK, "头像修改成功", null);
                }
            }
            throw new Fail(StubServer.BAD_REQUEST, "头像文件不存在");
        });

        server.route("POST", "/api/v8/user/email/code", call -> {
            AccountRoutes.user(store, call);
            store.sendMail(call.need("请输入邮箱", "email"));
            return new Answer(StubServer.OK, "验证码已发送", null);
        });

        // The path ends with the mailed code; the body repeats it with the address and password.
        server.route("POST", "/api/v8/user/modifyEmail/*", call -> {
            User user = AccountRoutes.user(store, call);
            checkPassword(user, call);
            String email = call.need("请输入邮箱", "email");
            String code = call.rest.isEmpty() ? call.str("verificationCode") : call.rest;
            if (!code.equals(store.mailCodes.get(email))) throw new Fail(AccountRoutes.CODE_WRONG, "验证码错误");
            store.mailCodes.remove(email);
            user.email = email;
            return new Answer(StubServer.OK, "邮箱绑定成功", null);
        });

        // The new phone's code comes from /api/v8/user/codesChange/{tel}.
        server.route("POST", "/api/v8/user/verificationCodeForChangeMobile", call -> {
            User user = AccountRoutes.user(store, call);
            checkPassword(user, call);
            String tel = call.need("请输入手机号", "tel");
            if (store.usersByTel.containsKey(tel)) throw new Fail(AccountRoutes.REGISTERED, "该手机号已注册");
            AccountRoutes.checkCode(store, call);
            store.smsCodes.remove(tel);
            store.usersByTel.remove(user.tel);
            user.tel = tel;
            store.usersByTel.put(tel, user);
            return new Answer(StubServer.OK, "手机号修改成功", null);
        });

        server.route("POST", "/api/wx-app/registerPushId", call -> {
            store.pushIds.put(call.str("deviceId"), call.str("userId"));
            return null;
        });

        server.route("POST", "/api/wx-app/removePushId", call -> {
            store.pushIds.remove(call.str("deviceId"));
            return null;
        });

        // Newest first, a page at a time (1-based); listing a message marks it read.
        server.route("POST", "/api/v8/message/messageList", call -> {
            User user = AccountRoutes.user(store, call);
            int page = call.integer(1, "page", "pageNum", "pageIndex", "currentPage");
            int pageSize = call.integer(10, "pageSize");
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message message : store.messages) {
                if (message.userId.equals(user.id)) mine.add(0, message);
            }
            List<Map<String, Object>> content = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, mine.size()); i++) {
                Store.Message message = mine.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", message.id);
                row.put("isPushed", 1);
                row.put("isWatched", message.watched ? 1 : 0);
                row.put("messageContent", message.messageContent);
                row.put("messageSuperType", message.messageSuperType);
                row.put("messageType", message.messageType);
                row.put("pushOn", message.pushOn);
                row.put("pushTo", Long.parseLong(message.userId));
                row.put("remark", message.remark);
                content.add(row);
                message.watched = true;
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("content", content);
            list.put("total", mine.size());
            list.put("totalPages", (mine.size() + pageSize - 1) / pageSize);
            return list;
        });
    }

    private static void checkPassword(User user, Call call) {
        if (!user.password.equals(call.str("password"))) throw new Fail(AccountRoutes.BAD_LOGIN, "密码错误");
    }
}
