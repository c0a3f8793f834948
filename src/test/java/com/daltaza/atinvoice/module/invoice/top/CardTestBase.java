package com.daltaza.atinvoice.module.invoice.top;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stub.server.Store;
import stub.server.StubServer;

/** The backend stand-in in-process, and users with a WeChat account bound (cards need one). */
public abstract class CardTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        SpUtils.init(RuntimeEnvironment.getApplication());
        com.daltaza.atinvoice.module.billaccount.StandIn.enableClicks();
    }

    @After
    public void stopServer() {
        // Lets the app's calls end (a title's detail asks for its share code) and ButterKnife's
        // click debouncing re-enable clicks for the next test.
        AppRun.settle();
        SpUtils.saveUserInfo(null);
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    /** A registered user, with a WeChat account bound unless wechat is false. */
    public Store.User user(String tel, String name, boolean wechat) {
        Store.User user = new Store.User();
        user.id = server.store.nextId();
        user.tel = tel;
        user.name = name;
        user.password = "secret";
        server.store.usersByTel.put(tel, user);
        if (wechat) {
            Store.ThirdAccount account = new Store.ThirdAccount();
            account.openId = "wx-" + tel;
            account.user = user;
            server.store.thirdAccounts.put("0:" + account.openId, account);
        }
        return user;
    }

    /** Saves the user's session as the login screen does. */
    public void logIn(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("loginToken", server.store.login(user));
        info.put("tel", user.tel);
        info.put("name", user.name);
        SpUtils.saveUserInfo(new Gson().fromJson(new Gson().toJson(info), UserInfo.class));
    }

    /** The title as the logged-in user's client reads it from the server. */
    public ECard fetchCard(String cardId) {
        RequestParams params = new RequestParams();
        params.put("cardId", cardId);
        final ECard[] card = new ECard[1];
        ApiEndpoints.getECardInfo(params, new ApiCallback<BaseResponse<ECard>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<ECard> response) {
                card[0] = response.getData();
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        waitFor(() -> card[0] != null);
        return card[0];
    }

    /** A title of the logged-in user, added as the edit screen adds it; returns its id. */
    public String addCard(String company, String taxerCode) {
        ECard card = new ECard();
        card.setCompany(company);
        card.setTaxerCode(taxerCode);
        return addCard(card);
    }

    public String addCard(ECard card) {
        RequestParams params = new RequestParams();
        params.setBody(card);
        final String[] id = new String[1];
        ApiEndpoints.addEcard(params, new ApiCallback<BaseResponse<ECard>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<ECard> response) {
                id[0] = response.getData().getCardId();
            }

            @Override
            public void onFailure(String errorMsg) {
                id[0] = "failed: " + errorMsg;
            }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }

    /** The title's detail as a list row or the home card opens it. */
    public InvoiceTopDetailActivity openDetail(String cardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceTopDetailActivity.class);
        intent.putExtra("card_id", cardId);
        return Robolectric.buildActivity(InvoiceTopDetailActivity.class, intent).setup().get();
    }

    /** The detail's fragment of this type, once it showed the title. */
    public static <T extends Fragment> T tab(InvoiceTopDetailActivity detail, Class<T> type) {
        waitFor(() -> {
            for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) return true;
            }
            return false;
        });
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** The title's settings, as its detail's settings item opens them. */
    public static InvoiceTopSettingActivity openSettings(InvoiceTopDetailActivity detail) {
        InvoiceTopDetailFragment fragment = tab(detail, InvoiceTopDetailFragment.class);
        waitFor(() -> !fragment.businessNameItem.getRightText().isEmpty());
        AppRun.click(fragment.settingItem);
        InvoiceTopSettingActivity settings = Robolectric.buildActivity(InvoiceTopSettingActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // The screen has its card before a test taps it; a late load would set the switch back.
        AppRun.settle();
        return settings;
    }

    /** The call WeChat's mini-program makes when a user opens a title shared with them. */
    public void openSharedInMiniProgram(String cardId, String sharerId) {
        RequestParams params = new RequestParams();
        params.put("id", cardId);
        params.put("shareId", sharerId);
        final boolean[] done = new boolean[1];
        FileDownloader.getInstance().post("https://service.invoicehub.example/api/wx-app/share/openCard", params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                done[0] = code == 10000;
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        }, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        waitFor(() -> done[0]);
    }

    /** The row at this position of the list, once it shows one with a view of this id. */
    public static View row(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id).findViewById(id)).getText().toString();
    }

    /** The own titles list, as tab 0's "more" and tab 4's "my invoice titles" open it. */
    public static InvoiceTopListActivity openList() {
        return Robolectric.buildActivity(InvoiceTopListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceTopListActivity.class)).setup().get();
    }

    /** A photo in the gallery, as the picker hands it back. */
    public static Intent pickedPhoto(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return new Intent().setData(Uri.fromFile(photo));
    }

    /** Runs the main looper, where answers are delivered, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        AppRun.waitFor("the condition", condition);
    }
}
