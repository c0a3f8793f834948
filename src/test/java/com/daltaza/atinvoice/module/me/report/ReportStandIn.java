package com.daltaza.atinvoice.module.me.report;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Invoices, expense reports and teams of the logged-in user, made through the app's client on the
 * stand-in for the report, team and approval tests.
 */
public class ReportStandIn {

    public interface Request {
        void send(ApiCallback callback);
    }

    /** Sends a request through the app's client and gives the answer's data once it is 10000. */
    public static JsonObject call(Request request) {
        final String[] raw = new String[1];
        request.send(new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                if (code != 10000) onFailure(message);
                raw[0] = result;
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> raw[0] != null);
        JsonObject answer = new JsonParser().parse(raw[0]).getAsJsonObject();
        return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
    }

    /** An unchecked VAT invoice in the folder, as the check form's "save" keeps it. */
    public static void invoice(String code, String number, String date, double amount) {
        InvoiceDto invoice = new InvoiceDto();
        invoice.setInvoiceCode(code);
        invoice.setInvoiceNo(number);
        invoice.setInvoiceDate(date);
        invoice.setInvoiceAmount(amount);
        RequestParams params = new RequestParams();
        params.putInvoice(invoice);
        call(callback -> ApiEndpoints.addNotCheckInvoice(params, callback));
    }

    /** A draft expense report of one account-book entry, booked to the team when teamId is given. */
    public static String report(StandIn standIn, double amount, String teamId) {
        String entry = standIn.entry(amount, "2020-01-01", "交通").getUuid();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("applicant", "Li Lei");
        body.put("invoiceList", Collections.singletonList(Collections.singletonMap("uuid", entry)));
        if (teamId != null) {
            body.put("companyId", teamId);
        }
        RequestParams params = new RequestParams();
        params.setBody(body);
        return call(callback -> ApiEndpoints.addImburseRecord(params, callback)).get("uuid").getAsString();
    }

    /** Submits the report for approval; gives the apply code its creator shares. */
    public static String submit(String uuid) {
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        return call(callback -> ApiEndpoints.preApply(params, callback)).get("token").getAsString();
    }

    /** Opens a report by the apply code shared with the logged-in user, who becomes its approver. */
    public static JsonObject open(String applyCode) {
        RequestParams params = new RequestParams();
        params.put("applyCode", applyCode);
        return call(callback -> ApiEndpoints.getImburseRecord(params, callback));
    }

    /** A new team of the logged-in user, its administrator; gives its id. */
    public static String team(String name) {
        RequestParams params = new RequestParams();
        params.put("teamName", name);
        return call(callback -> ApiEndpoints.createTeam(params, callback)).getAsJsonObject("team").get("id").getAsString();
    }

    /** A new team's screen, once its member grid (the creator, the add and the delete cells) is there. */
    public static TeamMemberListActivity openNewTeam(String name) {
        TeamMemberListActivity team = Robolectric.buildActivity(TeamMemberListActivity.class,
                new Intent().putExtra("team_id", team(name)).putExtra("team_name", name)).setup().get();
        RecyclerView members = team.findViewById(R.id.recycleTeamMember);
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        return team;
    }
}
