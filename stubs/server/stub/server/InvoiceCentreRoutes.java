package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;

/**
 * The older invoice centre's list, search and delete, the invoice picker of a report, and saving
 * several OCR results at once. All of them work on the user's invoice folder, through the folder's
 * own endpoints (InvoiceRoutes) called as the same user.
 */
final class InvoiceCentreRoutes {

    private final StubServer server;

    private InvoiceCentreRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        new InvoiceCentreRoutes(server).routes();
    }

    private void routes() {
        // The centre's list and search (InvoiceListRequest: keyWord, page, pageSize) and its filter
        // (InvoiceFilterModel) are the folder's.
        server.route("POST", "/api/v8/invoice/invoiceList", call -> data(ask(call, "/api/v8/invoice/invoiceListAll", body(call))));
        server.route("POST", "/api/v8/invoice/queryInvoices", call -> data(ask(call, "/api/v8/invoice/invoiceListAll", body(call))));

        // An invoice in a report can't be deleted.
        server.route("POST", "/api/v8/invoice/deleteInvoice/*", call -> {
            JsonObject named = new JsonObject();
            named.addProperty("id", call.rest);
            JsonArray list = new JsonArray();
            list.add(named);
            JsonElement failed = data(ask(call, "/api/v8/invoice/deleteInvoices", list));
            if (failed != null && failed.isJsonArray() && failed.getAsJsonArray().size() > 0) {
                throw new Fail(StubServer.BAD_REQUEST, "该发票已在报销中，不能删除");
            }
            return new Answer(StubServer.OK, "删除成功", null);
        });

        // The invoices that can go into a report: those in none yet (apply status 0 or 8), less the
        // ones the report already holds ("ids"); searched and paged as the folder is.
        server.route("POST", "/api/v8/invoice/invoiceListAllWBX", call -> {
            JsonObject req = body(call);
            Set<String> chosen = new HashSet<>();
            if (req.has("ids") && req.get("ids").isJsonArray()) {
                for (JsonElement id : req.getAsJsonArray("ids")) chosen.add(id.getAsString());
            }
            JsonObject all = new JsonObject();
            all.add("keyWord", req.get("keyWord"));
            all.addProperty("page", 1);
            all.addProperty("pageSize", 100000);
            List<Object> free = new ArrayList<>();
            for (JsonElement element : data(ask(call, "/api/v8/invoice/invoiceListAll", all)).getAsJsonObject().getAsJsonArray("content")) {
                JsonObject invoice = element.getAsJsonObject();
                int status = invoice.has("applyStatus") ? invoice.get("applyStatus").getAsInt() : 0;
                if ((status == 0 || status == 8) && !chosen.contains(InvoiceRoutes.text(invoice, "id"))) free.add(invoice);
            }
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            int pageSize = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put("content", new ArrayList<>(free.subList(Math.min(free.size(), (page - 1) * pageSize), Math.min(free.size(), page * pageSize))));
            wrapper.put("total", free.size());
            wrapper.put("totalPages", (free.size() + pageSize - 1) / pageSize);
            return wrapper;
        });

        // A list of OCR results (OCRInvoice), each saved as one is on its own; the answer tells
        // which were saved and which not (RespMultiSave), by their index in the list.
        server.route("POST", "/pubsvr-wbz/ocr/saveInvoiceTickets", call -> {
            if (call.json == null || !call.json.isJsonArray() || call.json.getAsJsonArray().size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请选择要保存的票据");
            }
            List<Object> success = new ArrayList<>();
            List<Object> failed = new ArrayList<>();
            JsonArray tickets = call.json.getAsJsonArray();
            for (int i = 0; i < tickets.size(); i++) {
                JsonObject answer = ask(call, "/pubsvr-wbz/ocr/createInvoiceTicket", tickets.get(i));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("index", i);
                item.put("message", InvoiceRoutes.text(answer, "message"));
                if (answer.get("code").getAsInt() == StubServer.OK) {
                    item.put("data", answer.get("data"));
                    success.add(item);
                } else {
                    failed.add(item);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("success", success);
            result.put("failed", failed);
            result.put("warning", new ArrayList<>());
            return result;
        });
    }

    private static JsonObject body(Call call) {
        return call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
    }

    /** The data of a success; a failure is passed on as it came. */
    private static JsonElement data(JsonObject envelope) {
        if (envelope.get("code").getAsInt() != StubServer.OK) {
            throw new Fail(envelope.get("code").getAsInt(), InvoiceRoutes.text(envelope, "message"));
        }
        return envelope.get("data");
    }

    /** Calls another route of this server as the same user; gives its envelope. */
    private JsonObject ask(Call call, String path, JsonElement body) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call("POST", path, null, headers,
                body.toString().getBytes(StandardCharsets.UTF_8), call.base));
        return new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
