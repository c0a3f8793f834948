package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * WeCoins (/microcoin/v1/microcoin): a daily sign-in, once a day, whose reward grows with the
 * streak of days signed in a row (day n of a streak earns n coins, from the seventh day on 10); a
 * one-off reward once the profile has a name, company and job; whether an invoice was collected
 * (the invoice folder's count); the ranking of every user by coins;
 * the history of every change of a user's coins; and the gifts (cards) bought with coins in the
 * shop of tab 2, which runs on its own pages: {@link #exchange} stands in for its purchase.
 */
public final class WeCoinRoutes {

    static final int ALREADY_SIGNED = 14001;
    static final int NOT_SIGNED = 14000;
    static final int NOT_ENOUGH = 14002;
    static final int NO_GIFT = 14003;
    /** Coins for completing the profile (name, company, job). */
    static final int SELF_INFO_REWARD = 20;

    private static final String PATH = "/microcoin/v1/microcoin/";
    private static final Map<StubServer, WeCoinRoutes> INSTANCES = new WeakHashMap<>();

    /** A user's coins and sign-in record. */
    static class Account {
        int balance;
        /** Days signed in a row, up to the last sign-in. */
        int streak;
        /** Days signed in all. */
        int days;
        LocalDate lastSignIn;
        boolean selfInfoRewarded;
    }

    /** One change of a user's coins (WeCoinDetail). */
    static class Change {
        int id;
        String userId;
        int amount;
        /** 0 in, 1 out. */
        int consumpType;
        String title;
        String remark;
        int surplus;
        long date;
    }

    /** A card bought with coins (Gift, GiftDetail). */
    static class Gift {
        int id;
        String userId;
        String name;
        /** 1 card number and password, 2 a card number shown as a QR code. */
        int cardType;
        int price;
        String cardNo;
        String cardPassword;
        String orderNo;
        long date;
        long expires;
    }

    private final StubServer server;
    private final Store store;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Change> changes = new ArrayList<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private WeCoinRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The WeCoin data of a server started in-process. */
    public static synchronized WeCoinRoutes of(StubServer server) {
        return INSTANCES.get(server);
    }

    static synchronized void register(StubServer server) {
        WeCoinRoutes routes = new WeCoinRoutes(server);
        INSTANCES.put(server, routes);
        routes.routes();
    }

    /** Adds (or, when negative, takes) coins, with the title the history shows. */
    public void add(User user, int amount, String title) {
        synchronized (server) {
            change(user, amount, title);
        }
    }

    /**
     * Buys a card with coins, as the shop does: takes the price from the user's coins and keeps
     * the card (valid for a year) among the user's gifts. Fails when the coins are not enough.
     */
    public void exchange(User user, String name, int price, int cardType) {
        synchronized (server) {
            if (account(user).balance < price) throw new Fail(NOT_ENOUGH, "微币不足");
            change(user, -price, "兑换" + name);
            Gift gift = new Gift();
            gift.id = nextId++;
            gift.userId = user.id;
            gift.name = name;
            gift.cardType = cardType;
            gift.price = price;
            gift.cardNo = digits(16);
            gift.cardPassword = digits(8);
            gift.orderNo = "G" + System.currentTimeMillis() + gift.id;
            gift.date = System.currentTimeMillis();
            gift.expires = gift.date + 365L * 24 * 3600 * 1000;
            gifts.add(gift);
        }
    }

    private void routes() {
        server.route("POST", PATH + "checkSignIn", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = account(user);
            boolean selfInfo = !empty(user.name) && !empty(user.company) && !empty(user.job);
            // The task's reward is paid the first time the finished profile is seen.
            if (selfInfo && !account.selfInfoRewarded) {
                account.selfInfoRewarded = true;
                change(user, SELF_INFO_REWARD, "完善个人信息");
            }
            LocalDate today = today();
            boolean signedToday = today.equals(account.lastSignIn);
            int streak = streakToday(account);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("signInCode", signedToday ? ALREADY_SIGNED : NOT_SIGNED);
            status.put("signCount", signedToday || today.minusDays(1).equals(account.lastSignIn) ? account.streak : 0);
            status.put("todaySignCount", String.valueOf(reward(streak)));
            status.put("tomorrowSignCount", String.valueOf(reward(streak + 1)));
            // The seven days of the streak's current week, each with what it earns.
            List<Map<String, Object>> week = new ArrayList<>();
            int first = streak - (streak - 1) % 7;
            for (int n = first; n < first + 7; n++) {
                LocalDate day = today.plusDays(n - streak);
                Map<String, Object> signDay = new LinkedHashMap<>();
                signDay.put("microcoin", String.valueOf(reward(n)));
                signDay.put("signInDate", String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                signDay.put("isSign", day.isBefore(today) || (day.equals(today) && signedToday));
                signDay.put("today", day.equals(today));
                week.add(signDay);
            }
            status.put("signInLogsLists", week);
            status.put("luckDrawNum", "0");
            status.put("selfInfo", selfInfo);
            status.put("selfInfoSignCount", String.valueOf(SELF_INFO_REWARD));
            status.put("getInvoices", collected(call));
            boolean exchanged = false;
            for (Gift gift : gifts) {
                exchanged |= gift.userId.equals(user.id);
            }
            status.put("exchange", exchanged);
            status.put("totleAmount", String.valueOf(account.balance));
            return status;
        });

        server.route("POST", PATH + "signInIng", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = account(user);
            LocalDate today = today();
            if (today.equals(account.lastSignIn)) throw new Fail(ALREADY_SIGNED, "今天已经签到过了");
            account.streak = streakToday(account);
            account.days++;
            account.lastSignIn = today;
            change(user, reward(account.streak), "签到");
            Map<String, Object> signIn = new LinkedHashMap<>();
            signIn.put("uid", Integer.parseInt(user.id));
            signIn.put("signcount", account.streak);
            signIn.put("count", account.days);
            signIn.put("lastSignInDate", System.currentTimeMillis());
            signIn.put("luckDrawNum", 0);
            return new Answer(StubServer.OK, "签到成功", signIn);
        });

        // Everyone by coins, most first, a page at a time (1-based).
        server.route("POST", PATH + "getUserMicrocoinRankList", call -> {
            AccountRoutes.user(store, call);
            List<User> users = new ArrayList<>(store.usersByTel.values());
            Collections.sort(users, (a, b) -> Integer.compare(balance(b), balance(a)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User user : users) {
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("name", user.name);
                rank.put("headUrl", user.headUrl);
                rank.put("sumAmount", String.valueOf(balance(user)));
                rows.add(rank);
            }
            return page(rows, call, 15, "content");
        });

        // The caller's changes, newest first: all, or only "in" (income) or "out" (spending).
        server.route("POST", PATH + "microcoinDetail", call -> {
            User user = AccountRoutes.user(store, call);
            String type = call.str("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = changes.size() - 1; i >= 0; i--) {
                Change change = changes.get(i);
                if (!change.userId.equals(user.id)) continue;
                if (type.equals("in") && change.consumpType != 0 || type.equals("out") && change.consumpType != 1) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", change.id);
                row.put("uid", Integer.parseInt(change.userId));
                row.put("amount", change.amount);
                row.put("consumpType", change.consumpType);
                row.put("title", change.title);
                row.put("remark", change.remark);
                row.put("surplusMicrocoin", change.surplus);
                row.put("createDate", change.date);
                row.put("status", 1);
                rows.add(row);
            }
            return page(rows, call, 10, "microcoinDetail");
        });

        // The caller's cards, newest first; status -1 once expired.
        server.route("POST", PATH + "getUserGiftsList", call -> {
            User user = AccountRoutes.user(store, call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = gifts.size() - 1; i >= 0; i--) {
                Gift gift = gifts.get(i);
                if (!gift.userId.equals(user.id)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", gift.id);
                row.put("name", gift.name);
                row.put("commodityImg", null);
                row.put("commodityGreyImg", null);
                row.put("createDate", String.valueOf(gift.date));
                row.put("status", status(gift));
                row.put("thirdExpiretime", String.valueOf(gift.expires));
                rows.add(row);
            }
            return page(rows, call, 10, "content");
        });

        server.route("GET", PATH + "getUserGiftsDetail/*", call -> {
            User user = AccountRoutes.user(store, call);
            for (Gift gift : gifts) {
                if (String.valueOf(gift.id).equals(call.rest) && gift.userId.equals(user.id)) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("id", gift.id);
                    detail.put("name", gift.name);
                    detail.put("cardType", gift.cardType);
                    detail.put("orderNo", gift.orderNo);
                    detail.put("quantity", 1);
                    detail.put("realMicrocoin", gift.price);
                    detail.put("status", status(gift));
                    detail.put("thirdCardno", gift.cardNo);
                    detail.put("thirdCardpws", gift.cardPassword);
                    detail.put("createDate", gift.date);
                    detail.put("thirdExpiretime", gift.expires);
                    return detail;
                }
            }
            throw new Fail(NO_GIFT, "礼品不存在");
        });
    }

    /** Whether the caller has collected an invoice, as the invoice folder (InvoiceRoutes) tells. */
    private boolean collected(Call call) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call("POST", "/api/v8/invoice/invoiceListAll", null, headers,
                "{\"page\":1,\"pageSize\":1}".getBytes(StandardCharsets.UTF_8), call.base));
        JsonObject answer = new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        return answer.get("code").getAsInt() == StubServer.OK && answer.getAsJsonObject("data").get("total").getAsInt() > 0;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** Day of the streak that signing in today makes (or made). */
    private static int streakToday(Account account) {
        LocalDate today = today();
        if (today.equals(account.lastSignIn)) return account.streak;
        if (account.lastSignIn != null && ChronoUnit.DAYS.between(account.lastSignIn, today) == 1) return account.streak + 1;
        return 1;
    }

    /** Coins day n of a streak earns. */
    private static int reward(int n) {
        return n < 7 ? n : 10;
    }

    private Account account(User user) {
        Account account = accounts.get(user.id);
        if (account == null) {
            account = new Account();
            accounts.put(user.id, account);
        }
        return account;
    }

    private int balance(User user) {
        Account account = accounts.get(user.id);
        return account == null ? 0 : account.balance;
    }

    private void change(User user, int amount, String title) {
        Account account = account(user);
        account.balance += amount;
        Change change = new Change();
        change.id = nextId++;
        change.userId = user.id;
        change.amount = amount;
        change.consumpType = amount < 0 ? 1 : 0;
        change.title = title;
        change.remark = title;
        change.surplus = account.balance;
        change.date = System.currentTimeMillis();
        changes.add(change);
    }

    private static int status(Gift gift) {
        return gift.expires < System.currentTimeMillis() ? -1 : 0;
    }

    private String digits(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(random.nextInt(10));
        }
        return text.toString();
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * One page (1-based) of rows under the given key, with the page count as totalPages and total
     * (the history screen compares its page number with total).
     */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Call call, int defaultSize, String key) {
        int page = Math.max(1, call.integer(1, "page", "pageNum", "pageNumber", "pageIndex", "currentPage"));
        int pageSize = Math.max(1, call.integer(defaultSize, "pageSize"));
        int pages = (rows.size() + pageSize - 1) / pageSize;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, rows.subList(Math.min((page - 1) * pageSize, rows.size()), Math.min(page * pageSize, rows.size())));
        data.put("totalPages", pages);
        data.put("total", pages);
        return data;
    }
}
