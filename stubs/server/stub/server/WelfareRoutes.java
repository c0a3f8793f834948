package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stub.server.Store.User;

/**
 * The newcomer tasks (noviceWelfare): signing in today, completing the profile, collecting a first
 * invoice (which earns INVOICE_REWARD coins once) and exchanging a first gift. Sign-in, profile,
 * coins and gifts are WeCoinRoutes', the invoices InvoiceRoutes'; both are read through their
 * calls, as the app reads them.
 */
final class WelfareRoutes {

    static final int INVOICE_REWARD = 10;
    /** Coins a friend's first visit through the user's share earns (paid by the mini program). */
    static final int SHARE_REWARD = 5;
    /** The price of the cheapest newcomer gift. */
    static final int NEWCOMER_GIFT_PRICE = 100;

    private final StubServer server;
    private final Set<String> invoiceRewarded = new HashSet<>();

    private WelfareRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        final WelfareRoutes routes = new WelfareRoutes(server);
        final Store store = server.store;

        server.route("POST", "/microcoin/v1/microcoin/noviceWelfare", call -> {
            User user = AccountRoutes.user(store, call);
            boolean collected = routes.ask(call, "/api/v8/invoice/invoiceListAll", "application/json", "{\"page\":1,\"pageSize\":1}")
                    .getAsJsonObject("data").get("total").getAsInt() > 0;
            if (collected && routes.invoiceRewarded.add(user.id)) {
                WeCoinRoutes.of(server).add(user, INVOICE_REWARD, "收集发票");
            }
            JsonObject signIn = routes.ask(call, "/microcoin/v1/microcoin/checkSignIn", "application/x-www-form-urlencoded", "")
                    .getAsJsonObject("data");
            int balance = Integer.parseInt(signIn.get("totleAmount").getAsString());
            Map<String, Object> welfare = new LinkedHashMap<>();
            welfare.put("signMicrocionAmountStatus", signIn.get("signInCode").getAsInt() == WeCoinRoutes.ALREADY_SIGNED);
            welfare.put("signMicrocionAmountRange", "1-10");
            welfare.put("selfInfoMicrocionAmountStatus", signIn.get("selfInfo").getAsBoolean());
            welfare.put("selfInfoMicrocionAmountRange", WeCoinRoutes.SELF_INFO_REWARD);
            welfare.put("invoiceMicrocionAmountStatus", collected);
            welfare.put("invoiceMicrocionAmountRange", INVOICE_REWARD);
            welfare.put("shareFriendsMicrocionAmountRange", SHARE_REWARD);
            welfare.put("shareFriendCodeParamter", "share" + user.id);
            welfare.put("exchangeCommodityStatus", signIn.get("exchange").getAsBoolean());
            welfare.put("exchangeCommodityDifference", Math.max(0, NEWCOMER_GIFT_PRICE - balance));
            welfare.put("exchangeCommodityProgress", String.valueOf(Math.min(100, balance * 100 / NEWCOMER_GIFT_PRICE)));
            welfare.put("newUserCommodityListExists", true);
            welfare.put("microcionSumAmount", balance);
            return welfare;
        });
    }

    private JsonObject ask(Call call, String path, String contentType, String body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", contentType);
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call("POST", path, null, headers, body.getBytes(StandardCharsets.UTF_8), call.base));
        return new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
