package com.daltaza.atinvoice.module.invoice;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqUpdateExpensesStatus;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stub.server.Store;
import stub.server.StubServer;
import stub.server.TeamRoutes;

/**
 * The backend stand-in run in-process for the invoice tests: a logged-in user as LoginPresenter
 * leaves one, invoices put in the folder through the app's client, pictures holding a QR code, and
 * a wait that runs the main looper, where the HTTP answers arrive.
 */
public class InvoiceStandIn {

    /** Issued invoices the stand-in knows (issued-invoices.json): normal, special, electronic. */
    public static final String[] NORMAL = {"4400192320", "12345678", "2024-04-10", "500.00", "12345678901234567890"};
    public static final String[] SPECIAL = {"3200191130", "00345678", "2024-03-05", "1000.00", ""};
    public static final String[] ELECTRONIC = {"044001900111", "87654321", "2024-05-20", "88.50", "11223344556677889900"};
    public static final String[] OFFICE = {"1100192320", "55556666", "2024-06-01", "200.00", "09876543210987654321"};

    public final StubServer server = new StubServer();
    public Store.User user;

    public InvoiceStandIn() throws Exception {
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        SpUtils.init(RuntimeEnvironment.getApplication());
        com.daltaza.atinvoice.module.billaccount.StandIn.enableClicks();
        user = new Store.User();
        user.id = server.store.nextId();
        user.uuid = UUID.randomUUID().toString();
        user.tel = "13800000021";
        user.password = "secret1";
        user.name = "Han Meimei";
        server.store.usersByTel.put(user.tel, user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("loginToken", server.store.login(user));
        info.put("tel", user.tel);
        info.put("name", user.name);
        info.put("uuid", user.uuid);
        SpUtils.saveUserInfo(new Gson().fromJson(new Gson().toJson(info), UserInfo.class));
    }

    /** Gives the user invoice checks: buys a pack of 50 and has the payment come in. */
    public void buyChecks() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.QUOTA_ID, "p50");
        call(callback -> ApiEndpoints.createWxPayOrder(params, callback));
        List<String> orders = TeamRoutes.of(server).orderNumbers();
        TeamRoutes.of(server).markPaid(orders.get(orders.size() - 1));
    }

    public void stop() {
        SpUtils.saveUserInfo(null);
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    public static InvoiceDto invoice(String[] issued) {
        InvoiceDto invoice = new InvoiceDto();
        invoice.setInvoiceCode(issued[0]);
        invoice.setInvoiceNo(issued[1]);
        invoice.setInvoiceDate(issued[2]);
        invoice.setInvoiceAmount(Double.valueOf(issued[3]));
        invoice.setvCode(issued[4].isEmpty() ? "" : issued[4].substring(issued[4].length() - 6));
        return invoice;
    }

    /** Saves an invoice unchecked, as the check form's "save" does. */
    public void saveUnchecked(String[] issued) {
        RequestParams params = new RequestParams();
        params.putInvoice(invoice(issued));
        call(callback -> ApiEndpoints.addNotCheckInvoice(params, callback));
    }

    /** Saves a taxi receipt read by OCR, with its fee tag, as AdditionalInfo does. */
    public OCRInvoice saveTaxiTicket(String date, String money) {
        OCRInvoice ticket = new OCRInvoice();
        ticket.setOcrType("taxi");
        List<OCRInvoiceItem> items = new ArrayList<>();
        String[][] fields = {{"date", "日期", "Date", date, ""}, {"money", "金额", "Number", money, "8.2"}};
        for (String[] field : fields) {
            OCRInvoiceItem item = new OCRInvoiceItem();
            item.setKey(field[0]);
            item.setTitle(field[1]);
            item.setType(field[2]);
            item.setValue(field[3]);
            item.setLength(field[4]);
            item.setEssential(true);
            items.add(item);
        }
        ticket.setItems(items);
        ticket.setUserCostTag("打车");
        ticket.setFeeFlag(2);
        RequestParams params = new RequestParams();
        params.setInvoice(ticket);
        return (OCRInvoice) ((BaseResponse) call(callback -> ApiEndpoints.createOcrInvoiceTicket(params, callback))).getData();
    }

    /** Stores a check's verdict for a folder invoice, as the tax bureau's page does. */
    public void setValidState(String id, int validState) {
        ReqUpdateExpensesStatus state = new ReqUpdateExpensesStatus();
        state.setId(Integer.parseInt(id));
        state.setValidState(validState);
        RequestParams params = new RequestParams();
        params.setData(state);
        call(callback -> ApiEndpoints.updateInvoiceValidState(params, callback));
    }

    /** Puts an invoice in the folder as an import of that source type (3 WeChat, 4 Alipay) would. */
    public void saveImported(InvoiceDto invoice, int sourceType) {
        RequestParams params = new RequestParams();
        params.setInvoices(Collections.singletonList(invoice));
        call(callback -> ApiEndpoints.addInvoices(String.valueOf(sourceType), params, callback));
    }

    /** Checks an invoice and saves it with a fee tag, as the check form and AdditionalInfo do. */
    public void saveChecked(String[] issued, String feeTag) {
        buyChecks();
        RequestParams check = new RequestParams();
        check.putInvoice(invoice(issued));
        InvoiceDto checked = (InvoiceDto) ((BaseResponse) call(callback -> ApiEndpoints.getInvoiceInfo(check, callback))).getData();
        checked.setUserCostTag(feeTag);
        checked.setFeeFlag(2);
        RequestParams save = new RequestParams();
        save.setInvoices(Collections.singletonList(checked));
        call(callback -> ApiEndpoints.addInvoices("0", save, callback));
    }

    interface Request {
        void send(ApiCallback callback);
    }

    /** Sends a request through the app's client and waits for a 10000 answer. */
    private static Object call(Request request) {
        final Object[] answer = new Object[1];
        request.send(new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                if (code != 10000) onFailure(message);
                answer[0] = response;
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Opens the app's main screen on a tab, as MainTabActivity's "position" extra does. */
    public static MainTabActivity openTab(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", position);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    public static InvoiceFolderFragment folder(MainTabActivity activity) {
        return (InvoiceFolderFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.folder));
    }

    /** The invoices the folder's list shows, in order. */
    public static List<InvoiceDto> rows(InvoiceFolderFragment folder) {
        List<InvoiceDto> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) folder.getView().findViewById(R.id.lv_unamortized)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof InvoiceDto) rows.add((InvoiceDto) adapter.getItem(i));
        }
        return rows;
    }

    /** Taps the folder row showing the invoice (or ticket) with this number or ocrUUID. */
    public static void tapRow(InvoiceFolderFragment folder, String number) {
        ListView list = folder.getView().findViewById(R.id.lv_unamortized);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof InvoiceDto && (number.equals(((InvoiceDto) item).getInvoiceNo()) || number.equals(((InvoiceDto) item).getOcrUUID()))) {
                AppRun.clickRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + number);
    }

    /** Builds the screen an intent names, as the system would start it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen of that type the activity starts next (Robolectric hands out the latest start first). */
    public static Intent next(Activity activity, Class<?> type) {
        try {
            waitFor(() -> {
                Intent latest = shadowOf(activity).peekNextStartedActivity();
                return latest != null && latest.getComponent() != null && latest.getComponent().getClassName().equals(type.getName());
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getName() + " started; latest " + shadowOf(activity).peekNextStartedActivity() + ", toast " + lastToast());
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A PNG picture holding the text as a QR code, as a camera or the album would give it. */
    public static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The QR code printed on a VAT invoice: version, type, code, number, amount, date, check code, CRC. */
    public static String invoiceQrCode(String[] issued) {
        return "01,04," + issued[0] + "," + issued[1] + "," + issued[3] + "," + issued[2].replace("-", "") + "," + issued[4] + ",8A3F";
    }

    /** Taps a view, then lets the main looper run (ButterKnife's click debouncing re-arms there). */
    public static void click(View view) {
        AppRun.click(view);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        AppRun.waitFor("the condition", condition);
    }

    /** Lets answers already on their way arrive. */
    public static void settle() {
        StandIn.settle();
    }
}
