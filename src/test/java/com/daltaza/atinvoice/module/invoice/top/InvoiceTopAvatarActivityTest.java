/*
 * Drives the logo-picking flow on Robolectric for two owners of a logo: an invoice title and a
 * team. Each test gets the avatar screen from an intent started for result, by the title's
 * settings screen or by the team member list. The shared pickPicture helper then chooses "album"
 * in the popup, hands a picked photo back as the gallery's result, and builds the preview from the
 * crop intent that follows. After the preview's finish button, the title test reads the URL from
 * the preview's result, and the team test reads it from the team list the preview moves on to.
 * Both URLs must start with the server address in the "atinvoice.server" system property.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.daltaza.atinvoice.module.me.team.view.TeamListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A title's logo and a team's: the same screens, started with source 1 or 2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceTopAvatarActivityTest extends CardTestBase {

    /** The avatar screen's row, "album", the picture picked, and the preview it opens, loaded. */
    private static InvoiceTopAvatarPreviewActivity pickPicture(InvoiceTopAvatarActivity avatar) throws Exception {
        // Drains the main looper so that work the avatar activity posted while starting has run
        // before its row is clicked.
        ShadowLooper.idleMainLooper();
        AppRun.click(avatar.settingItem);
        // The popup appears through queued work, so the looper is drained again before
        // getLatestPopupWindow is read.
        ShadowLooper.idleMainLooper();
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectFromAlbum));
        // Choosing the album starts an activity for result. Robolectric only records it, so its
        // intent is taken from the shadow's queue and answered with RESULT_OK and a photo.
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, pickedPhoto("logo.jpg"));
        // Receiving the photo makes the avatar screen start a second activity for result. Its
        // intent is used to build the preview directly.
        ShadowActivity.IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        InvoiceTopAvatarPreviewActivity preview = Robolectric.buildActivity(InvoiceTopAvatarPreviewActivity.class, crop.intent).setup().get();
        // The picture loads into the crop view asynchronously, and an image with a drawable means
        // the preview is ready.
        waitFor(() -> preview.mUCropView.getCropImageView().getDrawable() != null);
        return preview;
    }

    @Test
    public void aPickedPictureBecomesTheTitlesLogo() throws Exception {
        // The third argument is true here. The list test passes false for a user without WeChat
        // bound.
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopSettingActivity settings = openSettings(openDetail(cardId));
        AppRun.click(settings.viewAvatar);
        // The settings screen starts the avatar screen for result, and the screen is built from
        // that recorded intent.
        InvoiceTopAvatarActivity avatar = Robolectric.buildActivity(InvoiceTopAvatarActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();

        InvoiceTopAvatarPreviewActivity preview = pickPicture(avatar);
        AppRun.click(preview.tvFinish);
        // The preview finishes only once its work completes, so the test waits rather than
        // asserting right after the click.
        waitFor(preview::isFinishing);

        String logo = shadowOf(preview).getResultIntent().getStringExtra("intent_key_image_url");
        assertTrue(logo.startsWith(System.getProperty("atinvoice.server")));
        // The URL the preview returns must also be the company logo the server now stores for the
        // card.
        assertEquals(logo, fetchCard(cardId).getCompanyLogo());
    }

    /** A team's logo: team › logo; the preview then opens the team list, whose team carries the new logo. */
    @Test
    public void aPickedPictureBecomesTheTeamsLogo() throws Exception {
        logIn(user("13800000001", "Li Lei", true));
        TeamMemberListActivity team = ReportStandIn.openNewTeam("Finance");
        AppRun.click(team.findViewById(R.id.modifyTeamLogo));
        InvoiceTopAvatarActivity avatar = Robolectric.buildActivity(InvoiceTopAvatarActivity.class,
                shadowOf(team).getNextStartedActivityForResult().intent).setup().get();

        InvoiceTopAvatarPreviewActivity preview = pickPicture(avatar);
        AppRun.click(preview.tvFinish);
        // In team mode the preview moves on to the team list. The list is built from the intent
        // InvoiceStandIn.next gives for the preview.
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class, InvoiceStandIn.next(preview, TeamListActivity.class)).setup().get();
        RecyclerView list = teams.findViewById(R.id.recycleTeam);
        // Waits until the adapter reports the two items this test expects once the teams have
        // loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppRun.click(AppRun.row(list, 0));
        // Clicking the first row starts an activity whose "team_avatar_url" extra carries the
        // team's logo. The assert message prints that URL on failure.
        String logo = shadowOf(teams).getNextStartedActivity().getStringExtra("team_avatar_url");
        assertTrue(logo, logo.startsWith(System.getProperty("atinvoice.server")));
    }
}
