/*
 * Keeps invoice requests and givings in lists held by one instance made in register. Each route
 * resolves its caller by token through AccountRoutes.user. Making a request or a giving reads the
 * invoice title or invoice through fetch, which dispatches a form POST to another route of the
 * same server with the caller's token. A failed or non-OK answer there becomes a BAD_REQUEST.
 * Request ids come from store.nextId and give the number QP plus eight digits, while giving ids
 * count up from 1. Lists are built oldest to newest with each match inserted at the front, then
 * cut by page into one 1-based page. A giving in status 2 blocks another giving of the same
 * invoice until cancelGive moves it to 5.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Asking friends for an invoice (a title, an amount, an optional WeCoin reward) and giving one's
 * invoices to friends. The invoice titles and invoices themselves are read through the stand-in's
 * own title and invoice endpoints. A friend answers or accepts in the WeChat mini-program, which is
 * not part of the app, so the requests and givings here are only ever made, listed, finished and
 * cancelled.
 */
final class AskForRoutes {

    /** The names of the invoice types the app offers (OcrInvoiceTypes' values). */
    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        TYPE_NAMES.put("invoiceNormal", "增值税普通发票");
        TYPE_NAMES.put("invoiceSpecial", "增值税专用发票");
        TYPE_NAMES.put("invoiceEleNormal", "增值税电子普通发票");
        TYPE_NAMES.put("rolling", "增值税卷式发票");
        TYPE_NAMES.put("fixed", "定额发票");
        TYPE_NAMES.put("taxi", "出租车发票");
        TYPE_NAMES.put("train", "火车票");
        TYPE_NAMES.put("plane", "飞机行程单");
    }

    /** One request, kept as the AskForInvoice the app reads, with its owner. */
    private static final class AskFor {
        String userId;
        final Map<String, Object> fields = new LinkedHashMap<>();
    }

    /** One giving, kept as the InvoiceGivingRecord the app reads, with its giver. */
    private static final class Giving {
        String userId;
        final Map<String, Object> fields = new LinkedHashMap<>();
    }

    private final StubServer server;
    private final Store store;
    private final List<AskFor> askFors = new ArrayList<>();
    private final List<Giving> givings = new ArrayList<>();
    private int nextGivingId = 1;

    private AskForRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        new AskForRoutes(server).routes();
    }

    private void routes() {
        // The body is the AskForInvoice of the form.
        server.route("POST", "/api/v8/askFor/create", call -> {
            User user = AccountRoutes.user(store, call);
            String ecardId = call.need("请选择发票抬头", "ecardId");
            double amount = call.str("askForAmount").isEmpty() ? 0 : Double.parseDouble(call.str("askForAmount"));
            if (amount <= 0) throw new Fail(StubServer.BAD_REQUEST, "请输入索取金额");
            JsonObject card = fetch("/pubsvr-wbz/ecard/getECardInfo", call.token(), "cardId", ecardId);
            if (card == null) throw new Fail(StubServer.BAD_REQUEST, "发票抬头不存在");
            AskFor askFor = new AskFor();
            askFor.userId = user.id;
            String id = store.nextId();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", ecardId);
            for (String key : new String[]{"company", "taxerCode", "address", "bank", "bankCard", "phone", "telphone"}) {
                info.put(key, string(card, key));
            }
            String ocrType = call.str("ocrType");
            Map<String, Object> fields = askFor.fields;
            fields.put("id", id);
            fields.put("askForNo", String.format("QP%08d", Integer.parseInt(id)));
            fields.put("ecardId", ecardId);
            fields.put("askEcardInfo", info);
            fields.put("askForAmount", amount);
            fields.put("friendAmount", 0.0);
            fields.put("percentage", "0");
            fields.put("microcoinAmount", call.integer(0, "microcoinAmount"));
            fields.put("ocrType", ocrType.isEmpty() ? "-1" : ocrType);
            fields.put("ocrTypeDesc", TYPE_NAMES.get(ocrType));
            fields.put("content", call.str("content"));
            fields.put("endDate", call.str("endDate"));
            fields.put("remark", call.str("remark"));
            fields.put("fileList", list(call, "fileList"));
            fields.put("friendsHelp", new ArrayList<Object>());
            fields.put("status", 1);
            fields.put("creater", Integer.parseInt(user.id));
            fields.put("creator", user.name);
            fields.put("headUrl", user.headUrl);
            fields.put("isSelf", "1");
            fields.put("createDate", System.currentTimeMillis());
            askFors.add(askFor);
            return fields;
        });

        // status 1 ongoing, 2 completed; newest first, a page at a time (1-based).
        server.route("POST", "/api/v8/askFor/list", call -> {
            User user = AccountRoutes.user(store, call);
            int status = call.integer(1, "status");
            List<Object> mine = new ArrayList<>();
            for (AskFor askFor : askFors) {
                if (askFor.userId.equals(user.id) && askFor.fields.get("status").equals(status)) mine.add(0, askFor.fields);
            }
            return page(mine, call);
        });

        server.route("POST", "/api/v8/askFor/detail", call -> own(call).fields);

        server.route("POST", "/api/v8/askFor/finish", call -> {
            AskFor askFor = own(call);
            if (askFor.fields.get("status").equals(2)) throw new Fail(StubServer.BAD_REQUEST, "该求票已结束");
            askFor.fields.put("status", 2);
            return new Answer(StubServer.OK, "求票已结束", null);
        });

        // The mail is the server's log.
        server.route("POST", "/api/v8/askFor/sendEmail", call -> {
            AccountRoutes.user(store, call);
            AskFor askFor = find(call.need("求票不存在", "askForId"));
            List<String> emails = list(call, "sendEmails");
            if (emails.isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请输入邮箱");
            for (String email : emails) {
                System.out.println("[Mail to " + email + "] ask-for invitation " + askFor.fields.get("askForNo"));
            }
            return new Answer(StubServer.OK, "邮件已发送", null);
        });

        // operation 1 keeps a copy of the invoice, 2 gives it away.
        server.route("POST", "/api/v8/invoice/give", call -> {
            User user = AccountRoutes.user(store, call);
            String invoiceId = call.need("请选择发票", "invoiceId");
            for (Giving giving : givings) {
                if (giving.fields.get("invoiceId").equals(invoiceId) && giving.fields.get("status").equals(2)) {
                    throw new Fail(StubServer.BAD_REQUEST, "该发票正在转赠中");
                }
            }
            JsonObject invoice = fetch("/api/v8/invoice/invoiceDetail/" + invoiceId, call.token());
            if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
            Giving giving = new Giving();
            giving.userId = user.id;
            Map<String, Object> fields = giving.fields;
            fields.put("id", nextGivingId++);
            fields.put("invoiceId", invoiceId);
            fields.put("content", string(invoice, "salerName"));
            fields.put("invoiceAmount", number(invoice, "invoiceAmount"));
            fields.put("invoiceSummaryAmount", number(invoice, "invoiceSummaryAmount"));
            fields.put("invoiceDate", millis(invoice.get("invoiceDate")));
            fields.put("invoiceCategory", string(invoice, "invoiceCategory"));
            fields.put("ocrType", string(invoice, "ocrType"));
            fields.put("sourceType", (int) number(invoice, "sourceType"));
            fields.put("validState", (int) number(invoice, "validState"));
            fields.put("operation", call.integer(1, "operation"));
            fields.put("name", user.name);
            fields.put("headUrl", user.headUrl);
            fields.put("creator", Integer.parseInt(user.id));
            fields.put("status", 2);
            fields.put("type", 1);
            fields.put("createDate", System.currentTimeMillis());
            givings.add(giving);
            return new Answer(StubServer.OK, "转赠已发起，请在微信中发送给好友", fields);
        });

        // type 1 being given, 2 given (accepted), 4 received from friends; newest first.
        server.route("POST", "/api/v8/invoice/givingRecords", call -> {
            User user = AccountRoutes.user(store, call);
            int type = call.integer(1, "type");
            List<Object> records = new ArrayList<>();
            for (Giving giving : givings) {
                boolean match = type == 4
                        ? user.id.equals(String.valueOf(giving.fields.get("receiveId")))
                        : giving.userId.equals(user.id) && giving.fields.get("status").equals(type == 1 ? 2 : 3);
                if (match) records.add(0, giving.fields);
            }
            return page(records, call);
        });

        server.route("POST", "/api/v8/invoice/cancelGive", call -> {
            User user = AccountRoutes.user(store, call);
            String invoiceId = call.need("请选择发票", "invoiceId");
            for (Giving giving : givings) {
                if (giving.userId.equals(user.id) && giving.fields.get("invoiceId").equals(invoiceId)
                        && giving.fields.get("status").equals(2)) {
                    giving.fields.put("status", 5);
                    return new Answer(StubServer.OK, "已取消转赠", null);
                }
            }
            throw new Fail(StubServer.BAD_REQUEST, "该发票不在转赠中");
        });
    }

    private AskFor find(String id) {
        for (AskFor askFor : askFors) {
            if (askFor.fields.get("id").equals(id)) return askFor;
        }
        throw new Fail(StubServer.BAD_REQUEST, "求票不存在");
    }

    /** The caller's own request named by "id". */
    private AskFor own(Call call) {
        User user = AccountRoutes.user(store, call);
        AskFor askFor = find(call.need("求票不存在", "id"));
        if (!askFor.userId.equals(user.id)) throw new Fail(StubServer.BAD_REQUEST, "求票不存在");
        return askFor;
    }

    /** A page ("page" 1-based, "pageSize") of rows, as RespListWrapper. */
    private static Map<String, Object> page(List<Object> rows, Call call) {
        int page = call.integer(1, "page");
        int pageSize = call.integer(10, "pageSize");
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("content", new ArrayList<>(rows.subList(Math.min((page - 1) * pageSize, rows.size()), Math.min(page * pageSize, rows.size()))));
        list.put("total", rows.size());
        list.put("totalPages", (rows.size() + pageSize - 1) / pageSize);
        return list;
    }

    /** A list of strings from the JSON body. */
    private static List<String> list(Call call, String name) {
        List<String> values = new ArrayList<>();
        if (call.json != null && call.json.isJsonObject()) {
            JsonElement element = call.json.getAsJsonObject().get(name);
            if (element != null && element.isJsonArray()) {
                for (JsonElement value : (JsonArray) element) values.add(value.getAsString());
            }
        }
        return values;
    }

    /**
     * The data of another endpoint of the stand-in, called as the app would with the user's token;
     * null when it fails.
     */
    private JsonObject fetch(String path, String token, String... fields) {
        StringBuilder form = new StringBuilder("token=").append(token);
        for (int i = 0; i < fields.length; i += 2) form.append('&').append(fields[i]).append('=').append(fields[i + 1]);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        StubServer.Raw raw = server.dispatch(new Call("POST", path, null, headers,
                form.toString().getBytes(StandardCharsets.UTF_8), ""));
        if (raw.status != 200) return null;
        JsonObject envelope = new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement data = envelope.get("data");
        if (envelope.get("code").getAsInt() != StubServer.OK || data == null || !data.isJsonObject()) return null;
        return data.getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) return 0;
        return value.getAsDouble();
    }

    /** A date as milliseconds: a number as it is, "yyyy-MM-dd" or "yyyyMMdd" text parsed. */
    private static long millis(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        String text = value.getAsString();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(text.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd").parse(text).getTime();
            } catch (ParseException notADate) {
                return 0;
            }
        }
    }
}
