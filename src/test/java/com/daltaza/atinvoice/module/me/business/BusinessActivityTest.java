/*
 * Joins a company by scanning its QR code, has the stub server accept the user, then leaves, all
 * from the business screen reached through the me tab. BusinessRoutes registers a company and
 * returns the text its QR code holds, which the test hands to the screen as the scanner's result.
 * Each phase opens a fresh business screen on the same tabs activity and waits for the server's
 * state before it acts. The second test scans a company registered with an empty logo.
 */
package com.daltaza.atinvoice.module.me.business;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.BusinessRoutes;
import stub.server.Store;

/** Joining and leaving a company. */
@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    private StandIn standIn;
    /**
     * Created on the first openBusiness call and kept, so every business screen in a test starts
     * from the same tabs activity.
     */
    private MainTabActivity tabs;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Tab 4 › business. */
    private BusinessActivity openBusiness() {
        if (tabs == null) {
            tabs = Robolectric.buildActivity(MainTabActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4)).setup().get();
        }
        MeFragment me = (MeFragment) tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.me));
        AppRun.click(me.getView().findViewById(R.id.business));
        return Robolectric.buildActivity(BusinessActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    private static boolean shown(Activity screen, int id) {
        // True only for View.VISIBLE; INVISIBLE and GONE both count as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen's dialog shown last (the progress dialog aside). */
    private static IOSDialog dialog() {
        // Walks from the newest shown dialog back towards the oldest and returns the first
        // IOSDialog, passing over other dialogs; an IOSDialog must already be shown, because the
        // index is not bounded below.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof IOSDialog) return (IOSDialog) shown.get(i);
        }
    }

    @Test
    public void joiningByTheQrCodeShowsTheCompanyAndLeavingRemovesIt() {
        Store.User user = standIn.user("13800000001", "Li Lei");
        // The company is registered before login, and the returned string is what the scan result
        // carries.
        String qrCode = BusinessRoutes.of(standIn.server).addCompany("星辰科技", "https://logo.example/xingchen.png");
        standIn.logIn(user);

        BusinessActivity business = openBusiness();
        // The tip is shown until the server's state arrives; scanning before that would be overwritten.
        waitFor(() -> shown(business, R.id.tvScan) && !shown(business, R.id.tvWaitingTip));
        AppRun.click(business.findViewById(R.id.tvScan));
        Intent scan = shadowOf(business).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // The scanner never runs; its result arrives as RESULT_OK with the code under
        // business_result, and the company name shows at once.
        shadowOf(business).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("business_result", qrCode));
        assertEquals("星辰科技", ((TextView) business.findViewById(R.id.tvBusinessTip)).getText().toString());

        AppRun.click(business.findViewById(R.id.tvJoinBusiness));
        AppRun.type(dialog().getWindow().getDecorView(), R.id.etRemark, "财务部 Li Lei");
        AppRun.click(dialog().mBtnPositive);
        // The application is sent: the company stays on screen, waiting for its answer.
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.etRemark) == null);
        AppRun.click(dialog().mBtnPositive);
        assertEquals(true, shown(business, R.id.tvWaitingTip));
        assertEquals("星辰科技", ((TextView) business.findViewById(R.id.tvBusinessTip)).getText().toString());

        // The company takes the user on as its accountant.
        BusinessRoutes.of(standIn.server).decide(user.tel, true, "会计");
        BusinessActivity joined = openBusiness();
        // The layout shows a placeholder picture until the company's QR code arrives as a bitmap.
        waitFor(() -> shown(joined, R.id.llJoinBusinessSuccessPage)
                && ((ImageView) joined.findViewById(R.id.ivQRCode)).getDrawable() instanceof BitmapDrawable);
        assertEquals("会计", ((TextView) joined.findViewById(R.id.tvJob)).getText().toString());

        // Leaving: the menu, its sign-out entry, the confirmation, then the notice.
        AppRun.click(joined.findViewById(R.id.ib_right));
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvSignOutBusiness));
        AppRun.click(dialog().mBtnPositive);
        // The confirmation and the notice are both IOSDialogs; the notice is told apart by its
        // hidden negative button.
        waitFor(() -> dialog().isShowing() && dialog().mBtnNegative.getVisibility() == View.GONE);
        AppRun.click(dialog().mBtnPositive);
        // The screen already open returns to the scan button after leaving; the screen reopened
        // below checks the server's side.
        assertEquals(true, shown(joined, R.id.tvScan));

        BusinessActivity again = openBusiness();
        waitFor(() -> shown(again, R.id.tvScan) && !shown(again, R.id.tvWaitingTip));
        assertEquals(false, shown(again, R.id.llJoinBusinessSuccessPage));
    }

    @Test
    public void aCompanyWithoutALogoCanBeScanned() {
        standIn.logIn(standIn.user("13800000001", "Li Lei"));
        // The logo address is empty; scanning must still get as far as showing the company's name.
        String qrCode = BusinessRoutes.of(standIn.server).addCompany("星辰科技", "");

        BusinessActivity business = openBusiness();
        waitFor(() -> shown(business, R.id.tvScan) && !shown(business, R.id.tvWaitingTip));
        AppRun.click(business.findViewById(R.id.tvScan));
        Intent scan = shadowOf(business).getNextStartedActivityForResult().intent;
        shadowOf(business).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("business_result", qrCode));
        assertEquals("星辰科技", ((TextView) business.findViewById(R.id.tvBusinessTip)).getText().toString());
    }
}
