package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages the server sends users when something concerns them, and whether the invoice an
 * invoice message names is checked. Other routes call {@link #add} on their events (a folder
 * invoice checked, a report reaching an approver, decided or revoked, a team joined, left, handed
 * over or disbanded); the user reads them in the message centre (UserRoutes lists them, and listing
 * marks them read; AccountRoutes counts the unread ones for the badge).
 * <p>
 * The type says what the message opens: 10 a web page (params "url"); 60, 61, 62, 64 an invoice
 * ("id", "invoiceCode", "invoiceNo", "invoiceDate", "invoiceAmount", "vCode", "attachmentUrl",
 * "sourceType"); 70 to 73 an expense report ("applySheet" = the report's uuid, "applyCode"); 80,
 * 81, 82, 84 a team's members and 83 the team list ("teamId"). Its tens digit is the kind the list
 * shows (1 system, 6 invoice, 7 report, 8 team).
 */
public final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(final StubServer server) {
        // Whether the invoice an invoice message names has been checked genuine (validState 1):
        // a checked one opens its detail, any other the check form. Read from the invoice itself.
        server.route("POST", "/api/v8/invoice/findInvoiceValidate/*", call -> {
            Map<String, String> headers = new HashMap<>();
            headers.put("token", call.token());
            StubServer.Raw raw = server.dispatch(new Call("POST", "/api/v8/invoice/invoiceDetail/" + call.rest, null, headers,
                    new byte[0], call.base));
            JsonObject answer = new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != StubServer.OK) {
                throw new StubServer.Fail(answer.get("code").getAsInt(), answer.get("message").getAsString());
            }
            JsonElement state = answer.getAsJsonObject("data").get("validState");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("validate", state != null && !state.isJsonNull() && state.getAsInt() == 1);
            return data;
        });
    }

    /**
     * Sends the user a message and returns it. title and text are the two lines the list shows;
     * params are what the message opens (see above), null for none.
     */
    public static Store.Message add(StubServer server, String userId, int type, String title, String text, Map<String, Object> params) {
        synchronized (server) {
            Store store = server.store;
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("title", title);
            content.put("messageContent", text);
            content.put("isDetail", params != null);
            content.put("parmes", params);
            Store.Message message = new Store.Message();
            message.id = Integer.parseInt(store.nextId());
            message.userId = userId;
            message.messageType = type;
            message.messageSuperType = type / 10;
            message.messageContent = StubServer.GSON.toJson(content);
            message.remark = text;
            message.pushOn = String.valueOf(System.currentTimeMillis());
            store.messages.add(message);
            return message;
        }
    }
}
