package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Team packages: a team starts on the free package (5 members); its administrator may open a free
 * trial once (type "0", 20 members, 30 days) or ask for a paid package (upgradeService). Paying is
 * billing: a request stays unpaid until {@link #markPaid} (standing in for the payment, which only
 * a test calls) gives the team that package for a year. The team itself, its members and quota are
 * TeamRoutes' and are read through its calls, as the app reads them.
 */
public final class TeamPackageRoutes {

    private static final Map<StubServer, TeamPackageRoutes> BY_SERVER = new WeakHashMap<>();
    private static final long DAY = 24L * 3600 * 1000;
    /** Package types on sale: name and member limit. */
    private static final String[][] TYPES = {{"1", "基础版", "50"}, {"2", "专业版", "200"}, {"3", "旗舰版", "1000"}};

    static class Package {
        String type;
        long dueDate;
        boolean trialUsed;
    }

    static class Upgrade {
        String teamId;
        String type;
        String name;
        String tel;
        boolean paid;
    }

    private final StubServer server;
    private final Map<String, Package> packages = new HashMap<>();
    private final List<Upgrade> upgrades = new ArrayList<>();

    private TeamPackageRoutes(StubServer server) {
        this.server = server;
    }

    public static TeamPackageRoutes of(StubServer server) {
        return BY_SERVER.get(server);
    }

    static void register(StubServer server) {
        final TeamPackageRoutes routes = new TeamPackageRoutes(server);
        BY_SERVER.put(server, routes);
        final Store store = server.store;

        server.route("POST", "/api/v8/team/teamManagement", call -> {
            User user = AccountRoutes.user(store, call);
            JsonObject team = routes.team(call);
            Map<String, Object> data = routes.summary(call, team);
            data.put("teamId", Integer.parseInt(call.str("teamId")));
            data.put("userId", Integer.parseInt(user.id));
            JsonObject me = routes.me(team, user);
            data.put("isAdministrator", me.get("isAdministrator").getAsBoolean() ? 1 : 0);
            data.put("userImg", user.headUrl);
            data.put("userName", user.name);
            data.put("uId", user.id);
            return data;
        });

        server.route("POST", "/api/v8/team/teamPackage", call -> {
            User user = AccountRoutes.user(store, call);
            JsonObject team = routes.team(call);
            Map<String, Object> data = routes.summary(call, team);
            data.put("teamId", call.str("teamId"));
            data.put("optUserId", Integer.parseInt(user.id));
            data.put("optUserIsAdministrator", routes.me(team, user).get("isAdministrator").getAsBoolean() ? 1 : 0);
            data.put("teamUsers", team.get("teamUsers"));
            data.put("inTeam", true);
            return data;
        });

        server.route("POST", "/api/v8/team/applyTrial", call -> {
            User user = AccountRoutes.user(store, call);
            JsonObject team = routes.team(call);
            if (!routes.me(team, user).get("isAdministrator").getAsBoolean()) throw new Fail(TeamRoutes.NOT_ADMIN, "只有管理员可以申请试用");
            Package pkg = routes.pkg(call.str("teamId"));
            if (pkg.trialUsed || pkg.type != null) throw new Fail(StubServer.BAD_REQUEST, "该团队已申请过试用");
            pkg.trialUsed = true;
            pkg.type = "0";
            pkg.dueDate = System.currentTimeMillis() + 30 * DAY;
            return new Answer(StubServer.OK, "试用已开通", null);
        });

        // buts 0: the package types on sale; 1: asks for one (name, tel, type, teamId), unpaid.
        server.route("POST", "/api/v8/team/upgradeService", call -> {
            AccountRoutes.user(store, call);
            if (call.integer(0, "buts") == 0) {
                Map<String, String> types = new LinkedHashMap<>();
                for (String[] type : TYPES) types.put(type[0], type[1]);
                return types;
            }
            routes.team(call);
            Upgrade upgrade = new Upgrade();
            upgrade.teamId = call.str("teamId");
            upgrade.type = call.need("请选择服务类型", "type");
            if (limit(upgrade.type) == 0 || upgrade.type.equals("0")) throw new Fail(StubServer.BAD_REQUEST, "服务类型有误");
            upgrade.name = call.need("请填写联系人", "name");
            upgrade.tel = call.need("请填写联系方式", "tel");
            synchronized (routes) {
                routes.upgrades.add(upgrade);
            }
            return new Answer(StubServer.OK, "提交成功", null);
        });
    }

    /** The payment of the team's last unpaid package request: the team has that package for a year. */
    public void markPaid(String teamId) {
        synchronized (server) {
            for (int i = upgrades.size() - 1; i >= 0; i--) {
                Upgrade upgrade = upgrades.get(i);
                if (upgrade.teamId.equals(teamId) && !upgrade.paid) {
                    upgrade.paid = true;
                    Package pkg = pkg(teamId);
                    pkg.type = upgrade.type;
                    pkg.dueDate = System.currentTimeMillis() + 365 * DAY;
                    return;
                }
            }
        }
    }

    private synchronized Package pkg(String teamId) {
        Package pkg = packages.get(teamId);
        if (pkg == null) {
            pkg = new Package();
            packages.put(teamId, pkg);
        }
        return pkg;
    }

    /** What the management and package pages share: the package, the members and the quota. */
    private Map<String, Object> summary(Call call, JsonObject team) {
        String teamId = call.str("teamId");
        Package pkg = pkg(teamId);
        boolean own = pkg.type != null;
        boolean overdue = own && pkg.dueDate < System.currentTimeMillis();
        int limit = own ? limit(pkg.type) : 5;
        int members = team.getAsJsonArray("teamUsers").size();
        JsonObject quota = ask(call, "/api/v8/notCheck/getUserQuota", "type=1&teamId=" + teamId).getAsJsonObject("data");
        int surplus = quota.get("surplusQuota").getAsInt();
        int sum = quota.get("sumQuota").getAsInt();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("teamName", team.getAsJsonArray("teamUsers").get(0).getAsJsonObject().get("teamName").getAsString());
        data.put("teamImg", img(call, teamId));
        data.put("totleTeamUserNum", String.valueOf(limit));
        data.put("nowTeamUserNum", members);
        data.put("restOfTeamUsers", String.valueOf(Math.max(0, limit - members)));
        data.put("teamPercent", percent(members, limit));
        data.put("totleInvoiceNum", sum);
        data.put("restOfInvoiceNum", surplus);
        data.put("invoicePercent", percent(surplus, sum));
        data.put("packageName", own ? name(pkg.type) : "免费版");
        data.put("packageType", pkg.type);
        data.put("packageDueDate", own ? String.valueOf(pkg.dueDate) : null);
        data.put("packageContent", "免费版：最多5人，可申请免费试用");
        data.put("packageOverdue", overdue);
        data.put("isOwnPackage", own);
        data.put("butIsOk", team.get("butIsOk").getAsInt());
        data.put("butIsCostOk", team.get("butIsCostOk").getAsInt());
        return data;
    }

    /** The team of the call's teamId, as getTeamUsers gives it to the caller (who must be a member). */
    private JsonObject team(Call call) {
        JsonObject answer = ask(call, "/api/v8/team/getTeamUsers", "teamId=" + call.need("请选择团队", "teamId"));
        if (answer.get("code").getAsInt() != StubServer.OK) throw new Fail(answer.get("code").getAsInt(), answer.get("message").getAsString());
        return answer.getAsJsonObject("data");
    }

    private String img(Call call, String teamId) {
        JsonElement teams = ask(call, "/api/v8/team/getTeamNames", "pageNum=1&pageSize=1000").getAsJsonObject("data").get("teamUsers");
        for (JsonElement team : teams.getAsJsonArray()) {
            JsonObject row = team.getAsJsonObject();
            if (row.get("id").getAsString().equals(teamId) && row.has("teamImg") && !row.get("teamImg").isJsonNull()) {
                return row.get("teamImg").getAsString();
            }
        }
        return null;
    }

    private JsonObject me(JsonObject team, User user) {
        JsonArray members = team.getAsJsonArray("teamUsers");
        for (JsonElement member : members) {
            if (member.getAsJsonObject().get("uId").getAsString().equals(user.id)) return member.getAsJsonObject();
        }
        throw new Fail(TeamRoutes.NOT_MEMBER, "您不是该团队成员");
    }

    private JsonObject ask(Call call, String path, String form) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call("POST", path, null, headers, form.getBytes(StandardCharsets.UTF_8), call.base));
        return new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int limit(String type) {
        if ("0".equals(type)) return 20;
        for (String[] known : TYPES) {
            if (known[0].equals(type)) return Integer.parseInt(known[2]);
        }
        return 0;
    }

    private static String name(String type) {
        if ("0".equals(type)) return "体验版";
        for (String[] known : TYPES) {
            if (known[0].equals(type)) return known[1];
        }
        return "";
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 1000.0 / whole) / 10.0);
    }
}
