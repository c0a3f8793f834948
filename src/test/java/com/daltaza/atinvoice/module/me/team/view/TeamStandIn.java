package com.daltaza.atinvoice.module.me.team.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.Store;
import stub.server.StubServer;
import stub.server.TeamRoutes;

/**
 * The backend stand-in in-process, its users, the sessions the login screen saves, and the calls
 * made from outside the app: the WeChat mini program a team invitation opens, and WeChat Pay.
 */
public class TeamStandIn {

    public final StubServer server = new StubServer();
    public final TeamRoutes teams = TeamRoutes.of(server);

    public TeamStandIn() throws IOException {
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        SpUtils.init(RuntimeEnvironment.getApplication());
    }

    public void stop() {
        SpUtils.saveUserInfo(null);
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    /** A registered user. */
    public Store.User user(String tel, String name) {
        Store.User user = new Store.User();
        user.id = server.store.nextId();
        user.tel = tel;
        user.name = name;
        user.password = "secret";
        server.store.usersByTel.put(tel, user);
        return user;
    }

    /** Saves the user's session as the login screen does. */
    public void logIn(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("loginToken", server.store.login(user));
        info.put("tel", user.tel);
        info.put("name", user.name);
        SpUtils.saveUserInfo(new Gson().fromJson(new Gson().toJson(info), UserInfo.class));
    }

    /** Posts form fields to the stand-in as the user, as a caller outside the app would; returns the body. */
    public String post(Store.User user, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", server.store.login(user));
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(System.getProperty(FileDownloader.SERVER_PROPERTY) + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A team the user created; returns its id. */
    public String createTeam(Store.User creator, String name) throws Exception {
        String body = post(creator, "/api/v8/team/createTeam", "teamName", name);
        return JsonUtils.getJsonObject(JsonUtils.getString(body, "data"), "team").getString("id");
    }

    /** The user joins through the WeChat card the inviter shared (the mini program's call). */
    public String join(Store.User user, String teamId, Store.User inviter) throws IOException {
        return post(user, "/api/v8/team/joinTeam", "teamId", teamId, "uId", inviter.id);
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    public static void click(View view) {
        AppRun.click(view);
    }

    /** The list once the system has laid it out, so its rows on the screen exist as child views. */
    public static RecyclerView layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Runs the main looper, where answers are delivered, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        AppRun.waitFor("the condition", condition);
    }
}
