/*
 * Keeps teams, per-user and per-team quota, WeChat Pay orders and a quota history in memory, in
 * one instance per StubServer that register makes, adds the team and quota routes for, and files
 * in a weak map so that of can find it later. All routes and helpers read and change the same
 * Team, Member, Quota, Order and Change objects, looking members up by scanning every team. Team
 * quota grows through markPaid on a team order, and batchDistributionQuota moves it into members'
 * own quota. spendCheck takes checks out of a user's own quota, and each change adds a Change that
 * getQuotaDetailList lists newest first.
 */
package stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Teams and invoice-check quota. A team has members (its creator first, as administrator; others
 * join by an invitation: the WeChat card or the team's QR code, which the team may switch off), an
 * administrator who may rename it, set its logo and switches, remove members, hand the role over
 * and disband it, and a quota. Quota is held per user and per team; the administrator hands team
 * quota out to members, into their own. Quota is bought with WeChat Pay: an order stays
 * unpaid until {@link #markPaid} (standing in for WeChat's payment notice, which only a test
 * calls) adds its amount. Every change of quota is kept as a history entry.
 */
public final class TeamRoutes {

    static final int NOT_MEMBER = 10110;
    static final int NOT_ADMIN = 10111;
    static final int NO_QUOTA = 10112;
    static final int NO_ORDER = 10113;
    /** Inner codes of lastAdminstrator: may leave at once, must hand over first, asks, refused. */
    static final int LEAVE = 10105;
    static final int HAND_OVER_FIRST = 10106;
    static final int CONFIRM_LEAVE = 10107;
    static final int CANNOT_LEAVE = 10108;

    private static final Map<StubServer, TeamRoutes> INSTANCES = new WeakHashMap<>();

    /** Checks left, checks had in all, checks used (for a team: handed out). */
    static class Quota {
        int surplus;
        int sum;
        int consum;
    }

    static class Member {
        String id;
        User user;
        boolean admin;
    }

    static class Team {
        String id;
        String name;
        String img;
        String creator;
        /** butIsOk: the invitation QR code is on. */
        int qrOn = 1;
        /** butIsCostOk: the team's own fee types are on. */
        int feeTagOn;
        final List<Member> members = new ArrayList<>();
        final Quota quota = new Quota();
    }

    /** A package on sale: quantity checks for amount yuan. */
    static class Offer {
        final String id;
        final boolean team;
        final int quantity;
        final String amount;

        Offer(String id, boolean team, int quantity, String amount) {
            this.id = id;
            this.team = team;
            this.quantity = quantity;
            this.amount = amount;
        }
    }

    static class Order {
        String number;
        String prepayId;
        User buyer;
        Team team;
        Offer offer;
        boolean paid;
    }

    /** A change of a user's (team null) or a team's quota, as QuotaDetail. */
    static class Change {
        String id;
        String userId;
        Team team;
        String title;
        /** 0 bought, 1 used, 2 handed out (team) or received from a team (user). */
        int type;
        /** 0 in, 1 out. */
        int consumpType;
        int quantity;
        Object content;
        long date;
        long validityDate;
    }

    private static final Offer[] OFFERS = {
            new Offer("p50", false, 50, "5"), new Offer("p200", false, 200, "18"), new Offer("p500", false, 500, "40"),
            new Offer("t500", true, 500, "40"), new Offer("t2000", true, 2000, "150"), new Offer("t5000", true, 5000, "350")};

    private final StubServer server;
    private final Store store;
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Quota> userQuotas = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Change> changes = new ArrayList<>();

    private TeamRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The team and quota data of a server started in-process. */
    public static synchronized TeamRoutes of(StubServer server) {
        return INSTANCES.get(server);
    }

    static synchronized void register(StubServer server) {
        TeamRoutes routes = new TeamRoutes(server);
        INSTANCES.put(server, routes);
        routes.teamRoutes();
        routes.quotaRoutes();
    }

    /** Marks a WeChat Pay order paid, as WeChat's payment notice would, and adds its checks. */
    public void markPaid(String orderNumber) {
        synchronized (server) {
            Order order = orders.get(orderNumber);
            if (order == null || order.paid) return;
            order.paid = true;
            Quota quota = order.team != null ? order.team.quota : userQuota(order.buyer);
            quota.surplus += order.offer.quantity;
            quota.sum += order.offer.quantity;
            Change change = change(order.buyer.id, order.team, "购买查验额度", 0, 0, order.offer.quantity);
            change.validityDate = change.date + 365L * 24 * 3600 * 1000;
        }
    }

    /** The numbers of the WeChat Pay orders made so far, oldest first. */
    public List<String> orderNumbers() {
        synchronized (server) {
            return new ArrayList<>(orders.keySet());
        }
    }

    /** Spends one of the user's checks on an automatic invoice check (InvoiceRoutes); false when none is left. */
    boolean spendCheck(User user, String invoiceNo) {
        Quota quota = userQuota(user);
        if (quota.surplus <= 0) return false;
        quota.surplus--;
        quota.consum++;
        change(user.id, null, "发票查验", 1, 1, 1).content = invoiceNo;
        return true;
    }

    private void teamRoutes() {
        // The caller's teams, a page at a time (1-based).
        server.route("POST", "/api/v8/team/getTeamNames", call -> {
            User user = AccountRoutes.user(store, call);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Team team : teams.values()) {
                if (member(team, user) != null) mine.add(team(team));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("teamUsers", page(mine, call.integer(1, "pageIndex", "currentPage", "page", "pageNum"), call.integer(15, "pageSize")));
            return data;
        });

        server.route("POST", "/api/v8/team/createTeam", call -> {
            User user = AccountRoutes.user(store, call);
            Team team = new Team();
            team.id = store.nextId();
            team.name = checkName(call);
            team.creator = user.id;
            Member admin = join(team, user);
            admin.admin = true;
            teams.put(team.id, team);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("team", team(team));
            data.put("optUserId", user.id);
            return new Answer(StubServer.OK, "创建成功", data);
        });

        server.route("POST", "/api/v8/team/updateTeamName", call -> {
            Team team = adminTeam(call);
            team.name = checkName(call);
            return new Answer(StubServer.OK, "修改成功", null);
        });

        server.route("POST", "/api/v8/team/uploadTeamImg", call -> {
            adminTeam(call).img = call.need("请上传团队头像", "teamImg");
            return new Answer(StubServer.OK, "修改成功", null);
        });

        server.route("POST", "/api/v8/team/getTeamUsers", call -> {
            User user = AccountRoutes.user(store, call);
            Team team = team(call.str("teamId"));
            if (member(team, user) == null) throw new Fail(NOT_MEMBER, "您不是该团队成员");
            List<Map<String, Object>> users = new ArrayList<>();
            for (Member member : team.members) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uId", member.user.id);
                row.put("userId", member.id);
                row.put("teamId", team.id);
                row.put("teamName", team.name);
                row.put("name", member.user.name);
                row.put("userName", name(member.user));
                row.put("tel", member.user.tel);
                row.put("company", member.user.company);
                row.put("title", member.user.job);
                row.put("userImg", member.user.headUrl);
                row.put("isAdministrator", member.admin);
                users.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("butIsOk", team.qrOn);
            data.put("butIsCostOk", team.feeTagOn);
            data.put("teamUsers", users);
            return data;
        });

        // Joining by an invitation, as the mini program the invitations open does: the WeChat card
        // names the team and the inviting user (uId); the team's QR code gives "teamId+userId" as
        // its scene, and is refused while the team has its QR code switched off.
        server.route("POST", "/api/v8/team/joinTeam", call -> {
            User user = AccountRoutes.user(store, call);
            String scene = call.str("scene");
            Team team = team(scene.isEmpty() ? call.str("teamId") : scene.split("\\+")[0]);
            String inviter = scene.isEmpty() ? call.str("uId") : scene.substring(scene.indexOf('+') + 1);
            if (!scene.isEmpty() && team.qrOn != 1) throw new Fail(StubServer.BAD_REQUEST, "该团队已关闭二维码邀请");
            boolean invited = false;
            for (Member member : team.members) invited |= member.user.id.equals(inviter);
            if (!invited) throw new Fail(StubServer.BAD_REQUEST, "邀请已失效");
            if (member(team, user) != null) throw new Fail(StubServer.BAD_REQUEST, "您已是该团队成员");
            tell(admins(team), 80, team, user.name + " 加入了团队 " + team.name);
            join(team, user);
            return new Answer(StubServer.OK, "加入成功", null);
        });

        // Whether the caller (the member with this userId) may leave, in data.code.
        server.route("POST", "/api/v8/team/lastAdminstrator", call -> {
            User user = AccountRoutes.user(store, call);
            Member me = memberById(call.str("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (me == null || me.user != user) {
                data.put("code", CANNOT_LEAVE);
            } else if (!me.admin) {
                data.put("code", CONFIRM_LEAVE);
            } else {
                data.put("code", teamOf(me).members.size() == 1 ? LEAVE : HAND_OVER_FIRST);
            }
            return data;
        });

        // Removes the members named in userIds (administrator only), or the caller when none are named.
        server.route("POST", "/api/v8/team/exitTeam", call -> {
            User user = AccountRoutes.user(store, call);
            Team team = team(call.str("teamId"));
            Member me = member(team, user);
            if (me == null) throw new Fail(NOT_MEMBER, "您不是该团队成员");
            List<String> ids = strings(call.json == null || !call.json.isJsonObject() ? null : call.json.getAsJsonObject().get("userIds"));
            if (ids.isEmpty()) {
                if (me.admin && team.members.size() > 1) throw new Fail(StubServer.BAD_REQUEST, "请先移交管理员权限");
                team.members.remove(me);
                tell(admins(team), 81, team, user.name + " 退出了团队 " + team.name);
                return new Answer(StubServer.OK, "已退出团队", null);
            }
            if (!me.admin) throw new Fail(NOT_ADMIN, "只有管理员可以删除成员");
            List<Member> removed = new ArrayList<>();
            for (String id : ids) {
                Member member = memberById(id);
                if (member == null || teamOf(member) != team || member == me) throw new Fail(StubServer.BAD_REQUEST, "成员不存在");
                removed.add(member);
            }
            team.members.removeAll(removed);
            tell(removed, 83, team, "您已被移出团队 " + team.name);
            return new Answer(StubServer.OK, "删除成功", null);
        });

        // Disbands a team: its administrator, or whoever left it last.
        server.route("POST", "/api/v8/team/deliverTeam", call -> {
            User user = AccountRoutes.user(store, call);
            Team team = team(call.str("teamId"));
            Member me = member(team, user);
            if (!(me != null && me.admin) && !(team.members.isEmpty() && user.id.equals(team.creator))) {
                throw new Fail(NOT_ADMIN, "只有管理员可以解散团队");
            }
            teams.remove(team.id);
            List<Member> others = new ArrayList<>(team.members);
            others.remove(me);
            tell(others, 83, team, "团队 " + team.name + " 已解散");
            return new Answer(StubServer.OK, "团队已解散", null);
        });

        // transferData: [{userId, IsAdministrator}], the new administrator and the old one.
        server.route("POST", "/api/v8/team/transferAdminstrator", call -> {
            User user = AccountRoutes.user(store, call);
            JsonElement items = call.json == null || !call.json.isJsonObject() ? null : call.json.getAsJsonObject().get("transferData");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请选择新的管理员");
            }
            Map<Member, Boolean> flags = new LinkedHashMap<>();
            Team team = null;
            for (JsonElement item : items.getAsJsonArray()) {
                Member member = memberById(item.getAsJsonObject().has("userId") ? item.getAsJsonObject().get("userId").getAsString() : "");
                if (member == null || (team != null && teamOf(member) != team)) throw new Fail(StubServer.BAD_REQUEST, "成员不存在");
                team = teamOf(member);
                flags.put(member, item.getAsJsonObject().has("IsAdministrator") && item.getAsJsonObject().get("IsAdministrator").getAsInt() == 1);
            }
            Member me = member(team, user);
            if (me == null || !me.admin) throw new Fail(NOT_ADMIN, "只有管理员可以移交权限");
            for (Map.Entry<Member, Boolean> flag : flags.entrySet()) flag.getKey().admin = flag.getValue();
            if (admins(team).size() != 1) {
                for (Member member : team.members) member.admin = member == me;
                throw new Fail(StubServer.BAD_REQUEST, "团队须有且只有一位管理员");
            }
            if (!me.admin) tell(admins(team), 82, team, "您已成为团队 " + team.name + " 的管理员");
            return new Answer(StubServer.OK, "移交成功", null);
        });

        // The team's switches: adminStatus for the QR code, feeTagSwitch for the team's fee types.
        server.route("POST", "/api/v8/team/updateQrcodeCostBut", call -> {
            Team team = adminTeam(call);
            if (!call.str("adminStatus").isEmpty()) team.qrOn = call.integer(0, "adminStatus");
            if (!call.str("feeTagSwitch").isEmpty()) team.feeTagOn = call.integer(0, "feeTagSwitch");
            return new Answer(StubServer.OK, "设置成功", null);
        });
    }

    private void quotaRoutes() {
        // type 0: the caller's own quota; type 1: the team's (teamId), for its members.
        server.route("POST", "/api/v8/notCheck/getUserQuota", call -> {
            User user = AccountRoutes.user(store, call);
            Quota quota = userQuota(user);
            if (call.integer(0, "type") == 1) {
                Team team = team(call.str("teamId"));
                if (member(team, user) == null) throw new Fail(NOT_MEMBER, "您不是该团队成员");
                quota = team.quota;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("surplusQuota", quota.surplus);
            data.put("sumQuota", quota.sum);
            data.put("consumQuota", quota.consum);
            data.put("isCurrentMonthFirst", false);
            data.put("usedUp", quota.surplus <= 0);
            return data;
        });

        server.route("POST", "/api/v8/notCheck/getChargeQuotaList", call -> {
            AccountRoutes.user(store, call);
            boolean team = call.integer(0, "isTeam") == 1;
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Offer offer : OFFERS) {
                if (offer.team != team) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", offer.id);
                row.put("title", (team ? "团队" : "个人") + "查验套餐");
                row.put("amount", offer.amount);
                row.put("price", String.format("%.2f", Double.parseDouble(offer.amount) / offer.quantity));
                row.put("quantity", offer.quantity);
                row.put("unit", "元/张");
                offers.add(row);
            }
            return list(offers, call.integer(1, "pageNum", "page", "pageIndex"), call.integer(15, "pageSize"));
        });

        // Opens an unpaid WeChat Pay order for a package; a team's package only for its administrator.
        server.route("POST", "/api/v8/wxpay/unifiedOrder", call -> {
            User user = AccountRoutes.user(store, call);
            Offer offer = null;
            for (Offer o : OFFERS) if (o.id.equals(call.str("quotaId"))) offer = o;
            if (offer == null) throw new Fail(NO_ORDER, "套餐不存在");
            Order order = new Order();
            order.buyer = user;
            if (!call.str("teamId").isEmpty()) order.team = adminTeam(call);
            if ((order.team != null) != offer.team) throw new Fail(NO_ORDER, "套餐不适用");
            order.offer = offer;
            order.number = "WX" + store.nextId() + System.currentTimeMillis();
            order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            orders.put(order.number, order);
            Map<String, Object> data = new LinkedHashMap<>();
            // appId is a fixed text rather than an app id WeChat has issued, so the WeChat SDK
            // cannot start a real payment with these parameters.
            data.put("appId", "YOUR_WECHAT_APP_ID");
            data.put("mch_id", "1900000109");
            data.put("partnerid", "1900000109");
            data.put("prepay_id", order.prepayId);
            data.put("package1", "Sign=WXPay");
            data.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("outTradeNo", order.number);
            data.put("signType", "MD5");
            // The sign is the uppercase hex of the prepay id's String.hashCode, at most 8 digits,
            // not the MD5 digest over the parameters and merchant key that WeChat Pay's MD5
            // signing gives, so WeChat would refuse it.
            data.put("sign", Integer.toHexString(order.prepayId.hashCode()).toUpperCase());
            return data;
        });

        // type 0 what came in, 1 what went out; teamFlag 1 for the team teamId, else the caller's own.
        server.route("POST", "/api/v8/notCheck/getQuotaDetailList", call -> {
            User user = AccountRoutes.user(store, call);
            Team team = null;
            if (call.integer(0, "teamFlag") == 1) {
                team = team(call.str("teamId"));
                if (member(team, user) == null) throw new Fail(NOT_MEMBER, "您不是该团队成员");
            }
            int type = call.integer(0, "type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Change change : changes) {
                if (change.consumpType != type || change.team != team || (team == null && !change.userId.equals(user.id))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", change.id);
                row.put("title", change.title);
                row.put("type", change.type);
                row.put("consumpType", change.consumpType);
                row.put("quantity", change.quantity);
                row.put("content", change.content);
                row.put("status", 1);
                row.put("isCompany", team == null ? 0 : 1);
                row.put("companyId", team == null ? 0 : Integer.parseInt(team.id));
                row.put("updateDate", String.valueOf(change.date));
                row.put("validityDate", change.validityDate == 0 ? null : String.valueOf(change.validityDate));
                rows.add(0, row);
            }
            return list(rows, call.integer(1, "page", "pageNum", "pageIndex"), call.integer(10, "pageSize"));
        });

        // Each member's own quota (administrator only), a page at a time.
        server.route("POST", "/api/v8/notCheck/getDistributionTeamUserQuota", call -> {
            Team team = adminTeam(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member member : team.members) {
                Quota quota = userQuota(member.user);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", member.id);
                row.put("userName", name(member.user));
                row.put("imag", member.user.headUrl);
                row.put("surplusQuota", String.valueOf(quota.surplus));
                row.put("consumQuota", String.valueOf(quota.consum));
                row.put("sumQuota", String.valueOf(quota.sum));
                row.put("number", 0);
                rows.add(row);
            }
            return page(rows, call.integer(1, "pageIndex", "page", "pageNum"), call.integer(10, "pageSize"));
        });

        // Body {companyId: teamId, teamUserQuotaList: [{userId, number}]}: moves team quota into members' own.
        server.route("POST", "/api/v8/notCheck/batchDistributionQuota", call -> {
            User user = AccountRoutes.user(store, call);
            Distribution body = call.body(Distribution.class);
            Team team = team(body.companyId);
            Member me = member(team, user);
            if (me == null || !me.admin) throw new Fail(NOT_ADMIN, "只有管理员可以分配额度");
            List<Member> receivers = new ArrayList<>();
            int total = 0;
            for (Share share : body.teamUserQuotaList == null ? Collections.<Share>emptyList() : body.teamUserQuotaList) {
                Member member = memberById(share.userId);
                if (member == null || teamOf(member) != team) throw new Fail(StubServer.BAD_REQUEST, "成员不存在");
                if (share.number < 0) throw new Fail(StubServer.BAD_REQUEST, "分配数量不正确");
                receivers.add(member);
                total += share.number;
            }
            if (total == 0) throw new Fail(StubServer.BAD_REQUEST, "请输入分配数量");
            if (total > team.quota.surplus) throw new Fail(NO_QUOTA, "团队剩余额度不足");
            List<Map<String, Object>> content = new ArrayList<>();
            for (int i = 0; i < receivers.size(); i++) {
                int number = body.teamUserQuotaList.get(i).number;
                Member member = receivers.get(i);
                userQuota(member.user).surplus += number;
                userQuota(member.user).sum += number;
                change(member.user.id, null, "团队分配额度", 2, 0, number).content = team.name;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userName", name(member.user));
                row.put("number", number);
                content.add(row);
            }
            team.quota.surplus -= total;
            team.quota.consum += total;
            change(user.id, team, "分配查验额度", 2, 1, total).content = content;
            return new Answer(StubServer.OK, "分配成功", null);
        });
    }

    /** The body of batchDistributionQuota. */
    static class Distribution {
        String companyId;
        List<Share> teamUserQuotaList;
    }

    static class Share {
        String userId;
        int number;
    }

    private Change change(String userId, Team team, String title, int type, int consumpType, int quantity) {
        Change change = new Change();
        change.id = store.nextId();
        change.userId = userId;
        change.team = team;
        change.title = title;
        change.type = type;
        change.consumpType = consumpType;
        change.quantity = quantity;
        change.date = System.currentTimeMillis();
        changes.add(change);
        return change;
    }

    private Quota userQuota(User user) {
        Quota quota = userQuotas.get(user.id);
        if (quota == null) userQuotas.put(user.id, quota = new Quota());
        return quota;
    }

    /** A name 1 to 15 letters, digits or Chinese characters, as the app asks. */
    private static String checkName(Call call) {
        String name = call.need("请输入团队名称", "teamName");
        if (name.length() > 15 || !name.matches("[a-zA-Z\\u4e00-\\u9fa5\\d]+")) {
            throw new Fail(StubServer.BAD_REQUEST, "团队名称只能是1-15位字母、数字或汉字");
        }
        return name;
    }

    private static List<Member> admins(Team team) {
        List<Member> admins = new ArrayList<>();
        for (Member member : team.members) if (member.admin) admins.add(member);
        return admins;
    }

    /** Sends these members a team message (MessageRoutes): 80 to 82 open the team, 83 the team list. */
    private void tell(List<Member> members, int type, Team team, String text) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("teamId", team.id);
        for (Member member : members) MessageRoutes.add(server, member.user.id, type, "团队通知", text, params);
    }

    private Member join(Team team, User user) {
        Member member = new Member();
        member.id = store.nextId();
        member.user = user;
        team.members.add(member);
        return member;
    }

    private Team team(String id) {
        Team team = teams.get(id);
        if (team == null) throw new Fail(StubServer.BAD_REQUEST, "团队不存在");
        return team;
    }

    /** The call's team (teamId), which the caller must administer. */
    private Team adminTeam(Call call) {
        User user = AccountRoutes.user(store, call);
        Team team = team(call.str("teamId"));
        Member member = member(team, user);
        if (member == null || !member.admin) throw new Fail(NOT_ADMIN, "只有管理员可以操作");
        return team;
    }

    private static Member member(Team team, User user) {
        for (Member member : team.members) {
            if (member.user == user) return member;
        }
        return null;
    }

    private Member memberById(String id) {
        for (Team team : teams.values()) {
            for (Member member : team.members) {
                if (member.id.equals(id)) return member;
            }
        }
        return null;
    }

    private Team teamOf(Member member) {
        for (Team team : teams.values()) {
            if (team.members.contains(member)) return team;
        }
        return null;
    }

    private static Map<String, Object> team(Team team) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", team.id);
        row.put("creater", team.creator);
        row.put("teamName", team.name);
        row.put("teamImg", team.img);
        row.put("butIsCostOk", team.feeTagOn);
        return row;
    }

    private static String name(User user) {
        return user.name == null || user.name.isEmpty() ? user.tel : user.name;
    }

    private static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement value : array.getAsJsonArray()) values.add(value.getAsString());
        }
        return values;
    }

    private static <T> List<T> page(List<T> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows, int page, int pageSize) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("content", page(rows, page, pageSize));
        list.put("total", rows.size());
        list.put("totalPages", (rows.size() + pageSize - 1) / pageSize);
        return list;
    }
}
