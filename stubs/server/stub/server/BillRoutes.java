/*
 * Holds the account book and expense reports in the maps of one BillRoutes instance built in
 * register. Entries and reports are keyed by uuid, and each apply code maps to the report it was
 * issued for. An entry points at its report and takes its status from it, or -1 when it has none.
 * For that reason fillReport unlinks the old entries before linking the chosen ones, and deleting
 * a report unlinks its entries first. Approvers are tracked in the pending set and in flow nodes,
 * and visibleReport, getImburseRecord and decided use both to decide who may see a report.
 * Approver checks are keyed by the two user ids joined with a slash. Notices go out through
 * MessageRoutes.add, and generated PDFs, page images and covers are kept in store.objects and
 * served under the OssRoutes bucket path.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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
 * The account book and expense reports. Quick entries (express records) are kept per user and
 * listed by day. A report ("imburse record") is made from a user's free entries, saved as a draft
 * (0), submitted (6, in approval: preApply hands out an apply code that the creator shares; whoever
 * else opens the report by that code becomes an approver of it), approved (the report stays in
 * approval and may be forwarded) or rejected (7) with a reason, revoked (8), restarted, finished
 * (9). Entries take the status of their report, -1 while in none. Also the comments on a report,
 * the report as a PDF, the report covers, the approver check (checkApproval and its calls) and the
 * home page's sum paid out this month.
 * The report's QR is the mini-program code ECardRoutes serves (getWbzQrcode).
 */
final class BillRoutes {

    static final int GONE = 12005;
    static final int APPROVAL_NONE = 10200;
    static final int APPROVAL_PENDING = 10300;
    static final int APPROVAL_DONE = 10400;

    static class Entry {
        User owner;
        JsonObject data;
        Report report;
    }

    static class Report {
        String uuid;
        User creator;
        JsonObject fields;
        List<Entry> entries = new ArrayList<>();
        int status;
        String sheetNumber;
        String applyCode;
        long createTime;
        long updateTime;
        List<Map<String, Object>> flow = new ArrayList<>();
        /** Users who opened the report by an apply code and have not decided yet. */
        Set<User> pending = new LinkedHashSet<>();
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    /** A check of an approver's identity asked by one user (approveId) about another (beapproveId). */
    static class Approval {
        String id;
        String approveId;
        String beapproveId;
        int status;
        String company;
    }

    final Store store;
    final Map<String, Entry> entries = new LinkedHashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final Map<String, Report> codes = new LinkedHashMap<>();
    final Map<String, Approval> approvals = new LinkedHashMap<>();
    /** Each user's chosen cover: {id, gBaseImg, yBaseImg}. */
    final Map<User, Map<String, Object>> covers = new LinkedHashMap<>();
    final List<Map<String, Object>> systemCovers = new ArrayList<>();

    private BillRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        final BillRoutes bills = new BillRoutes(server.store);
        final Store store = server.store;

        // ---- quick entries (account book) ----
        server.route("POST", "/pubsvr-wbz/imburse/addExpressRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Entry entry = new Entry();
            entry.owner = user;
            entry.data = new JsonObject();
            bills.fill(entry, call);
            entry.data.addProperty("uuid", UUID.randomUUID().toString());
            bills.entries.put(entry.data.get("uuid").getAsString(), entry);
            return bills.entryJson(entry);
        });

        server.route("POST", "/pubsvr-wbz/imburse/updateExpressRecord", call -> {
            Entry entry = bills.ownEntry(call);
            if (entry.report != null && !editable(entry.report.status)) throw new Fail(StubServer.BAD_REQUEST, "该记账已在报销中，不能修改");
            bills.fill(entry, call);
            return bills.entryJson(entry);
        });

        server.route("POST", "/pubsvr-wbz/imburse/deleteExpressRecord", call -> {
            Entry entry = bills.ownEntry(call);
            if (entry.report != null) {
                if (!editable(entry.report.status)) throw new Fail(StubServer.BAD_REQUEST, "该记账已在报销中，不能删除");
                entry.report.entries.remove(entry);
            }
            bills.entries.remove(entry.data.get("uuid").getAsString());
            return new Answer(StubServer.OK, "删除成功", null);
        });

        // The entries of one day, with their sum.
        server.route("POST", "/api/v8/wbz/accountBookDate", call -> {
            User user = AccountRoutes.user(store, call);
            String day = call.need("请选择日期", "targetDate");
            List<Object> content = new ArrayList<>();
            double sum = 0;
            for (Entry entry : bills.entries.values()) {
                if (entry.owner == user && day.equals(str(entry.data, "invoiceDate"))) {
                    content.add(bills.entryJson(entry));
                    sum += money(entry.data);
                }
            }
            Map<String, Object> page = page(content, call.integer(1, "page"), call.integer(10, "pageSize"));
            page.put("applyMoneySum", String.format(Locale.US, "%.2f", sum));
            return page;
        });

        // The home page's sum paid out to the user this month: their reports finished (9) this month.
        server.route("GET", "/api/v8/wbz/homeTemplateDate", call -> {
            User user = AccountRoutes.user(store, call);
            SimpleDateFormat month = new SimpleDateFormat("yyyyMM", Locale.US);
            double sum = 0;
            for (Report report : bills.reports.values()) {
                if (report.creator == user && report.status == 9
                        && month.format(report.updateTime).equals(month.format(System.currentTimeMillis()))) sum += bills.total(report);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("applyMoneySum", String.format(Locale.US, "%.2f", sum));
            return data;
        });

        // Entries a report may take: the free ones, and those already in the report (ids).
        server.route("POST", "/api/v8/wbz/accountBookDateList", call -> {
            User user = AccountRoutes.user(store, call);
            Set<String> ids = strings(call.json, "ids");
            String word = call.str("keyWord");
            List<Object> content = new ArrayList<>();
            for (Entry entry : bills.entries.values()) {
                if (entry.owner != user) continue;
                String uuid = entry.data.get("uuid").getAsString();
                if (!ids.contains(uuid) && !selectable(status(entry))) continue;
                if (!word.isEmpty() && !(str(entry.data, "remark") + str(entry.data, "costTag")).contains(word)) continue;
                content.add(bills.entryJson(entry));
            }
            return page(content, call.integer(1, "page"), call.integer(10, "pageSize"));
        });

        // An entry by its brief id (entries made from an OCR ticket) or by its own uuid.
        server.route("POST", "/api/v8/invoice/findMongoDBWBXBrief", call -> {
            User user = AccountRoutes.user(store, call);
            Set<String> briefIds = new LinkedHashSet<>();
            if (call.json != null && call.json.getAsJsonObject().has("invoiceResponses")) {
                for (JsonElement item : call.json.getAsJsonObject().getAsJsonArray("invoiceResponses")) {
                    briefIds.add(str(item.getAsJsonObject(), "briefId"));
                }
            }
            List<Object> found = new ArrayList<>();
            for (Entry entry : bills.entries.values()) {
                if (entry.owner == user && (briefIds.contains(str(entry.data, "briefId")) || briefIds.contains(str(entry.data, "uuid")))) {
                    found.add(bills.entryJson(entry));
                }
            }
            return found;
        });

        // ---- reports ----
        server.route("POST", "/pubsvr-wbz/imburse/addImburseRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = new Report();
            report.uuid = UUID.randomUUID().toString();
            report.creator = user;
            report.createTime = System.currentTimeMillis();
            report.sheetNumber = "BX" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(report.createTime) + store.nextId();
            bills.fillReport(report, call);
            bills.reports.put(report.uuid, report);
            return bills.detailJson(report, user);
        });

        server.route("POST", "/pubsvr-wbz/imburse/updateImburseRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.ownReport(user, call.str("uuid"));
            if (!editable(report.status)) throw new Fail(StubServer.BAD_REQUEST, "报销单审批中，不能修改");
            bills.fillReport(report, call);
            return bills.detailJson(report, user);
        });

        // By apply code or uuid. Opening a report in approval by its code, as anyone but its
        // creator, makes the caller one of its approvers.
        server.route("POST", "/pubsvr-wbz/imburse/getImburseRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.codes.get(call.str("applyCode"));
            if (report != null && !bills.reports.containsKey(report.uuid)) report = null;
            if (report == null) {
                report = bills.reports.get(call.str("uuid"));
                if (report != null && report.creator != user && !report.pending.contains(user) && !decided(report, user)) report = null;
            }
            if (report == null) throw new Fail(GONE, "该报销单已删除");
            if (report.status == 6 && report.creator != user && !decided(report, user) && report.pending.add(user)) {
                tell(server, user, 70, report, report.creator.name + " 提交的报销单 " + report.sheetNumber + " 待您审批");
            }
            return bills.detailJson(report, user);
        });

        server.route("POST", "/pubsvr-wbz/imburse/deleteImburseRecord", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.ownReport(user, call.str("uuid"));
            for (Entry entry : report.entries) entry.report = null;
            bills.reports.remove(report.uuid);
            return new Answer(StubServer.OK, "删除成功", null);
        });

        server.route("POST", "/pubsvr-wbz/imburse/getAllImburseRecords", call -> {
            User user = AccountRoutes.user(store, call);
            List<Object> rows = new ArrayList<>();
            for (Report report : bills.reports.values()) {
                if (report.creator == user && bills.matches(report, call.str("keyword"))) rows.add(bills.rowJson(report));
            }
            return page(rows, call.integer(1, "pageNum"), call.integer(10, "pageSize")).get("content");
        });

        // Reports waiting for the caller's decision, and those the caller has decided.
        server.route("POST", "/pubsvr-wbz/imburse/getAllApprovedRecords", call -> {
            User user = AccountRoutes.user(store, call);
            List<Object> rows = new ArrayList<>();
            for (Report report : bills.reports.values()) {
                if ((report.pending.contains(user) || decided(report, user)) && bills.matches(report, call.str("keyword"))) {
                    rows.add(bills.rowJson(report));
                }
            }
            return page(rows, call.integer(1, "pageNum"), call.integer(10, "pageSize")).get("content");
        });

        // The reports booked to a team (filterCode is the team id).
        server.route("POST", "/pubsvr-wbz/imburse/getTeamUsersRecords", call -> {
            AccountRoutes.user(store, call);
            List<Object> rows = new ArrayList<>();
            for (Report report : bills.reports.values()) {
                if (call.str("filterCode").equals(str(report.fields, "companyId")) && bills.matches(report, call.str("keyword"))) {
                    rows.add(bills.rowJson(report));
                }
            }
            return page(rows, call.integer(1, "pageNum"), call.integer(10, "pageSize")).get("content");
        });

        // A new apply code for the report. Asked by its creator for a draft or revoked report, it
        // submits the report; asked by an approver, it is the code to forward.
        server.route("POST", "/pubsvr-wbz/imburse/preApply", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.reports.get(call.str("uuid"));
            if (report == null) throw new Fail(GONE, "该报销单已删除");
            if (report.creator == user) {
                if (editable(report.status)) {
                    if (report.entries.isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请添加报销明细");
                    report.status = 6;
                    bills.node(report, user, 3, "");
                }
            } else if (!report.pending.contains(user) && !decided(report, user)) {
                throw new Fail(StubServer.BAD_REQUEST, "无权审批该报销单");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            bills.codes.put(code, report);
            report.applyCode = code;
            report.updateTime = System.currentTimeMillis();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", code);
            return data;
        });

        // approveOperation 1 agrees, 2 rejects; the app sends its remark as nodeId.
        server.route("POST", "/pubsvr-wbz/imburse/approve", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.codes.get(call.str("applyCode"));
            if (report == null || !bills.reports.containsKey(report.uuid)) throw new Fail(GONE, "该报销单已删除");
            if (report.status != 6 || !report.pending.contains(user)) throw new Fail(StubServer.BAD_REQUEST, "该报销单不在您的审批中");
            int operation = call.integer(0, "approveOperation");
            if (operation != 1 && operation != 2) throw new Fail(StubServer.BAD_REQUEST, "请选择同意或拒绝");
            String remark = call.str("remark", "nodeId");
            report.pending.remove(user);
            bills.node(report, user, operation, remark);
            if (operation == 2) report.status = 7;
            tell(server, report.creator, operation == 1 ? 71 : 72, report,
                    user.name + (operation == 1 ? " 同意了" : " 拒绝了") + "您的报销单 " + report.sheetNumber);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uuid", report.uuid);
            data.put("applicant", str(report.fields, "applicant"));
            data.put("sheetNumber", report.sheetNumber);
            data.put("approver", user.uuid);
            data.put("applyCode", report.applyCode);
            data.put("applyStatus", report.status);
            data.put("creator", report.creator.uuid);
            data.put("remark", remark);
            data.put("createTime", String.valueOf(System.currentTimeMillis()));
            return data;
        });

        // The creator's actions: 6 restarts a rejected report, 7 finishes the approval, 8 revokes.
        server.route("POST", "/pubsvr-wbz/imburse/changeImburseState", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.ownReport(user, call.str("uuid"));
            int action = call.integer(0, "action");
            if (action == 6 && report.status == 7) {
                report.status = 6;
                bills.node(report, user, 3, "");
            } else if (action == 7 && report.status == 6) {
                report.status = 9;
            } else if (action == 8 && report.status == 6) {
                report.status = 8;
                for (User approver : report.pending) tell(server, approver, 73, report, user.name + " 撤回了报销单 " + report.sheetNumber);
                report.pending.clear();
            } else {
                throw new Fail(StubServer.BAD_REQUEST, "报销单当前状态不能进行该操作");
            }
            report.updateTime = System.currentTimeMillis();
            return new Answer(StubServer.OK, "操作成功", null);
        });

        // ---- comments ----
        server.route("POST", "/api/v8/review/sheetAppliedReviewListAll", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.visibleReport(user, call.str("applySheet"));
            Map<String, List<Object>> byNode = new LinkedHashMap<>();
            for (Map<String, Object> comment : report.comments) {
                String node = (String) comment.get("nodeId");
                if (!byNode.containsKey(node)) byNode.put(node, new ArrayList<>());
                byNode.get(node).add(comment);
            }
            return byNode;
        });

        server.route("POST", "/api/v8/review/addSheetAppliedReview", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.visibleReport(user, call.str("applySheet"));
            String content = call.need("请输入评论内容", "content");
            User to = bills.byUuid(call.str("byReviewId"));
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", store.nextId());
            comment.put("applySheet", report.uuid);
            comment.put("nodeId", call.need("请选择评论的审批节点", "nodeId"));
            comment.put("reviewId", user.uuid);
            comment.put("reviewName", user.name);
            comment.put("reviewTel", user.tel);
            comment.put("byReviewId", to == null ? null : to.uuid);
            comment.put("byReviewName", to == null ? null : to.name);
            comment.put("byReviewTel", to == null ? null : to.tel);
            comment.put("content", content);
            comment.put("createTime", String.valueOf(System.currentTimeMillis()));
            report.comments.add(comment);
            return new Answer(StubServer.OK, "评论成功", null);
        });

        // Only the author deletes a comment.
        server.route("POST", "/api/v8/review/deleteSheetAppliedReview", call -> {
            User user = AccountRoutes.user(store, call);
            String id = call.need("请选择评论", "commentId");
            for (Report report : bills.reports.values()) {
                for (Map<String, Object> comment : report.comments) {
                    if (id.equals(comment.get("id"))) {
                        if (!user.uuid.equals(comment.get("reviewId"))) throw new Fail(StubServer.BAD_REQUEST, "只能删除自己的评论");
                        report.comments.remove(comment);
                        return new Answer(StubServer.OK, "删除成功", null);
                    }
                }
            }
            throw new Fail(StubServer.BAD_REQUEST, "评论不存在");
        });

        // ---- the report as a PDF (to preview and mail), with a picture of each page ----
        server.route("GET", "/api/v8/pdf/turnToPdfAndImg", call -> {
            User user = AccountRoutes.user(store, call);
            Report report = bills.visibleReport(user, call.need("请选择报销单", "applyId"));
            List<String> lines = new ArrayList<>();
            lines.add("Expense report " + report.sheetNumber);
            lines.add("Applicant: " + str(report.fields, "applicant"));
            lines.add("Reason: " + str(report.fields, "remark"));
            lines.add(String.format(Locale.ROOT, "Total: %.2f", bills.total(report)));
            for (Entry entry : report.entries) {
                lines.add(String.format(Locale.ROOT, "%s  %s  %.2f", str(entry.data, "invoiceDate"), str(entry.data, "costTag"), money(entry.data)));
            }
            List<List<String>> pages = new ArrayList<>();
            pages.add(lines);
            String name = "pdf/" + report.sheetNumber + "-" + UUID.randomUUID();
            Map<String, Object> pdf = new LinkedHashMap<>();
            pdf.put("pdfFile", bills.keep(call, name + ".pdf", "application/pdf", InvoiceRoutes.pdf(pages)));
            List<String> pngs = new ArrayList<>();
            pngs.add(bills.keep(call, name + "-1.png", "image/png", InvoiceRoutes.png(lines)));
            pdf.put("pdfPngs", pngs);
            return pdf;
        });

        // ---- covers ----
        server.route("GET", "/api/v8/wbz/getSystemCover", call -> {
            AccountRoutes.user(store, call);
            return bills.systemCovers(call);
        });

        // The user's cover; the first system cover until one is chosen.
        server.route("GET", "/api/v8/wbz/getUserCover", call -> {
            User user = AccountRoutes.user(store, call);
            Map<String, Object> cover = bills.covers.get(user);
            return cover != null ? cover : bills.systemCovers(call).get(0);
        });

        // A system cover by its id, or an uploaded image by its url.
        server.route("POST", "/api/v8/wbz/saveUserCover", call -> {
            User user = AccountRoutes.user(store, call);
            int id = call.integer(0, "id");
            for (Map<String, Object> cover : bills.systemCovers(call)) {
                if (id != 0 && cover.get("id").equals(id)) {
                    bills.covers.put(user, cover);
                    return new Answer(StubServer.OK, "封面设置成功", null);
                }
            }
            String url = call.need("请选择封面", "url");
            Map<String, Object> cover = new LinkedHashMap<>();
            cover.put("id", Integer.parseInt(store.nextId()) + 1000);
            cover.put("gBaseImg", url);
            cover.put("yBaseImg", url);
            cover.put("imgType", 2);
            cover.put("creater", Integer.parseInt(user.id));
            bills.covers.put(user, cover);
            return new Answer(StubServer.OK, "封面设置成功", null);
        });

        // ---- approver check: 0 not verified, 2 in progress, 1 verified ----
        server.route("POST", "/api/v8/approval/checkApproval", call -> {
            AccountRoutes.user(store, call);
            Approval approval = bills.approvals.get(call.str("approveId") + "/" + call.str("beapproveId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", approval == null ? null : approval.id);
            data.put("status", approval == null ? 0 : approval.status);
            data.put("beapproveCompany", approval == null ? bills.company(call.str("beapproveId")) : approval.company);
            int code = approval == null || approval.status == 0 ? APPROVAL_NONE : approval.status == 2 ? APPROVAL_PENDING : APPROVAL_DONE;
            return new Answer(code, "查询成功", data);
        });

        // Starts a check (approvalType 0 WeChat, 1 SMS, 2 e-mail, 3 one-key) and gives its id.
        server.route("POST", "/api/v8/approval/dealApproval", call -> {
            User user = AccountRoutes.user(store, call);
            String beapproveId = call.need("请选择审批人", "beapproveId");
            String key = user.id + "/" + beapproveId;
            Approval approval = bills.approvals.get(key);
            if (approval == null) {
                approval = new Approval();
                approval.id = store.nextId();
                approval.approveId = user.id;
                approval.beapproveId = beapproveId;
                bills.approvals.put(key, approval);
            }
            approval.company = call.str("beapproveCompany");
            approval.status = 2;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("approveId", approval.id);
            return data;
        });

        // action 1 confirms (one-key), 0 cancels, 2 leaves it in progress (shared on WeChat).
        server.route("GET", "/api/v8/approval/confirmApproval", call -> {
            User user = AccountRoutes.user(store, call);
            Approval approval = bills.approval(call.str("approveId"));
            if (approval == null || !approval.approveId.equals(user.id)) throw new Fail(StubServer.BAD_REQUEST, "认证不存在");
            int action = call.integer(-1, "action");
            if (action != 0 && action != 1 && action != 2) throw new Fail(StubServer.BAD_REQUEST, "未知的认证操作");
            approval.status = action;
            return new Answer(StubServer.OK, "操作成功", null);
        });

        // The invitation goes by SMS or e-mail; both are the server's log.
        server.route("POST", "/api/v8/approval/sendEmailOrSmsOfApproval", call -> {
            User user = AccountRoutes.user(store, call);
            Approval approval = bills.approvals.get(user.id + "/" + call.str("beapproveId"));
            if (approval == null) throw new Fail(StubServer.BAD_REQUEST, "请先发起认证");
            String email = call.str("email");
            String tel = call.str("receiveTel");
            if (email.isEmpty() && tel.isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请输入手机号或邮箱");
            System.out.println("[" + (email.isEmpty() ? "SMS to " + tel : "Mail to " + email) + "] " + user.name + " asks you to confirm your identity (check " + approval.id + ")");
            return new Answer(StubServer.OK, "发送成功", null);
        });
    }

    /** Sends a report message (MessageRoutes): it opens the report by its uuid and apply code. */
    static void tell(StubServer server, User to, int type, Report report, String text) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("applySheet", report.uuid);
        params.put("applyCode", report.applyCode);
        MessageRoutes.add(server, to.id, type, "报销通知", text, params);
    }

    // ---------------------------------------------------------------- entries

    /** Copies the entry fields sent, dropping the token; the date also gives the time stamp. */
    void fill(Entry entry, Call call) {
        for (Map.Entry<String, JsonElement> field : call.json.getAsJsonObject().entrySet()) {
            if (!field.getKey().equals("token") && !field.getKey().equals("uuid")) entry.data.add(field.getKey(), field.getValue());
        }
        if (money(entry.data) <= 0) throw new Fail(StubServer.BAD_REQUEST, "金额必须大于0");
        if (str(entry.data, "costTag").isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请选择费用类型");
        long time = day(str(entry.data, "invoiceDate"));
        entry.data.addProperty("invoiceDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time));
        entry.data.addProperty("invoiceDateTimeStamp", String.valueOf(time));
    }

    /** The start of the day a date names: yyyy-MM-dd (time after it ignored), yyyyMMdd or millis. */
    static long day(String date) {
        try {
            if (date.matches("\\d{12,}")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                return format.parse(format.format(Long.parseLong(date))).getTime();
            }
            if (date.matches("\\d{8}")) return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date).getTime();
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.length() > 10 ? date.substring(0, 10) : date).getTime();
        } catch (ParseException e) {
            throw new Fail(StubServer.BAD_REQUEST, "日期格式不正确");
        }
    }

    Entry ownEntry(Call call) {
        User user = AccountRoutes.user(store, call);
        Entry entry = entries.get(call.str("uuid"));
        if (entry == null || entry.owner != user) throw new Fail(StubServer.BAD_REQUEST, "记账不存在");
        return entry;
    }

    JsonObject entryJson(Entry entry) {
        JsonObject json = entry.data.deepCopy();
        json.addProperty("applyStatus", status(entry));
        json.addProperty("existed", true);
        return json;
    }

    static int status(Entry entry) {
        return entry.report == null ? -1 : entry.report.status;
    }

    static boolean selectable(int status) {
        return status == -1 || status == 8;
    }

    static double money(JsonObject data) {
        return data.has("applyMoney") ? data.get("applyMoney").getAsDouble() : 0;
    }

    // ---------------------------------------------------------------- reports

    static boolean editable(int status) {
        return status == 0 || status == 8;
    }

    /** Takes the report fields sent and its entries, which must be the caller's and free. */
    void fillReport(Report report, Call call) {
        JsonObject body = call.json.getAsJsonObject();
        List<Entry> chosen = new ArrayList<>();
        for (String uuid : strings(body, "invoiceList", "uuid")) {
            Entry entry = entries.get(uuid);
            if (entry == null || entry.owner != report.creator) throw new Fail(StubServer.BAD_REQUEST, "报销明细不存在");
            if (entry.report != null && entry.report != report) throw new Fail(StubServer.BAD_REQUEST, "报销明细已在其他报销单中");
            chosen.add(entry);
        }
        if (chosen.size() > 30) throw new Fail(StubServer.BAD_REQUEST, "一次报销不能大于30张");
        for (Entry entry : report.entries) entry.report = null;
        for (Entry entry : chosen) entry.report = report;
        report.entries = chosen;
        JsonObject fields = new JsonObject();
        for (String name : new String[]{"applicant", "remark", "affordMethod", "receiver", "bank", "bankAccount", "receptMessage",
                "company", "companyId", "department", "departmentId", "project", "projectId", "topicImage"}) {
            if (body.has(name)) fields.add(name, body.get(name));
        }
        if (str(fields, "applicant").isEmpty()) throw new Fail(StubServer.BAD_REQUEST, "请输入申请人");
        report.fields = fields;
        // A report reimbursed offline (imburseMode 1) is marked paid by saving it as finished (9).
        if (str(body, "imburseMode").equals("1") && str(body, "applyStatus").equals("9")) report.status = 9;
        report.updateTime = System.currentTimeMillis();
    }

    Report ownReport(User user, String uuid) {
        Report report = reports.get(uuid);
        if (report == null) throw new Fail(GONE, "该报销单已删除");
        if (report.creator != user) throw new Fail(StubServer.BAD_REQUEST, "只有创建人可以操作该报销单");
        return report;
    }

    /** A report the user made, approves or was sent. */
    Report visibleReport(User user, String uuid) {
        Report report = reports.get(uuid);
        if (report == null) throw new Fail(GONE, "该报销单已删除");
        if (report.creator != user && !report.pending.contains(user) && !decided(report, user)) throw new Fail(StubServer.BAD_REQUEST, "无权查看该报销单");
        return report;
    }

    /** True when the user has agreed to or rejected the report. */
    static boolean decided(Report report, User user) {
        for (Map<String, Object> node : report.flow) {
            if (node.get("user") == user && !node.get("applyStatus").equals(3)) return true;
        }
        return false;
    }

    /** Adds a node to the approval flow: 3 started by the creator, 1 agreed, 2 rejected. */
    void node(Report report, User user, int applyStatus, String remark) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("user", user);
        node.put("applyStatus", applyStatus);
        node.put("remark", remark);
        node.put("createTime", String.valueOf(System.currentTimeMillis()));
        report.flow.add(node);
    }

    boolean matches(Report report, String keyword) {
        return keyword.isEmpty() || (str(report.fields, "applicant") + str(report.fields, "remark") + report.sheetNumber).contains(keyword);
    }

    double total(Report report) {
        double total = 0;
        for (Entry entry : report.entries) total += money(entry.data);
        return Math.round(total * 100) / 100.0;
    }

    /** The report as BillAccountDetail, seen by the viewer (who the approver checks are about). */
    Map<String, Object> detailJson(Report report, User viewer) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uuid", report.uuid);
        detail.put("applicant", str(report.fields, "applicant"));
        detail.put("remark", str(report.fields, "remark"));
        detail.put("totalAmount", total(report));
        detail.put("createTime", String.valueOf(report.createTime));
        detail.put("updateTime", String.valueOf(report.updateTime));
        detail.put("sheetNumber", report.sheetNumber);
        detail.put("sheetUUID", report.uuid);
        detail.put("applyCode", report.applyCode);
        detail.put("applyStatus", report.status);
        detail.put("status", report.status == 0 ? 0 : 1);
        detail.put("creator", report.creator.uuid);
        detail.put("nickName", report.creator.name);
        detail.put("avatarUrl", report.creator.headUrl);
        detail.put("topicImage", str(report.fields, "topicImage"));
        Map<String, Object> receiver = new LinkedHashMap<>();
        receiver.put("affordMethod", report.fields.has("affordMethod") ? report.fields.get("affordMethod").getAsInt() : 0);
        receiver.put("receiver", str(report.fields, "receiver"));
        receiver.put("bank", str(report.fields, "bank"));
        receiver.put("bankAccount", str(report.fields, "bankAccount"));
        receiver.put("receptMessage", str(report.fields, "receptMessage"));
        detail.put("receiverInfo", receiver);
        Map<String, Object> recording = new LinkedHashMap<>();
        for (String name : new String[]{"company", "companyId", "department", "project"}) recording.put(name, str(report.fields, name));
        detail.put("recordingInfo", recording);
        List<Object> invoices = new ArrayList<>();
        for (Entry entry : report.entries) invoices.add(entryJson(entry));
        detail.put("invoiceList", invoices);
        List<Object> flow = new ArrayList<>();
        for (Map<String, Object> node : report.flow) {
            User user = (User) node.get("user");
            Approval approval = approvals.get(viewer.id + "/" + user.id);
            int verified = approval == null ? 0 : approval.status;
            Map<String, Object> approver = new LinkedHashMap<>();
            approver.put("uuid", user.uuid);
            approver.put("atpId", user.id);
            approver.put("name", user.name);
            approver.put("tel", user.tel);
            approver.put("email", user.email);
            approver.put("headUrl", user.headUrl);
            approver.put("company", user.company);
            approver.put("title", user.job);
            approver.put("verified", verified);
            Map<String, Object> approve = new LinkedHashMap<>();
            approve.put("approver", approver);
            approve.put("applicant", str(report.fields, "applicant"));
            approve.put("applyCode", report.applyCode);
            approve.put("applySheet", report.uuid);
            approve.put("applyStatus", node.get("applyStatus"));
            approve.put("status", verified);
            approve.put("remark", node.get("remark"));
            approve.put("reason", str(report.fields, "remark"));
            approve.put("createTime", node.get("createTime"));
            approve.put("sheetNumber", report.sheetNumber);
            approve.put("sheetUUID", report.uuid);
            approve.put("totalAmount", total(report));
            flow.add(approve);
        }
        detail.put("approvalFlow", flow);
        detail.put("hasRedSpot", false);
        return detail;
    }

    /** The report as a list row (RespBillAccountList), with the department, project and entries the team report reads. */
    Map<String, Object> rowJson(Report report) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", report.uuid);
        row.put("applicant", str(report.fields, "applicant"));
        row.put("applyCode", report.applyCode);
        row.put("applyStatus", report.status);
        row.put("status", report.status == 0 ? 0 : 1);
        row.put("avatarUrl", report.creator.headUrl);
        row.put("nickName", report.creator.name);
        row.put("totalAmount", total(report));
        row.put("remark", str(report.fields, "remark"));
        row.put("createTime", String.valueOf(report.createTime));
        row.put("updateTime", String.valueOf(report.updateTime));
        row.put("sheetNumber", report.sheetNumber);
        row.put("department", str(report.fields, "department"));
        row.put("project", str(report.fields, "project"));
        List<Object> invoices = new ArrayList<>();
        for (Entry entry : report.entries) invoices.add(entryJson(entry));
        row.put("invoiceList", invoices);
        row.put("creator", new LinkedHashMap<>());
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("applicant", str(report.fields, "applicant"));
        sheet.put("avatarUrl", report.creator.headUrl);
        row.put("applySheet", sheet);
        row.put("hasRedSpot", false);
        return row;
    }

    User byUuid(String uuid) {
        for (User user : store.usersByTel.values()) {
            if (user.uuid.equals(uuid)) return user;
        }
        return null;
    }

    String company(String userId) {
        for (User user : store.usersByTel.values()) {
            if (user.id.equals(userId)) return user.company;
        }
        return null;
    }

    Approval approval(String id) {
        for (Approval approval : approvals.values()) {
            if (approval.id.equals(id)) return approval;
        }
        return null;
    }

    // ---------------------------------------------------------------- images

    /** The system covers: plain colour images kept as stored objects, made on first use. */
    List<Map<String, Object>> systemCovers(Call call) throws Exception {
        if (systemCovers.isEmpty()) {
            int[] colours = {0xF5A623, 0x4A90E2, 0x7ED321};
            for (int i = 0; i < colours.length; i++) {
                BufferedImage image = new BufferedImage(750, 400, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(colours[i]));
                graphics.fillRect(0, 0, 750, 400);
                graphics.dispose();
                String url = storePng(call, "cover/system-" + (i + 1) + ".png", image);
                Map<String, Object> cover = new LinkedHashMap<>();
                cover.put("id", i + 1);
                cover.put("gBaseImg", url);
                cover.put("yBaseImg", url);
                cover.put("imgType", 1);
                cover.put("status", 1);
                systemCovers.add(cover);
            }
        }
        return systemCovers;
    }

    /** Keeps the image as a stored object and gives its URL. */
    String storePng(Call call, String key, BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return keep(call, key, "image/png", out.toByteArray());
    }

    /** Keeps bytes as a stored object and gives the URL it is served at. */
    String keep(Call call, String key, String contentType, byte[] bytes) {
        Store.StoredObject object = new Store.StoredObject();
        object.contentType = contentType;
        object.bytes = bytes;
        store.objects.put(key, object);
        return call.base + "/" + OssRoutes.BUCKET + "/" + key;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The strings of an array field of the body, or of a field of each of its objects. */
    static Set<String> strings(JsonElement body, String array, String... field) {
        Set<String> values = new LinkedHashSet<>();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has(array) || !body.getAsJsonObject().get(array).isJsonArray()) return values;
        JsonArray items = body.getAsJsonObject().getAsJsonArray(array);
        for (JsonElement item : items) {
            values.add(field.length == 0 ? item.getAsString() : str(item.getAsJsonObject(), field[0]));
        }
        return values;
    }

    /** One page (1-based) of a list: {content, total, totalPages}. */
    static Map<String, Object> page(List<Object> items, int page, int size) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(items.size(), from + size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("content", new ArrayList<>(items.subList(from, to)));
        result.put("total", items.size());
        result.put("totalPages", (items.size() + size - 1) / size);
        return result;
    }
}
