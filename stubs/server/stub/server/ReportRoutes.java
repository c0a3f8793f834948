/*
 * Builds the personal and team reports by dispatching in-process POSTs, carrying the caller's
 * token, to the invoice, brief, team and expense-report routes; expense-report rows are kept only
 * when createTime falls from the start day's midnight up to, but not including, the midnight after
 * the end day, and sums are rounded to cents; batch approval replays the single-approve route once
 * per code and files each answer under success or failed by its code.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Reports over a date range (startDate, endDate, yyyy-MM-dd): the user's own (invoices collected
 * by invoice date, expense reports by creation date) and a team's (the expense reports booked to
 * it); and approving or rejecting several reports at once. Invoices are InvoiceRoutes', reports
 * BillRoutes'; both are read and acted on through their calls, as the app does.
 */
final class ReportRoutes {

    private static final String[] CATEGORY_NAMES = {"10", "增值税专用发票", "20", "增值税普通发票", "30", "增值税电子普通发票",
            "60", "卷式发票"};

    private final StubServer server;

    private ReportRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        final ReportRoutes routes = new ReportRoutes(server);
        final Store store = server.store;

        server.route("POST", "/api/v8/report/personalReport", call -> {
            User user = AccountRoutes.user(store, call);
            String start = call.need("请选择开始日期", "startDate");
            String end = call.need("请选择结束日期", "endDate");
            long[] range = range(start, end);
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("minDate", start);
            report.put("maxDate", end);
            report.put("buyerName", user.name);
            report.put("shareID", "report" + user.id);

            // Invoices by invoice date.
            JsonObject query = new JsonObject();
            query.addProperty("minDate", start);
            query.addProperty("maxDate", end);
            query.addProperty("page", 1);
            query.addProperty("pageSize", 100000);
            JsonArray invoices = routes.ask(call, "/api/v8/invoice/invoiceListAll", query).getAsJsonObject("data").getAsJsonArray("content");
            double total = 0;
            double max = 0;
            int electronic = 0;
            Map<String, Double> byCategory = new LinkedHashMap<>();
            Map<String, Double> byDay = new LinkedHashMap<>();
            Map<String, Integer> byTag = new LinkedHashMap<>();
            JsonObject briefs = new JsonObject();
            briefs.add("invoiceResponses", new JsonArray());
            for (JsonElement element : invoices) {
                JsonObject invoice = element.getAsJsonObject();
                double amount = amount(invoice);
                total += amount;
                max = Math.max(max, amount);
                String category = text(invoice, "invoiceCategory");
                if ("30".equals(category)) electronic++;
                add(byCategory, categoryName(category), amount);
                add(byDay, text(invoice, "invoiceDate"), amount);
                if (!text(invoice, "userCostTag").isEmpty()) {
                    Integer count = byTag.get(text(invoice, "userCostTag"));
                    byTag.put(text(invoice, "userCostTag"), count == null ? 1 : count + 1);
                }
                if (!text(invoice, "briefId").isEmpty()) {
                    JsonObject brief = new JsonObject();
                    brief.addProperty("briefId", text(invoice, "briefId"));
                    briefs.getAsJsonArray("invoiceResponses").add(brief);
                }
            }
            // The part of that amount whose account-book entry is in an expense report.
            Set<String> reported = new HashSet<>();
            for (JsonElement element : routes.ask(call, "/api/v8/invoice/findMongoDBWBXBrief", briefs).getAsJsonArray("data")) {
                JsonObject entry = element.getAsJsonObject();
                if ((int) number(entry, "applyStatus") != -1) reported.add(text(entry, "uuid"));
            }
            double reportedAmount = 0;
            for (JsonElement element : invoices) {
                if (reported.contains(text(element.getAsJsonObject(), "briefId"))) reportedAmount += amount(element.getAsJsonObject());
            }
            report.put("invoiceNum", invoices.size());
            report.put("invoiceTotleAmount", round(total));
            report.put("maxInvoiceNum", round(max));
            report.put("eleNum", electronic);
            report.put("spendMoreDay", largest(byDay));
            report.put("costName", mostUsed(byTag));
            report.put("invoiceFlag", reportedAmount > 0);
            report.put("invoicePercentage", percent(reportedAmount, total));
            report.put("briefInvoicesFlag", invoices.size() > 0);
            report.put("briefPieChartData", pie(byCategory));

            // Expense reports by creation date: saved (draft, rejected, revoked), in approval,
            // paying (none: the stand-in's reports go from approval to finished) and finished.
            JsonArray rows = routes.ask(call, "/pubsvr-wbz/imburse/getAllImburseRecords", "pageNum=1&pageSize=" + 100000)
                    .getAsJsonArray("data");
            int[] counts = new int[4];
            double[] amounts = new double[4];
            double sheets = 0;
            int found = 0;
            for (JsonElement element : rows) {
                JsonObject row = element.getAsJsonObject();
                long created = Long.parseLong(text(row, "createTime"));
                if (created < range[0] || created >= range[1]) continue;
                found++;
                double amount = number(row, "totalAmount");
                sheets += amount;
                int status = (int) number(row, "applyStatus");
                int group = status == 6 ? 1 : status == 9 ? 3 : 0;
                counts[group]++;
                amounts[group] += amount;
            }
            report.put("applySheetFlag", found > 0);
            report.put("applySheetTotleAmount", round(sheets));
            report.put("statusSave", counts[0]);
            report.put("statusApproval", counts[1]);
            report.put("statusPay", counts[2]);
            report.put("statusEnd", counts[3]);
            report.put("statusApprovalAmount", round(amounts[1]));
            Map<String, Object> bars = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            List<Double> values = new ArrayList<>();
            String[] groups = {"已保存", "审批中", "待支付", "已完成"};
            double top = 0;
            for (int i = 0; i < 4; i++) {
                names.add(groups[i]);
                values.add(round(amounts[i]));
                top = Math.max(top, amounts[i]);
            }
            bars.put("names", names);
            bars.put("values", values);
            report.put("applyPieChartData", bars);
            int maxY = (int) Math.ceil(top / 5) * 5;
            report.put("maxY", maxY);
            report.put("perY", maxY / 5);
            return report;
        });

        // The reports booked to the team (teamId) by creation date; the caller must be in the team.
        server.route("POST", "/api/v8/report/teamReport", call -> {
            AccountRoutes.user(store, call);
            String teamId = call.need("请选择团队", "teamId");
            String start = call.need("请选择开始日期", "startDate");
            String end = call.need("请选择结束日期", "endDate");
            long[] range = range(start, end);
            JsonObject members = routes.ask(call, "/api/v8/team/getTeamUsers", "teamId=" + teamId);
            if ((int) number(members, "code") != StubServer.OK) throw new Fail((int) number(members, "code"), text(members, "message"));
            JsonArray rows = routes.ask(call, "/pubsvr-wbz/imburse/getTeamUsersRecords", "filterCode=" + teamId + "&pageNum=1&pageSize="
                    + 100000).getAsJsonArray("data");
            int count = 0;
            double total = 0;
            double approving = 0;
            double finished = 0;
            Set<String> users = new HashSet<>();
            Map<String, Double> byDept = new LinkedHashMap<>();
            Map<String, Double> byProject = new LinkedHashMap<>();
            Map<String, Double> byTag = new LinkedHashMap<>();
            for (JsonElement element : rows) {
                JsonObject row = element.getAsJsonObject();
                long created = Long.parseLong(text(row, "createTime"));
                if (created < range[0] || created >= range[1]) continue;
                count++;
                double amount = number(row, "totalAmount");
                total += amount;
                users.add(text(row, "nickName"));
                int status = (int) number(row, "applyStatus");
                if (status == 6) approving += amount;
                if (status == 9) finished += amount;
                if (!text(row, "department").isEmpty()) add(byDept, text(row, "department"), amount);
                if (!text(row, "project").isEmpty()) add(byProject, text(row, "project"), amount);
                for (JsonElement entry : row.getAsJsonArray("invoiceList")) {
                    add(byTag, text(entry.getAsJsonObject(), "costTag"), number(entry.getAsJsonObject(), "applyMoney"));
                }
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("minDate", start);
            report.put("maxDate", end);
            report.put("shareID", "team" + teamId);
            report.put("applySheetCount", count);
            report.put("applySheetSummaryAmount", round(total));
            report.put("applySheetTaxAmount", 0);
            report.put("applySheetUserCount", users.size());
            report.put("applySheetDeptCount", byDept.size());
            report.put("applySheetProjectCount", byProject.size());
            Map<String, Object> status = new LinkedHashMap<>();
            List<Map<String, Object>> rings = new ArrayList<>();
            rings.add(slice("审批中", round(approving)));
            rings.add(slice("已完成", round(finished)));
            status.put("applyStatusPiechart", rings);
            status.put("applyStatusPiechartSummaryAmount", round(total));
            status.put("show", count > 0);
            report.put("applySheetApplyStatusData", status);
            // By the reports' departments and projects, and by their entries' fee types.
            report.put("applySheetDeptData", chart(byDept, "deptPiechart", "deptPiechartSummaryAmount"));
            report.put("applySheetProjectData", chart(byProject, "projectPiechart", "projectPiechartSummaryAmount"));
            report.put("applySheetCostTagData", chart(byTag, "costTagPiechart", "costTagSummaryAmount"));
            return report;
        });

        // action 1 approves, 2 rejects every report of applyCodes, each as /imburse/approve would.
        server.route("POST", "/pubsvr-wbz/imburse/batchApprove", call -> {
            AccountRoutes.user(store, call);
            JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
            if (!body.has("applyCodes") || body.getAsJsonArray("applyCodes").size() == 0) {
                throw new Fail(StubServer.BAD_REQUEST, "请选择报销单");
            }
            List<Map<String, Object>> success = new ArrayList<>();
            List<Map<String, Object>> failed = new ArrayList<>();
            for (JsonElement code : body.getAsJsonArray("applyCodes")) {
                JsonObject approve = new JsonObject();
                approve.addProperty("applyCode", code.getAsString());
                approve.addProperty("approveOperation", (int) number(body, "action"));
                approve.addProperty("remark", text(body, "remark"));
                JsonObject answer = routes.ask(call, "/pubsvr-wbz/imburse/approve", approve);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("applyCode", code.getAsString());
                item.put("message", text(answer, "message"));
                ((int) number(answer, "code") == StubServer.OK ? success : failed).add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("success", success);
            data.put("failed", failed);
            return new Answer(StubServer.OK, "成功" + success.size() + "条，失败" + failed.size() + "条", data);
        });
    }

    private JsonObject ask(Call call, String path, Object body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", body instanceof String ? "application/x-www-form-urlencoded" : "application/json");
        headers.put("token", call.token());
        StubServer.Raw raw = server.dispatch(new Call("POST", path, null, headers,
                body.toString().getBytes(StandardCharsets.UTF_8), call.base));
        return new JsonParser().parse(new String(raw.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** From the start of the first day to the end of the last, in milliseconds. */
    private static long[] range(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return new long[]{format.parse(start).getTime(), format.parse(end).getTime() + 24L * 3600 * 1000};
        } catch (ParseException e) {
            throw new Fail(StubServer.BAD_REQUEST, "日期格式有误");
        }
    }

    private static double amount(JsonObject invoice) {
        double summary = number(invoice, "invoiceSummaryAmount");
        return summary > 0 ? summary : number(invoice, "invoiceAmount");
    }

    private static String categoryName(String category) {
        for (int i = 0; i < CATEGORY_NAMES.length; i += 2) {
            if (CATEGORY_NAMES[i].equals(category)) return CATEGORY_NAMES[i + 1];
        }
        return "其他票据";
    }

    private static void add(Map<String, Double> sums, String key, double amount) {
        Double sum = sums.get(key);
        sums.put(key, sum == null ? amount : sum + amount);
    }

    private static String largest(Map<String, Double> sums) {
        String found = null;
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            if (found == null || sum.getValue() > sums.get(found)) found = sum.getKey();
        }
        return found;
    }

    private static String mostUsed(Map<String, Integer> counts) {
        String found = null;
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            if (found == null || count.getValue() > counts.get(found)) found = count.getKey();
        }
        return found;
    }

    private static List<Map<String, Object>> pie(Map<String, Double> sums) {
        List<Map<String, Object>> slices = new ArrayList<>();
        for (Map.Entry<String, Double> sum : sums.entrySet()) slices.add(slice(sum.getKey(), round(sum.getValue())));
        return slices;
    }

    private static Map<String, Object> slice(String name, double value) {
        Map<String, Object> slice = new LinkedHashMap<>();
        slice.put("name", name);
        slice.put("value", value);
        return slice;
    }

    /** A chart section of the team report: a slice per name and their total; shown when there is a slice. */
    private static Map<String, Object> chart(Map<String, Double> sums, String slices, String summary) {
        double total = 0;
        for (double sum : sums.values()) total += sum;
        Map<String, Object> section = new LinkedHashMap<>();
        section.put(slices, pie(sums));
        section.put(summary, round(total));
        section.put("show", !sums.isEmpty());
        return section;
    }

    private static String percent(double part, double whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 1000 / whole) / 10.0);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(JsonObject object, String field) {
        if (object == null || !object.has(field) || object.get(field).isJsonNull()) return "";
        return object.get(field).isJsonPrimitive() ? object.get(field).getAsString() : object.get(field).toString();
    }

    private static double number(JsonObject object, String field) {
        String text = text(object, field);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
