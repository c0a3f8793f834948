package com.daltaza.atinvoice.module.billaccount.send.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.popupwindow.SendEmailBottomPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A finished report sent as a PDF by e-mail from its screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportPdfMailTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000071", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the PDF preview of a finished report, as its screen's "send to e-mail" does. */
    private ActivityController<ContainerActivity> openPreview() {
        String uuid = standIn.report("Trip", standIn.entry(12.5, "2024-05-01", "Taxi"));
        standIn.submit(uuid);
        // The creator finishes the approval (action 7), as the report's "finish" does.
        RequestParams finish = new RequestParams();
        finish.put("uuid", uuid);
        finish.put("action", 7);
        final boolean[] done = new boolean[1];
        ApiEndpoints.changeImburseState(finish, new ApiCallback<Object>() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                done[0] = code == 10000;
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        StandIn.waitFor(() -> done[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        intent.putExtra("uuid", uuid);
        BillAccountDetailActivity report = Robolectric.buildActivity(BillAccountDetailActivity.class, intent).setup().get();
        View send = report.findViewById(R.id.rbSendToEmail);
        StandIn.waitFor(() -> send.getVisibility() == View.VISIBLE && report.findViewById(R.id.rbRevoke).getVisibility() == View.GONE);
        StandIn.click(send);

        Intent preview = shadowOf(report).getNextStartedActivity();
        ActivityController<ContainerActivity> container = Robolectric.buildActivity(ContainerActivity.class, preview).setup();
        PdfPreviewFragment pdf = preview(container);
        StandIn.waitFor(() -> pdf.recycleImage.getAdapter().getItemCount() == 1);
        return container;
    }

    private static PdfPreviewFragment preview(ActivityController<ContainerActivity> container) {
        return (PdfPreviewFragment) container.get().getSupportFragmentManager().findFragmentByTag("tag");
    }

    @Test
    public void finishedReportIsPreviewedAndMailed() {
        PdfPreviewFragment pdf = preview(openPreview());
        StandIn.click(pdf.btnSend);
        // The sheet fills its field with the last address mailed to, once that is read.
        AppRun.settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup fields = pop.getContentView().findViewById(R.id.llEdit);
        AppRun.type((EditText) fields.getChildAt(0), "boss@example.com");
        StandIn.click(pop.getContentView().findViewById(R.id.btnSend));
        StandIn.waitFor(() -> standIn.server.store.mails.size() == 1);
        assertEquals("boss@example.com", standIn.server.store.mails.get(0).to.get(0));
    }

    /** Leaving the preview while its PDF still downloads: the download's answer comes after. */
    @Test
    public void thePdfDownloadEndsAfterThePreviewIsLeft() {
        ActivityController<ContainerActivity> container = openPreview();
        // Storage was allowed before, so the tap starts the download at once; the screen is left
        // in the same turn of the main thread, before the download can answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview(container).ivRight.performClick();
        container.pause().stop().destroy();
        AppRun.settle();
        // The user is still told where the PDF was saved.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(ImageOptions.getPdfDirectory().getAbsolutePath()));
    }

    /** The sheet fills its field with the address last mailed to, also after the first mail. */
    @Test
    public void theAddressMailedToFillsTheSheetNextTime() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SendEmailBottomPop sheet = new SendEmailBottomPop(screen, "apply-1", "https://files.example/report.pdf");
        sheet.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        AppRun.settle();
        AppRun.type((EditText) ((android.view.ViewGroup) sheet.getContentView().findViewById(R.id.llEdit)).getChildAt(0), "boss@example.com");
        StandIn.click(sheet.getContentView().findViewById(R.id.btnSend));
        AppRun.settle();
        sheet.dismiss();

        SendEmailBottomPop next = new SendEmailBottomPop(screen, "apply-1", "https://files.example/report.pdf");
        AppRun.settle();
        EditText field = (EditText) ((android.view.ViewGroup) next.getContentView().findViewById(R.id.llEdit)).getChildAt(0);
        assertEquals("boss@example.com", field.getText().toString());
    }
}
