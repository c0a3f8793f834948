/*
 * Keeps an in-memory ETC reward ledger for each StubServer, found again through of(server) in a
 * weak map that register fills when it installs the routes. Each user's Account holds the user's
 * entries, which are rewards added by reward and cash-outs added by applyWithdraw, plus the last
 * Alipay and bank details that were saved. One counter numbers the entries of all users. The
 * routes read and change this shared state on each call. carryAmount adds up rewards with status 2
 * and subtracts every cash-out, so credited 50 and 30 less a 60 cash-out leaves 20, and
 * applyWithdraw truncates the requested amount to an int and refuses anything above that sum.
 * Processed and cash-out messages keep growing in two lists, and the messages route returns them
 * newest first, at most 30.
 */
package stub.server;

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
 * The ETC card promotion: each user's rewards for friends who applied for a card through the
 * user's share code, cash-outs of the credited rewards to Alipay or a bank card (which then wait
 * for review), the last account used, and the processed and cash-out messages of everyone. The
 * bank's side, a friend's card being processed, is {@link #reward}.
 */
public final class EtcRoutes {

    private static final Map<StubServer, EtcRoutes> BY_SERVER = new WeakHashMap<>();

    /** A reward (0 to be credited, 2 credited) or a cash-out (1 in review), in CashOutRecord's shape. */
    static class Entry {
        int id;
        int amount;
        String desc;
        String userId;
        String userName;
        String userHead;
        String userCity;
        int status;
        String updateDate;
        boolean cashOut;
    }

    static class Account {
        final List<Entry> entries = new ArrayList<>();
        String aliAccount;
        String aliName;
        String bank;
        String bankCode;
        String bankName;
    }

    private final Store store;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Map<String, Object>> processedMessages = new ArrayList<>();
    private final List<Map<String, Object>> cashOutMessages = new ArrayList<>();
    private int nextId = 1;

    private EtcRoutes(Store store) {
        this.store = store;
    }

    public static EtcRoutes of(StubServer server) {
        return BY_SERVER.get(server);
    }

    static void register(StubServer server) {
        final EtcRoutes etc = new EtcRoutes(server.store);
        BY_SERVER.put(server, etc);
        final Store store = server.store;

        server.route("POST", "/api/v8/etc/homeInfo", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = etc.account(user);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("loginStatus", true);
            info.put("recommededAmount", etc.count(account, false));
            info.put("notRecommededAmount", 0);
            info.put("byRecommededAmount", etc.count(account, false));
            info.put("cashAmount", String.valueOf(etc.carryAmount(account)));
            info.put("etcShareTarget", shareTarget(user));
            info.put("etcActivitiesEndDate", "2099-12-31");
            List<Map<String, Object>> problems = new ArrayList<>();
            problems.add(problem("如何办理ETC？", "点击免费办理，按银行页面提示填写资料即可。"));
            problems.add(problem("奖励什么时候到账？", "好友的ETC卡激活后，奖励即入账，可申请提现。"));
            info.put("etcCommonProblemList", problems);
            info.put("etcRecommededRewardResponseList", etc.rows(account));
            return info;
        });

        server.route("POST", "/api/v8/etc/rewardRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = etc.account(user);
            int booked = 0;
            for (Entry entry : account.entries) {
                if (!entry.cashOut && entry.status == 0) booked += entry.amount;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("bookedAmount", booked);
            record.put("carryAmount", etc.carryAmount(account));
            record.put("etcShareTarget", shareTarget(user));
            record.put("recommendNumber", etc.count(account, false));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("content", etc.rows(account));
            record.put("rewardList", list);
            return record;
        });

        // type 1: cards processed; 2: cash-outs. Newest first, at most 30.
        server.route("POST", "/api/v8/etc/messages", call -> {
            AccountRoutes.user(store, call);
            List<Map<String, Object>> messages = call.integer(1, "type") == 2 ? etc.cashOutMessages : etc.processedMessages;
            List<Map<String, Object>> newest = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && newest.size() < 30; i--) {
                newest.add(messages.get(i));
            }
            return newest;
        });

        server.route("POST", "/api/v8/etc/lastCashOutAccount", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = etc.account(user);
            if (account.aliAccount == null && account.bankCode == null) return null;
            Map<String, Object> last = new LinkedHashMap<>();
            last.put("aliAccount", account.aliAccount);
            last.put("aliName", account.aliName);
            last.put("bank", account.bank);
            last.put("bankCode", account.bankCode);
            last.put("bankName", account.bankName);
            last.put("creator", Integer.parseInt(user.id));
            last.put("id", user.id);
            last.put("userId", Integer.parseInt(user.id));
            return last;
        });

        server.route("POST", "/api/v8/etc/saveBankAccount", call -> {
            Account account = etc.account(AccountRoutes.user(store, call));
            String bank = call.need("请输入开户行", "bank");
            String bankCode = call.need("请输入银行卡号", "bankCode");
            String bankName = call.need("请输入银行名称", "bankName");
            account.bank = bank;
            account.bankCode = bankCode;
            account.bankName = bankName;
            return new Answer(StubServer.OK, "保存成功", null);
        });

        server.route("POST", "/api/v8/etc/saveAlipayAccount", call -> {
            Account account = etc.account(AccountRoutes.user(store, call));
            String aliAccount = call.need("请输入支付宝账号", "aliAccount");
            String aliName = call.need("请输入姓名", "aliName");
            account.aliAccount = aliAccount;
            account.aliName = aliName;
            return new Answer(StubServer.OK, "保存成功", null);
        });

        // withdrawType 1 Alipay, 2 bank card; the whole amount must be credited and not yet cashed out.
        server.route("POST", "/api/v8/etc/applyWithdraw", call -> {
            User user = AccountRoutes.user(store, call);
            Account account = etc.account(user);
            int amount;
            try {
                amount = (int) Double.parseDouble(call.need("请输入提现金额", "withdrawAmount"));
            } catch (NumberFormatException e) {
                throw new Fail(StubServer.BAD_REQUEST, "提现金额有误");
            }
            if (amount <= 0 || amount > etc.carryAmount(account)) throw new Fail(StubServer.BAD_REQUEST, "可提现金额不足");
            int type = call.integer(0, "withdrawType");
            String desc;
            if (type == 2) {
                if (account.bankCode == null) throw new Fail(StubServer.BAD_REQUEST, "请先填写银行卡");
                desc = "提现到" + account.bankName + "(" + tail(account.bankCode) + ")";
            } else if (type == 1) {
                if (account.aliAccount == null) throw new Fail(StubServer.BAD_REQUEST, "请先填写支付宝账号");
                desc = "提现到支付宝(" + account.aliAccount + ")";
            } else {
                throw new Fail(StubServer.BAD_REQUEST, "提现方式有误");
            }
            Entry entry = etc.entry(user.name, user.headUrl, amount, desc, 1);
            entry.userId = user.id;
            entry.cashOut = true;
            account.entries.add(entry);
            etc.cashOutMessages.add(message(user.name, user.headUrl, user.name + " 提现了 " + amount + " 元"));
            return new Answer(StubServer.OK, "提现申请已提交", null);
        });
    }

    /**
     * What the bank reports when a friend applies for a card with the share code of the user with
     * this phone: a reward to be credited (status 0) or, once the card is active, credited (2).
     */
    public synchronized void reward(String tel, String friendName, String friendCity, int amount, int status) {
        User user = store.usersByTel.get(tel);
        Entry entry = entry(friendName, null, amount, "推荐" + friendName + "办理ETC", status);
        entry.userId = user.id;
        entry.userCity = friendCity;
        account(user).entries.add(entry);
        processedMessages.add(message(friendName, null, friendName + " 通过 " + user.name + " 的推荐办理了ETC"));
    }

    private synchronized Entry entry(String name, String head, int amount, String desc, int status) {
        Entry entry = new Entry();
        entry.id = nextId++;
        entry.userName = name;
        entry.userHead = head;
        entry.amount = amount;
        entry.desc = desc;
        entry.status = status;
        entry.updateDate = String.valueOf(System.currentTimeMillis());
        return entry;
    }

    private synchronized Account account(User user) {
        Account account = accounts.get(user.id);
        if (account == null) {
            account = new Account();
            accounts.put(user.id, account);
        }
        return account;
    }

    /** Credited rewards less what was cashed out. */
    private int carryAmount(Account account) {
        int amount = 0;
        for (Entry entry : account.entries) {
            if (entry.cashOut) amount -= entry.amount;
            else if (entry.status == 2) amount += entry.amount;
        }
        return amount;
    }

    private int count(Account account, boolean cashOut) {
        int count = 0;
        for (Entry entry : account.entries) {
            if (entry.cashOut == cashOut) count++;
        }
        return count;
    }

    /** The entries, newest first. */
    private List<Map<String, Object>> rows(Account account) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry entry : account.entries) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", entry.amount);
            row.put("desc", entry.desc);
            row.put("id", entry.id);
            row.put("userName", entry.userName);
            row.put("userHead", entry.userHead);
            row.put("userCity", entry.userCity);
            row.put("status", entry.status);
            row.put("updateDate", entry.updateDate);
            row.put("userId", entry.userId);
            rows.add(0, row);
        }
        return rows;
    }

    private static String shareTarget(User user) {
        return "etc" + user.id;
    }

    private static String tail(String cardNumber) {
        return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
    }

    private static Map<String, Object> problem(String question, String answer) {
        Map<String, Object> problem = new LinkedHashMap<>();
        problem.put("quesqition", question);
        problem.put("answer", answer);
        return problem;
    }

    private static Map<String, Object> message(String name, String head, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("headUrl", head);
        message.put("message", text);
        message.put("name", name);
        return message;
    }
}
