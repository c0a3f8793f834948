/*
 * Runs a company certification request from start to end on CardTestBase's in-process server. A
 * user with a bound WeChat account adds a title and opens its settings. From there the test starts
 * certification and fills the form only after the company has loaded. It gets the SMS code from
 * the server's store and uploads a licence photo through the album picker. It then submits and
 * returns an OK result to the settings, which then show the title as being authenticated.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CertifyCompanyActivityTest extends CardTestBase {

    @Test
    public void aCompanyIsSubmittedForCertificationWithAnSmsCodeAndItsLicence() throws Exception {
        // The user has WeChat bound (true), which CardTestBase notes titles need.
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        // openSettings waits for the detail to load and settles the looper, so the settings screen
        // has its card before anything is tapped.
        InvoiceTopSettingActivity settings = openSettings(openDetail(cardId));
        AppRun.click(settings.viewCertification);
        // Certification is started for a result, so its intent is taken from the settings and
        // replayed.
        CertifyCompanyActivity certify = Robolectric.buildActivity(CertifyCompanyActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        // The loaded company fills the form: the test types only after that, or it is overwritten.
        waitFor(() -> certify.tvStatus.length() > 0 && certify.tvSubmitToVerify.getVisibility() == View.VISIBLE);

        AppRun.type(certify.nameItem.getRightEdit(), "Li Lei");
        AppRun.type(certify.jobItem.getRightEdit(), "Finance");
        AppRun.type(certify.etPhone, "13900000009");
        AppRun.click(certify.tvSendSms);
        // The code that the send tap requested is read straight from the server's store, then
        // typed as a user would.
        waitFor(() -> server.store.smsCode("13900000009") != null);
        AppRun.type(certify.smsCodeItem.getRightEdit(), server.store.smsCode("13900000009"));

        AppRun.click(certify.ivAdd);
        // The tap on ivAdd shows a popup; the main looper is idled so that popup exists before its
        // album option is tapped.
        ShadowLooper.idleMainLooper();
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectFromAlbum));
        ShadowActivity.IntentForResult pick = shadowOf(certify).getNextStartedActivityForResult();
        // The picker's result is handed back with a generated JPEG, which starts the upload.
        shadowOf(certify).receiveResult(pick.intent, Activity.RESULT_OK, pickedPhoto("licence.jpg"));
        // Once uploaded, the photo takes ivAdd's place and its click goes to tvReUpload.
        waitFor(() -> !certify.ivAdd.hasOnClickListeners());

        AppRun.click(certify.tvSubmitToVerify);
        waitFor(certify::isFinishing);
        // certify's result is passed to settings' receiveResult with RESULT_OK, as the system
        // would do when certify finishes, so the settings refresh their status.
        shadowOf(settings).receiveResult(certify.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> settings.tvStatus.getText().toString().equals(settings.getString(R.string.in_authentication)));
    }
}
