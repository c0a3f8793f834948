/*
 * Keeps each user's invoice folder, OCR tickets, checked invoice numbers and private remark tags
 * in in-memory maps, so they last only as long as this server object. Invoices reach the folder
 * through a check against the issued-invoice file, a manual add, or a QR code read from an
 * uploaded picture. Each change goes through touch, which mirrors the row into an account-book
 * entry by calling this server's own routes as the same user.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * The invoice folder and the ways invoices get into it. An automatic check compares the invoice
 * with the record of issued invoices (issued-invoices.json next to this file, read from the
 * project directory) and spends one of the user's checks (the quota TeamRoutes keeps); OCR reads
 * the QR code on the uploaded picture (a VAT invoice's own QR code, or key=value pairs standing for
 * the printed fields of a ticket of the type the user picked). Invoices and tickets are kept per
 * user, listed filtered and paged, deleted, turned into account-book entries (BillRoutes) for a
 * report, and exported as a PDF with page images that can be mailed (Store.mails). Also the remark
 * tags: public ones, and each user's own.
 */
final class InvoiceRoutes {

    static final int INVALID_INVOICE = 13509;
    static final int OCR_FAILED = 10026;
    static final String ISSUED = "stubs/server/stub/server/issued-invoices.json";

    /** The ticket types OCR can read besides VAT invoices, with the fields each has. */
    private static final Map<String, String[][]> TICKETS = new HashMap<>();

    static {
        TICKETS.put("highSpeedTrain", new String[][]{{"trainNo", "车次", "String", "10"}, {"fromStation", "出发站", "String", "20"},
                {"toStation", "到达站", "String", "20"}});
        TICKETS.put("taxi", new String[][]{{"time", "上车时间", "Time", ""}});
        TICKETS.put("fixed", new String[0][]);
        TICKETS.put("subway", new String[0][]);
        TICKETS.put("general", new String[0][]);
    }

    private final StubServer server;
    private final Store store;
    private final JsonArray issued;
    /** Each user's invoices and tickets as the folder lists them (InvoiceDto), newest last. */
    private final Map<String, List<JsonObject>> folders = new HashMap<>();
    /** OCR tickets (OCRInvoice) by ocrUUID. */
    private final Map<String, JsonObject> tickets = new HashMap<>();
    /** "code/number" of the invoices each user's check found genuine. */
    private final Map<String, Set<String>> genuine = new HashMap<>();
    /** Each user's own remark tags (TagEntity). */
    private final Map<String, List<JsonObject>> privateTags = new HashMap<>();
    private final JsonArray publicTags = new JsonArray();
    private int nextId = 1000;

    private InvoiceRoutes(StubServer server) throws IOException {
        this.server = server;
        this.store = server.store;
        // The issued record is read once, from a path relative to the working directory. The
        // server must therefore be started from the project directory, and edits to the file take
        // effect only after a restart.
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(ISSUED).toPath()), StandardCharsets.UTF_8)) {
            issued = new JsonParser().parse(in).getAsJsonArray();
        }
        String[] names = {"交通", "餐饮", "住宿", "办公用品", "通讯"};
        for (int i = 0; i < names.length; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", i + 1);
            tag.addProperty("name", names[i]);
            tag.addProperty("available", 1);
            publicTags.add(tag);
        }
    }

    static void register(StubServer server) {
        try {
            new InvoiceRoutes(server).routes(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void routes(StubServer server) {
        // ------------------------------------------------------------ folder
        server.route("POST", "/api/v8/invoice/invoiceListAll", call -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject req = body(call);
            for (JsonObject invoice : folder(call)) {
                if (matches(invoice, req)) found.add(invoice);
            }
            // Latest change first (the folder groups its rows by the day of their last change);
            // among rows changed at the same time, the one added last first.
            Collections.reverse(found);
            found.sort((a, b) -> Long.compare(Long.parseLong(text(b, "updateOn")), Long.parseLong(text(a, "updateOn"))));
            int page = Math.max(1, (int) number(req, "page", 1));
            int size = (int) number(req, "pageSize", 10);
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put("content", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
            wrapper.put("total", found.size());
            wrapper.put("totalPages", (found.size() + size - 1) / size);
            return wrapper;
        });

        server.route("POST", "/api/v8/invoice/invoiceDetail/*", call -> {
            JsonObject invoice = find(folder(call), "id", call.rest.isEmpty() ? call.str("invoiceId") : call.rest);
            if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
            return invoice;
        });

        // Invoices in a report (apply status other than 0 or 8) stay; they come back as the failures.
        server.route("POST", "/api/v8/invoice/deleteInvoices", call -> {
            List<JsonObject> folder = folder(call);
            JsonArray failed = new JsonArray();
            for (JsonElement element : call.json.getAsJsonArray()) {
                JsonObject invoice = row(folder, element.getAsJsonObject());
                if (invoice == null) continue;
                int status = (int) number(invoice, "applyStatus", 0);
                if (status != 0 && status != 8) {
                    failed.add(invoice);
                    continue;
                }
                folder.remove(invoice);
                tickets.remove(text(invoice, "ocrUUID"));
                JsonObject entry = new JsonObject();
                entry.addProperty("uuid", text(invoice, "briefId"));
                if (!entry.get("uuid").getAsString().isEmpty()) ask(call, "/pubsvr-wbz/imburse/deleteExpressRecord", entry);
            }
            return new Answer(StubServer.OK, "删除成功", failed);
        });

        // ------------------------------------------------------------ adding and checking
        // Spends one check whatever the answer. A genuine invoice comes back as the app sent it,
        // overlaid by the issued record; one the folder holds (the request names its id) is marked
        // checked there.
        server.route("POST", "/api/v8/notCheck/getInvoceInfo", call -> {
            User user = AccountRoutes.user(store, call);
            JsonObject req = body(call);
            String code = call.need("请输入发票代码", "invoiceCode");
            String no = call.need("请输入发票号码", "invoiceNo");
            if (!TeamRoutes.of(server).spendCheck(user, no)) throw new Fail(TeamRoutes.NO_QUOTA, "自动查验次数已用完");
            JsonObject record = null;
            for (JsonElement element : issued) {
                JsonObject candidate = element.getAsJsonObject();
                if (code.equals(text(candidate, "invoiceCode")) && no.equals(text(candidate, "invoiceNo"))) record = candidate;
            }
            JsonObject saved = find(folder(call), "id", text(req, "id"));
            if (record == null) throw refused(user, saved, "查无此票");
            String category = category(code);
            boolean same = date(text(req, "invoiceDate")).equals(text(record, "invoiceDate"));
            if ("10".equals(category)) {
                same &= Math.abs(number(req, "invoiceAmount", 0) - number(record, "invoiceAmount", 0)) < 0.005;
            } else {
                String vCode = text(record, "vCode");
                same &= !text(req, "vCode").isEmpty() && vCode.endsWith(text(req, "vCode"));
            }
            if (!same) throw refused(user, saved, "发票信息不一致");
            genuine(user).add(code + "/" + no);
            JsonObject invoice = record.deepCopy();
            invoice.addProperty("invoiceCategory", category);
            invoice.addProperty("ocrType", ocrType(category));
            invoice.addProperty("validState", 1);
            invoice.addProperty("validDate", String.valueOf(System.currentTimeMillis()));
            if (saved != null) {
                for (Map.Entry<String, JsonElement> field : invoice.entrySet()) saved.add(field.getKey(), field.getValue());
                touch(call, saved);
                checked(user, saved, true);
            }
            for (Map.Entry<String, JsonElement> field : req.entrySet()) if (!invoice.has(field.getKey())) invoice.add(field.getKey(), field.getValue());
            return invoice;
        });

        server.route("POST", "/api/v8/invoice/addNotCheckInvoice", call -> {
            JsonObject invoice = body(call);
            call.need("请输入发票代码", "invoiceCode");
            call.need("请输入发票号码", "invoiceNo");
            save(call, invoice, 0);
            return new Answer(StubServer.OK, "保存成功", null);
        });

        // The invoices of a check confirmed with fee tag and remark; sourceType is the last path part.
        server.route("POST", "/api/v8/invoice/addInvoices/*", call -> {
            JsonArray saved = new JsonArray();
            for (JsonElement element : call.json.getAsJsonArray()) {
                JsonObject invoice = element.getAsJsonObject();
                invoice.addProperty("sourceType", Integer.parseInt(call.rest));
                saved.add(save(call, invoice, 0));
            }
            return new Answer(StubServer.OK, "保存成功", saved);
        });

        server.route("POST", "/api/v8/invoice/updateInvoice", call -> {
            JsonObject changes = body(call);
            JsonObject invoice = find(folder(call), "id", text(changes, "id"));
            if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
            for (String field : new String[]{"userCostTag", "userCostTagId", "costTagImg", "feeFlag", "remark", "attachmentUrl"}) {
                if (changes.has(field)) invoice.add(field, changes.get(field));
            }
            touch(call, invoice);
            return new Answer(StubServer.OK, "修改成功", null);
        });

        // The result of a check on the tax bureau's page.
        server.route("POST", "/api/v8/invoice/updateInvoiceValidState", call -> {
            JsonObject invoice = find(folder(call), "id", call.str("id"));
            if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
            invoice.addProperty("validState", call.integer(0, "validState"));
            invoice.addProperty("validDate", String.valueOf(System.currentTimeMillis()));
            touch(call, invoice);
            checked(AccountRoutes.user(store, call), invoice, call.integer(0, "validState") == 1);
            return null;
        });

        // ------------------------------------------------------------ OCR
        // The picture is the object uploaded just before, named by its key.
        server.route("POST", "/pubsvr-wbz/ocr/ocr", call -> {
            AccountRoutes.user(store, call);
            Store.StoredObject picture = store.objects.get(call.str("key"));
            String text = picture == null ? null : readQrCode(picture.bytes);
            if (text == null) throw new Fail(OCR_FAILED, "识别失败，请重新拍摄");
            JsonObject ocr = new JsonObject();
            String[] fields = text.split(",", -1);
            if (fields.length >= 7 && fields[0].equals("01")) {
                String category = category(fields[2]);
                ocr.addProperty("ocrType", ocrType(category));
                ocr.addProperty("invoiceCategory", category);
                JsonArray items = new JsonArray();
                items.add(item("invoice_code", "发票代码", "String", fields[2], "(10/12)"));
                items.add(item("invoice_no", "发票号码", "String", fields[3], "8"));
                items.add(item("invoice_date", "开票日期", "Date", date(fields[5]), ""));
                items.add(item("invoice_summary", "金额", "Number", fields[4], "12.2"));
                items.add(item("invoice_vCode", "校验码", "String", fields[6], ""));
                ocr.add("items", items);
            } else {
                String type = call.str("ocrType");
                if (!TICKETS.containsKey(type)) throw new Fail(OCR_FAILED, "识别失败，请重新拍摄");
                Map<String, String> values = new HashMap<>();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
                ocr.addProperty("ocrType", type);
                JsonArray items = new JsonArray();
                items.add(item("date", "日期", "Date", values.getOrDefault("date", ""), ""));
                for (String[] field : TICKETS.get(type)) {
                    items.add(item(field[0], field[1], field[2], values.getOrDefault(field[0], ""), field[3]));
                }
                items.add(item("money", "金额", "Number", values.getOrDefault("money", ""), "8.2"));
                JsonObject feeTag = item("fee_tag", "费用类型", "fee_tag", "", "");
                feeTag.addProperty("feeTagOrRemark", 1);
                feeTag.addProperty("essential", false);
                items.add(feeTag);
                JsonObject remark = item("remark", "备注", "String", "", "50");
                remark.addProperty("feeTagOrRemark", 2);
                remark.addProperty("essential", false);
                items.add(remark);
                ocr.add("items", items);
            }
            ocr.addProperty("imageUrl", call.str("url"));
            ocr.addProperty("imageKey", call.str("key"));
            ocr.addProperty("imageETag", call.str("etag"));
            return ocr;
        });

        // A VAT invoice read by OCR goes into the folder unchecked (data.external); any other
        // ticket is kept as read, with its fee tag and remark.
        server.route("POST", "/pubsvr-wbz/ocr/createInvoiceTicket", call -> {
            JsonObject ticket = body(call);
            if (isTax(text(ticket, "ocrType"))) {
                JsonObject invoice = new JsonObject();
                String[][] keys = {{"invoice_code", "invoiceCode"}, {"invoice_no", "invoiceNo"}, {"invoice_date", "invoiceDate"},
                        {"invoice_summary", "invoiceAmount"}, {"invoice_vCode", "vCode"}};
                for (JsonElement element : ticket.getAsJsonArray("items")) {
                    for (String[] key : keys) {
                        if (key[0].equals(text(element.getAsJsonObject(), "key"))) invoice.add(key[1], element.getAsJsonObject().get("value"));
                    }
                }
                for (String field : new String[]{"userCostTag", "userCostTagId", "costTagImg", "feeFlag", "remark"}) {
                    if (ticket.has(field)) invoice.add(field, ticket.get(field));
                }
                invoice.addProperty("attachmentUrl", text(ticket, "imageUrl"));
                invoice.addProperty("sourceType", 6);
                JsonArray external = new JsonArray();
                external.add(save(call, invoice, 0));
                ticket.add("external", external);
                return new Answer(StubServer.OK, "保存成功", ticket);
            }
            ticket.addProperty("ocrUUID", UUID.randomUUID().toString());
            ticket.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            keepTicket(call, ticket, null);
            return new Answer(StubServer.OK, "保存成功", withFeeItems(ticket));
        });

        server.route("POST", "/pubsvr-wbz/ocr/updateInvoiceTicket", call -> {
            JsonObject ticket = body(call);
            JsonObject row = find(folder(call), "ocrUUID", text(ticket, "ocrUUID"));
            if (row == null) throw new Fail(StubServer.BAD_REQUEST, "票据不存在");
            JsonObject old = tickets.get(text(ticket, "ocrUUID"));
            ticket.addProperty("createTime", text(old, "createTime"));
            keepTicket(call, ticket, row);
            return new Answer(StubServer.OK, "修改成功", withFeeItems(ticket));
        });

        server.route("POST", "/pubsvr-wbz/ocr/getInvoiceTicketInfo", call -> {
            JsonObject row = find(folder(call), "ocrUUID", call.str("id"));
            if (row == null) throw new Fail(StubServer.BAD_REQUEST, "票据不存在");
            return withFeeItems(tickets.get(call.str("id")));
        });

        // ------------------------------------------------------------ entries for a report
        // The account-book entries (BillRoutes) of the invoices chosen; a report is made of them.
        server.route("POST", "/api/v8/invoice/addInvoiceToMongoDBWBX", call -> {
            List<JsonObject> folder = folder(call);
            JsonObject briefIds = new JsonObject();
            briefIds.add("invoiceResponses", new JsonArray());
            for (JsonElement element : body(call).getAsJsonArray("invoiceResponses")) {
                JsonObject invoice = row(folder, element.getAsJsonObject());
                if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
                touch(call, invoice);
                if (!has(invoice, "briefId")) throw new Fail(StubServer.BAD_REQUEST, "请先为发票选择费用类型");
                JsonObject briefId = new JsonObject();
                briefId.addProperty("briefId", text(invoice, "briefId"));
                briefIds.getAsJsonArray("invoiceResponses").add(briefId);
            }
            return ask(call, "/api/v8/invoice/findMongoDBWBXBrief", briefIds).get("data");
        });

        // ------------------------------------------------------------ PDF and mail
        // One page per invoice; the file and the page images are stored objects, served by url.
        server.route("POST", "/api/v8/pdf/createPDFByInvoices", call -> {
            List<JsonObject> folder = folder(call);
            List<List<String>> pages = new ArrayList<>();
            for (JsonElement id : body(call).getAsJsonArray("ids")) {
                JsonObject invoice = find(folder, "id", id.getAsString());
                if (invoice == null) invoice = find(folder, "ocrUUID", id.getAsString());
                if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
                pages.add(lines(invoice));
            }
            if (pages.isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请选择发票");
            String name = "pdf/" + UUID.randomUUID();
            Map<String, Object> pdf = new LinkedHashMap<>();
            pdf.put("pdfFile", keep(call, name + ".pdf", "application/pdf", pdf(pages)));
            List<String> pngs = new ArrayList<>();
            for (int i = 0; i < pages.size(); i++) {
                pngs.add(keep(call, name + "-" + (i + 1) + ".png", "image/png", png(pages.get(i))));
            }
            pdf.put("pdfPngs", pngs);
            return pdf;
        });

        // Mails a PDF this server made (its url) to the addresses given: sendEmails and pdf from the
        // PDF preview, or one email and the report (billAccountUuid) whose PDF BillRoutes makes.
        server.route("POST", "/api/v8/invoice/checkAndUpdateInvoiceApplyStatusWBX", call -> {
            User user = AccountRoutes.user(store, call);
            JsonObject req = body(call);
            List<String> to = new ArrayList<>();
            if (req.has("sendEmails")) {
                for (JsonElement email : req.getAsJsonArray("sendEmails")) to.add(email.getAsString());
            }
            if (!call.str("email").isEmpty()) to.add(call.str("email"));
            if (to.isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请输入邮箱");
            String url = text(req, "pdf");
            if (url.isEmpty() && !call.str("billAccountUuid").isEmpty()) {
                JsonObject report = ask(call, "GET", "/api/v8/pdf/turnToPdfAndImg", "applyId=" + call.str("billAccountUuid"), null);
                if (report.get("code").getAsInt() != StubServer.OK) throw new Fail(report.get("code").getAsInt(), text(report, "message"));
                url = text(report.getAsJsonObject("data"), "pdfFile");
            }
            String key = url.contains("/" + OssRoutes.BUCKET + "/") ? url.substring(url.indexOf("/" + OssRoutes.BUCKET + "/") + OssRoutes.BUCKET.length() + 2) : "";
            if (!store.objects.containsKey(key)) throw new Fail(StubServer.BAD_REQUEST, "PDF文件不存在");
            Store.Mail mail = new Store.Mail();
            mail.to = to;
            boolean report = !call.str("_id", "billAccountUuid").isEmpty();
            mail.subject = report ? "报销单PDF" : "发票PDF";
            mail.text = (user.name == null ? user.tel : user.name) + (report ? "发送给您的报销单" : "发送给您的发票") + "，请查收附件。";
            mail.attachment = url;
            // The mail is only added to Store.mails and printed to standard output; no message
            // leaves this server.
            store.mails.add(mail);
            System.out.println("[Mail to " + to + "] " + mail.subject + " " + url);
            return new Answer(StubServer.OK, "发送成功", null);
        });

        // Reimbursing by e-mail (dataList: the invoices by id or ocrUUID; sendEmail: the address, or
        // empty for no mail): those in no report (apply status 0 or 8) become submitted (1) and are
        // mailed as one PDF; the others stay and come back as the failures.
        server.route("POST", "/api/v8/invoice/checkAndUpdateInvoiceApplyStatus", call -> {
            List<JsonObject> folder = folder(call);
            JsonObject req = body(call);
            JsonArray failed = new JsonArray();
            JsonObject ids = new JsonObject();
            ids.add("ids", new JsonArray());
            for (JsonElement element : req.getAsJsonArray("dataList")) {
                JsonObject invoice = row(folder, element.getAsJsonObject());
                if (invoice == null) throw new Fail(StubServer.BAD_REQUEST, "发票不存在");
                int status = (int) number(invoice, "applyStatus", 0);
                if (status != 0 && status != 8) {
                    failed.add(invoice);
                    continue;
                }
                invoice.addProperty("applyStatus", 1);
                ids.getAsJsonArray("ids").add(text(invoice, "id"));
            }
            if (!text(req, "sendEmail").isEmpty() && ids.getAsJsonArray("ids").size() > 0) {
                JsonObject mail = new JsonObject();
                mail.add("sendEmails", new JsonArray());
                mail.getAsJsonArray("sendEmails").add(text(req, "sendEmail"));
                mail.addProperty("pdf", text(ask(call, "/api/v8/pdf/createPDFByInvoices", ids).getAsJsonObject("data"), "pdfFile"));
                ask(call, "/api/v8/invoice/checkAndUpdateInvoiceApplyStatusWBX", mail);
            }
            return new Answer(StubServer.OK, "提交成功", failed);
        });

        // ------------------------------------------------------------ import
        // The Alipay SDK hands the app an invoice token; the server would fetch the invoices with it.
        server.route("GET", "/api/v8/alipay/setInvoiceStatus", call -> {
            AccountRoutes.user(store, call);
            call.need("授权失败", "invoiceToken");
            return new Answer(StubServer.OK, "授权成功，发票将自动导入", null);
        });

        // The ticket WeChat's card package is opened with.
        server.route("POST", "/api/v8/ticket/getWXTicket/*", call -> {
            AccountRoutes.user(store, call);
            Map<String, Object> ticket = new LinkedHashMap<>();
            // The ticket is a random hex string made here rather than one obtained from WeChat.
            ticket.put("ticket", UUID.randomUUID().toString().replace("-", ""));
            return ticket;
        });

        // ------------------------------------------------------------ remark tags
        server.route("POST", "/api/v8/userCostTag/queryAllCostTagForPublic", call -> publicTags);

        server.route("POST", "/api/v8/userCostTag/queryAllCostTagForPrivate", call -> privateTags(call));

        server.route("POST", "/api/v8/userCostTag/addCostTagForPrivate", call -> {
            String name = call.need("请输入标签名称", "name");
            List<JsonObject> tags = privateTags(call);
            if (find(tags, "name", name) != null) throw new Fail(StubServer.BAD_REQUEST, "标签已存在");
            JsonObject tag = new JsonObject();
            tag.addProperty("id", nextId++);
            tag.addProperty("name", name);
            tag.addProperty("available", 1);
            tags.add(tag);
            return tag;
        });

        server.route("POST", "/api/v8/userCostTag/deleteUserCostTag/*", call -> {
            List<JsonObject> tags = privateTags(call);
            JsonObject tag = find(tags, "id", call.rest);
            if (tag == null) throw new Fail(StubServer.BAD_REQUEST, "标签不存在");
            tags.remove(tag);
            return new Answer(StubServer.OK, "删除成功", null);
        });
    }

    // ---------------------------------------------------------------- the store

    private List<JsonObject> folder(Call call) {
        User user = AccountRoutes.user(store, call);
        if (!folders.containsKey(user.id)) folders.put(user.id, new ArrayList<JsonObject>());
        return folders.get(user.id);
    }

    private Set<String> genuine(User user) {
        if (!genuine.containsKey(user.id)) genuine.put(user.id, new HashSet<String>());
        return genuine.get(user.id);
    }

    private List<JsonObject> privateTags(Call call) {
        User user = AccountRoutes.user(store, call);
        if (!privateTags.containsKey(user.id)) privateTags.put(user.id, new ArrayList<JsonObject>());
        return privateTags.get(user.id);
    }

    /**
     * Puts a VAT invoice in the folder, or updates the one there with the same code and number. It
     * counts as checked only if this user's check found it genuine.
     */
    private JsonObject save(Call call, JsonObject invoice, int applyStatus) {
        List<JsonObject> folder = folder(call);
        String code = text(invoice, "invoiceCode");
        String no = text(invoice, "invoiceNo");
        JsonObject saved = null;
        for (JsonObject candidate : folder) {
            if (code.equals(text(candidate, "invoiceCode")) && no.equals(text(candidate, "invoiceNo"))) saved = candidate;
        }
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("id", String.valueOf(nextId++));
            saved.addProperty("createOn", String.valueOf(System.currentTimeMillis()));
            saved.addProperty("applyStatus", applyStatus);
            folder.add(saved);
        }
        for (Map.Entry<String, JsonElement> field : invoice.entrySet()) {
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) saved.add(field.getKey(), field.getValue());
        }
        String category = category(code);
        boolean checked = genuine(AccountRoutes.user(store, call)).contains(code + "/" + no);
        saved.addProperty("invoiceCategory", category);
        saved.addProperty("ocrType", ocrType(category));
        saved.addProperty("invoiceDate", date(text(saved, "invoiceDate")));
        saved.addProperty("validState", checked ? 1 : 0);
        if (checked) {
            for (JsonElement element : issued) {
                JsonObject record = element.getAsJsonObject();
                if (code.equals(text(record, "invoiceCode")) && no.equals(text(record, "invoiceNo"))) {
                    for (Map.Entry<String, JsonElement> field : record.entrySet()) saved.add(field.getKey(), field.getValue());
                }
            }
            if (!saved.has("validDate")) saved.addProperty("validDate", String.valueOf(System.currentTimeMillis()));
        }
        saved.addProperty("content", text(saved, "salerName"));
        touch(call, saved);
        return saved;
    }

    /**
     * Keeps a ticket (OCRInvoice) and the folder row that stands for it; row is null for a new one.
     * The fee tag and remark rows among the items become the ticket's fields: on an update (the
     * edit screen shows them) always, on a new ticket (its fields set on AdditionalInfo) where the
     * field is empty.
     */
    private void keepTicket(Call call, JsonObject ticket, JsonObject row) {
        JsonArray items = new JsonArray();
        for (JsonElement element : ticket.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            int kind = (int) number(item, "feeTagOrRemark", 0);
            if (kind == 1 && (row != null || !has(ticket, "userCostTag"))) {
                ticket.add("userCostTag", item.get("value"));
                if (item.has("userCostTagId")) ticket.add("userCostTagId", item.get("userCostTagId"));
                if (item.has("feeFlag")) ticket.add("feeFlag", item.get("feeFlag"));
            } else if (kind == 2 && (row != null || !has(ticket, "remark"))) {
                ticket.add("remark", item.get("value"));
            } else if (kind == 0) {
                items.add(item);
            }
        }
        ticket.add("items", items);
        String money = "";
        String date = "";
        for (JsonElement element : items) {
            if ("money".equals(text(element.getAsJsonObject(), "key"))) money = text(element.getAsJsonObject(), "value");
            if ("Date".equals(text(element.getAsJsonObject(), "type"))) date = text(element.getAsJsonObject(), "value");
        }
        ticket.addProperty("summaryMoney", money);
        ticket.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", String.valueOf(nextId++));
            row.addProperty("ocrUUID", text(ticket, "ocrUUID"));
            row.addProperty("createOn", text(ticket, "createTime"));
            row.addProperty("applyStatus", 0);
            row.addProperty("validState", 0);
            row.addProperty("sourceType", 6);
            folder(call).add(row);
        }
        ticket.addProperty("id", text(row, "id"));
        ticket.addProperty("applyStatus", (int) number(row, "applyStatus", 0));
        row.addProperty("ocrType", text(ticket, "ocrType"));
        row.addProperty("invoiceDate", date(date));
        if (!money.isEmpty()) {
            row.addProperty("invoiceAmount", Double.parseDouble(money));
            row.addProperty("invoiceSummaryAmount", Double.parseDouble(money));
        }
        for (String field : new String[]{"userCostTag", "userCostTagId", "costTagImg", "feeFlag", "remark"}) {
            if (ticket.has(field)) row.add(field, ticket.get(field));
        }
        row.addProperty("content", text(ticket, "remark"));
        row.addProperty("attachmentUrl", text(ticket, "imageUrl"));
        touch(call, row);
        tickets.put(text(ticket, "ocrUUID"), ticket);
        ticket.addProperty("briefId", text(row, "briefId"));
    }

    /** A ticket's items as the app edits them: its own fields, then the fee tag and the remark. */
    private static JsonObject withFeeItems(JsonObject ticket) {
        JsonObject copy = ticket.deepCopy();
        JsonArray items = copy.getAsJsonArray("items");
        JsonObject feeTag = item("fee_tag", "费用类型", "fee_tag", text(ticket, "userCostTag"), "");
        feeTag.addProperty("feeTagOrRemark", 1);
        feeTag.addProperty("essential", false);
        if (ticket.has("userCostTagId")) feeTag.add("userCostTagId", ticket.get("userCostTagId"));
        if (ticket.has("feeFlag")) feeTag.add("feeFlag", ticket.get("feeFlag"));
        items.add(feeTag);
        JsonObject remark = item("remark", "备注", "String", text(ticket, "remark"), "50");
        remark.addProperty("feeTagOrRemark", 2);
        remark.addProperty("essential", false);
        items.add(remark);
        return copy;
    }

    /**
     * Marks a folder row changed and brings its account-book entry (kept by BillRoutes, its uuid
     * being the row's briefId) up to date. Only a row with a fee tag and an amount has an entry; one
     * already in a report stays as it is.
     */
    private void touch(Call call, JsonObject invoice) {
        invoice.addProperty("updateOn", String.valueOf(System.currentTimeMillis()));
        double money = number(invoice, "invoiceSummaryAmount", 0) > 0 ? number(invoice, "invoiceSummaryAmount", 0) : number(invoice, "invoiceAmount", 0);
        if (!has(invoice, "userCostTag") || money <= 0) return;
        JsonObject entry = new JsonObject();
        entry.addProperty("money", money);
        entry.addProperty("applyMoney", money);
        entry.addProperty("company", text(invoice, "salerName"));
        entry.addProperty("invoiceDate", text(invoice, "invoiceDate"));
        entry.addProperty("invoiceType", text(invoice, "ocrType"));
        entry.addProperty("ocrType", text(invoice, "ocrType"));
        entry.addProperty("ocrUUID", text(invoice, "ocrUUID"));
        entry.addProperty("externalUUID", text(invoice, "id"));
        entry.addProperty("validState", (int) number(invoice, "validState", 0));
        entry.addProperty("validDate", text(invoice, "validDate"));
        entry.addProperty("costTag", text(invoice, "userCostTag"));
        if (invoice.has("userCostTagId")) entry.add("costTagId", invoice.get("userCostTagId"));
        entry.addProperty("costTagImg", text(invoice, "costTagImg"));
        entry.addProperty("feeFlag", (int) number(invoice, "feeFlag", 0));
        entry.addProperty("remark", text(invoice, "remark"));
        if (has(invoice, "briefId")) {
            entry.addProperty("uuid", text(invoice, "briefId"));
            ask(call, "/pubsvr-wbz/imburse/updateExpressRecord", entry);
        } else {
            JsonObject answer = ask(call, "/pubsvr-wbz/imburse/addExpressRecord", entry);
            if (answer.get("code").getAsInt() == StubServer.OK) invoice.addProperty("briefId", text(answer.getAsJsonObject("data"), "uuid"));
        }
    }

    /** Calls another route of this server as the same user; gives its envelope. */
    private JsonObject ask(Call call, String path, JsonObject body) {
        return ask(call, "POST", path, null, body);
    }

    private JsonObject ask(Call call, String method, String path, String query, JsonObject body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call(method, path, query, headers,
                body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8), call.base));
        return new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The folder row a delete or report request names: a VAT invoice by id, a ticket by ocrUUID. */
    private static JsonObject row(List<JsonObject> folder, JsonObject named) {
        JsonObject invoice = text(named, "id").isEmpty() ? null : find(folder, "id", text(named, "id"));
        return invoice != null || text(named, "ocrUUID").isEmpty() ? invoice : find(folder, "ocrUUID", text(named, "ocrUUID"));
    }

    /** The folder's search and filter (ReqInvoiceList): keyword, amount, type, date, apply status, fee tag. */
    private static boolean matches(JsonObject invoice, JsonObject req) {
        String keyword = text(req, "keyWord").toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) {
            boolean found = false;
            for (String field : new String[]{"invoiceCode", "invoiceNo", "salerName", "buyerName", "content", "remark", "userCostTag"}) {
                found |= text(invoice, field).toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (!found) return false;
        }
        double amount = number(invoice, "invoiceSummaryAmount", 0) > 0 ? number(invoice, "invoiceSummaryAmount", 0) : number(invoice, "invoiceAmount", 0);
        if (has(req, "minAmount") && amount < number(req, "minAmount", 0)) return false;
        if (has(req, "maxAmount") && amount > number(req, "maxAmount", 0)) return false;
        String date = text(invoice, "invoiceDate");
        if (has(req, "minDate") && date.compareTo(date(text(req, "minDate"))) < 0) return false;
        if (has(req, "maxDate") && date.compareTo(date(text(req, "maxDate"))) > 0) return false;
        return among(req, "invoiceCategorys", text(invoice, "invoiceCategory"))
                && among(req, "applyStatus", String.valueOf((int) number(invoice, "applyStatus", 0)))
                && among(req, "costTags", String.valueOf((int) number(invoice, "userCostTagId", 0)));
    }

    /** True when the request's list is absent or empty, or holds the value. */
    private static boolean among(JsonObject req, String list, String value) {
        if (!req.has(list) || !req.get(list).isJsonArray() || req.getAsJsonArray(list).size() == 0) return true;
        for (JsonElement element : req.getAsJsonArray(list)) {
            if (element.getAsString().equals(value) || (element.getAsJsonPrimitive().isNumber() && element.getAsDouble() == Double.parseDouble(value))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- invoices

    /** Category by invoice code, as printed: 10 special, 20 normal, 30 electronic, 60 roll. */
    static String category(String code) {
        if (code.length() == 10 && (code.charAt(7) == '1' || code.charAt(7) == '5')) return "10";
        if (code.length() == 12 && code.endsWith("11")) return "30";
        if (code.length() == 12 && (code.endsWith("06") || code.endsWith("07"))) return "60";
        return "20";
    }

    static String ocrType(String category) {
        switch (category) {
            case "10":
                return "invoiceSpecial";
            case "30":
                return "invoiceEleNormal";
            case "60":
                return "rolling";
            default:
                return "invoiceNormal";
        }
    }

    private static boolean isTax(String ocrType) {
        return ocrType.equals("invoiceSpecial") || ocrType.equals("invoiceNormal") || ocrType.equals("invoiceEleNormal")
                || ocrType.equals("rolling");
    }

    /** A date as yyyy-MM-dd, from that, yyyyMMdd or a millisecond time. */
    static String date(String value) {
        if (value.matches("\\d{8}")) return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6);
        if (value.matches("\\d{9,}")) return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(value)));
        return value;
    }

    private static JsonObject item(String key, String title, String type, String value, String length) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("value", value);
        item.addProperty("essential", true);
        item.addProperty("length", length);
        return item;
    }

    /** The text of the QR code in a picture, or null when there is none it can read. */
    static String readQrCode(byte[] picture) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return null;
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException | IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- PDF

    private static List<String> lines(JsonObject invoice) {
        List<String> lines = new ArrayList<>();
        lines.add("Type: " + text(invoice, "ocrType"));
        if (!text(invoice, "invoiceCode").isEmpty()) lines.add("Invoice code: " + text(invoice, "invoiceCode"));
        if (!text(invoice, "invoiceNo").isEmpty()) lines.add("Invoice number: " + text(invoice, "invoiceNo"));
        lines.add("Date: " + text(invoice, "invoiceDate"));
        lines.add(String.format(Locale.ROOT, "Amount: %.2f", number(invoice, "invoiceAmount", 0)));
        if (has(invoice, "taxAmount")) lines.add(String.format(Locale.ROOT, "Tax: %.2f", number(invoice, "taxAmount", 0)));
        if (has(invoice, "invoiceSummaryAmount")) lines.add(String.format(Locale.ROOT, "Total: %.2f", number(invoice, "invoiceSummaryAmount", 0)));
        if (!text(invoice, "salerTaxCode").isEmpty()) lines.add("Seller tax code: " + text(invoice, "salerTaxCode"));
        return lines;
    }

    /** A PDF with one A4 page of text lines per invoice (Helvetica, so ASCII only). */
    static byte[] pdf(List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 770 Td 20 TL\n");
            for (String line : pages.get(i)) {
                text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A page of the PDF drawn as a PNG picture. */
    static byte[] png(List<String> lines) throws IOException {
        BufferedImage image = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 72, 72 + 20 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Stores bytes as an object and gives the url it is served at. */
    private String keep(Call call, String key, String contentType, byte[] bytes) {
        Store.StoredObject object = new Store.StoredObject();
        object.contentType = contentType;
        object.bytes = bytes;
        object.etag = UUID.randomUUID().toString();
        store.objects.put(key, object);
        return call.base + "/" + OssRoutes.BUCKET + "/" + key;
    }

    /** A refused check; the folder's invoice it named, if any, gets a message. */
    private Fail refused(User user, JsonObject saved, String reason) {
        if (saved != null) checked(user, saved, false);
        return new Fail(INVALID_INVOICE, reason);
    }

    /**
     * Tells the owner how the check of an invoice in their folder went (MessageRoutes): 60 passed,
     * opening its detail; 61 refused, opening the check form with its fields.
     */
    private void checked(User user, JsonObject invoice, boolean genuine) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (String field : new String[]{"id", "invoiceCode", "invoiceNo", "invoiceDate", "invoiceAmount", "vCode", "attachmentUrl", "sourceType"}) {
            params.put(field, invoice.get(field));
        }
        MessageRoutes.add(server, user.id, genuine ? 60 : 61, "发票查验", "发票 " + text(invoice, "invoiceNo") + (genuine ? " 查验通过" : " 查验未通过"), params);
    }

    // ---------------------------------------------------------------- JSON

    private static JsonObject body(Call call) {
        return call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject object, String field) {
        if (object == null || !object.has(field) || object.get(field).isJsonNull()) return "";
        JsonElement value = object.get(field);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static boolean has(JsonObject object, String field) {
        return !text(object, field).isEmpty();
    }

    static double number(JsonObject object, String field, double otherwise) {
        String value = text(object, field);
        try {
            return value.isEmpty() ? otherwise : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject object : list) {
            if (!value.isEmpty() && value.equals(text(object, field))) return object;
        }
        return null;
    }
}
