/*
 * Picks a system cover, confirms it on the preview screen, then opens a blank report and waits for
 * its topic image to be the chosen cover's URL. The select screen passes the cover's id and url to
 * the preview in its intent. That same intent's url is what the new report must show, so the saved
 * choice has to reach reports made afterwards.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a report cover among the system's; new reports then carry it. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountCoverSelectActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000051", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void chosenSystemCoverIsSavedAndShownOnNewReports() {
        BillAccountCoverSelectActivity select = Robolectric.buildActivity(BillAccountCoverSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillAccountCoverSelectActivity.class)).setup().get();
        StandIn.waitFor(() -> select.recycleImage.getAdapter() != null && select.recycleImage.getAdapter().getItemCount() == 3);
        // Idling lets the list lay out its rows; before that, findViewByPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(select.recycleImage.getLayoutManager().findViewByPosition(1));
        StandIn.click(select.tvFinish);

        Intent setting = shadowOf(select).getNextStartedActivity();
        // Position 1, the second cover, carries id 2 in the intent to the preview.
        assertEquals(2, setting.getIntExtra("id", 0));
        BillAccountCoverSettingActivity preview = Robolectric.buildActivity(BillAccountCoverSettingActivity.class, setting).setup().get();
        StandIn.click(preview.tvUse);
        StandIn.waitFor(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // A new report, opened as tab 3's "+" opens it.
        Intent blank = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        // The extras bundle is present but empty, the state a new report starts from.
        blank.putExtras(new android.os.Bundle());
        BillAccountDetailActivity report = Robolectric.buildActivity(BillAccountDetailActivity.class, blank).setup().get();
        BillAccountDetail detail = ((BillAccountDetailPresenter) StandIn.presenter(report)).getDetail();
        // The cover reaches the presenter's detail asynchronously, so the test polls until the
        // topic image equals the url sent to the preview.
        StandIn.waitFor(() -> setting.getStringExtra("url").equals(detail.getTopicImage()));
    }
}
