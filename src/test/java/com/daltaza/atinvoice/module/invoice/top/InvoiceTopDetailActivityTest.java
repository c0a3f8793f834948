/*
 * Covers three features of the invoice-title detail screen: sharing with and collection by another
 * user, the like counter, and the quick-invoicing QR code. Each test opens the detail activity
 * with the CardTestBase helpers and reaches the fragment on a page with tab. Server state is kept
 * in stub.server.Store, so calling logIn a second time switches users over the same cards. The QR
 * test reads the generated bitmap back and decodes it with ZXing, then compares the text with the
 * card's fields.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ECard;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopDetailActivityTest extends CardTestBase {

    @Test
    public void titlesSharedWithAnotherUserAreListedThereAndCanBeCollected() {
        Store.User owner = user("13800000001", "Li Lei", true);
        Store.User friend = user("13800000002", "Han Meimei", true);
        logIn(owner);
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        String otherId = addCard("示例晨光文具贸易有限公司", "91440300MA00000044");
        InvoiceTopDetailFragment shared = tab(openDetail(cardId), InvoiceTopDetailFragment.class);
        // Waits until the name row shows the company, which means the card has loaded, before
        // share is pressed.
        waitFor(() -> shared.businessNameItem.getRightText().equals("示例远航物流有限公司"));
        // WeChat is not installed here, so the SDK sends nothing; the friend opening the cards in
        // WeChat's mini-program is what records the shares.
        AppRun.click(shared.shareItem);
        // From here the friend is logged in. Each openSharedInMiniProgram call records one of the
        // owner's two cards as shared with the friend.
        logIn(friend);
        openSharedInMiniProgram(cardId, owner.id);
        openSharedInMiniProgram(otherId, owner.id);

        InvoiceTopListActivity list = openList();
        // The first row of the friend's share records names the sharer, the owner.
        assertEquals("Li Lei", rowText(list.recycleInvoiceTopRecord, 0, R.id.tvName));
        AppRun.click(row(list.recycleInvoiceTopRecord, 0, R.id.tvName));
        // Clicking a sharer opens a second InvoiceTopListActivity, titled with the sharer's name,
        // that lists the titles the sharer shared.
        InvoiceTopListActivity sharers = Robolectric.buildActivity(InvoiceTopListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Li Lei", sharers.tvTitle.getText().toString());
        assertEquals("示例远航物流有限公司", rowText(sharers.recycleInvoiceTop, 0, R.id.tvCompanyName));
        AppRun.click(row(sharers.recycleInvoiceTop, 0, R.id.tvCompanyName));
        // The title's row starts the detail screen for result, and the screen is built from that
        // intent.
        InvoiceTopDetailFragment received = tab(Robolectric.buildActivity(InvoiceTopDetailActivity.class,
                shadowOf(sharers).getNextStartedActivityForResult().intent).setup().get(), InvoiceTopDetailFragment.class);
        // Loaded and not collected yet (both views show until the card arrives).
        waitFor(() -> received.rbCollect.getVisibility() == View.VISIBLE && received.tvCollection.getVisibility() == View.GONE);
        AppRun.click(received.rbCollect);
        waitFor(() -> received.rbCollect.getVisibility() == View.GONE);
        // After collecting, the button hides and the collection count reads 1.
        assertEquals("1", received.tvCollection.getText().toString());

        InvoiceTopListActivity mine = openList();
        // The collected title appears at position 1 of the friend's own list. That is the same
        // position at which the list tests find a user's first title.
        assertEquals("示例远航物流有限公司", rowText(mine.recycleInvoiceTop, 1, R.id.tvCompanyName));
    }

    @Test
    public void likesAreCounted() {
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopDetailFragment detail = tab(openDetail(cardId), InvoiceTopDetailFragment.class);
        // Waits for "0" first, so the click is made on a loaded count.
        waitFor(() -> detail.tvGood.getText().toString().equals("0"));
        AppRun.click(detail.tvGood);
        waitFor(() -> detail.tvGood.getText().toString().equals("1"));

        // A fresh detail screen shows the count kept by the server. A second click takes it from 1
        // back to 0, so a like toggles.
        InvoiceTopDetailFragment again = tab(openDetail(cardId), InvoiceTopDetailFragment.class);
        waitFor(() -> again.tvGood.getText().toString().equals("1"));
        AppRun.click(again.tvGood);
        waitFor(() -> again.tvGood.getText().toString().equals("0"));
    }

    @Test
    public void theQuickInvoicingQrCodeHoldsTheTitlesFields() throws Exception {
        logIn(user("13800000001", "Li Lei", true));
        // Fills every field the QR text uses: company, tax number, address, phone, bank and
        // account.
        ECard card = new ECard();
        card.setCompany("示例远航物流有限公司");
        card.setTaxerCode("91310000MA00000033");
        card.setAddress("示例市浦江路8号");
        card.setPhone("021-60000003");
        card.setBank("示例商业银行浦江支行");
        card.setBankCard("6228000000000000033");
        InvoiceTopDetailActivity detail = openDetail(addCard(card));
        // The QR code lives on the pager's second page, index 1, and the page is selected before
        // its fragment is looked up.
        detail.vpInvoiceTop.setCurrentItem(1);
        QuickOpenInvoiceFragment quick = tab(detail, QuickOpenInvoiceFragment.class);
        // The image holds a BitmapDrawable only once the code has been generated.
        waitFor(() -> quick.ivQRCode.getDrawable() instanceof BitmapDrawable);

        Bitmap qr = ((BitmapDrawable) quick.ivQRCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row, with a stride of one image width, into the array
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The pixels are turned into luminance, binarised with HybridBinarizer and decoded as a QR
        // code. The UTF-8 hint is needed because the text holds Chinese characters.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
        // Expects four labelled lines: name, tax number, address and phone joined by a space, and
        // bank and account joined by a space.
        assertEquals("名称：示例远航物流有限公司\n税号：91310000MA00000033\n地址电话：示例市浦江路8号 021-60000003"
                + "\n开户行及账号：示例商业银行浦江支行 6228000000000000033", text);
    }
}
