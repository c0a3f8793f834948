/*
 * Registers the card routes on a server, keeping cards by id, each user's default card by user id,
 * share records and the phone last code-checked per card in collections created inside register,
 * so each registered server has its own. Every route resolves the caller with AccountRoutes.user;
 * card routes find the card by cardId or id and, for edits, require the caller to be its creator,
 * failing with Fail otherwise. view renders a card relative to the viewer: owner, default,
 * collected and liked. The company list is read from the JSON file once at registration, and an
 * unreadable file stops registration with an IllegalStateException. List and search results are
 * cut into pages numbered from one.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Invoice titles ("e-cards"): each user's own cards and the cards they collected, a default card,
 * likes and collects, the shares of cards to other users, company certification, logos, and the
 * company search over the companies in stubs/server/companies.json. Using cards needs a WeChat
 * account bound to the user (cards are shared through WeChat); without one the list and the
 * default card answer 10100.
 */
final class ECardRoutes {

    static final int WECHAT_NOT_BOUND = 10100;
    static final int NO_DEFAULT_CARD = 12020;
    static final String COMPANIES_FILE = "stubs/server/companies.json";

    /** A card and who did what with it. */
    static class Card {
        String id;
        User owner;
        String createTime;
        String updateTime;
        String company;
        String taxerCode;
        String address;
        String phone;
        String bank;
        String bankCard;
        String avator;
        String companyLogo;
        /** 0 not certified, 1 in review, 2 certified, 3 rejected. */
        int verified;
        /** What the owner sent for certification (name, job, phone, company_jpg). */
        Map<String, String> certification;
        final Set<String> thumbUps = new LinkedHashSet<>();
        final Set<String> references = new LinkedHashSet<>();
    }

    /** A card one user shared with another, recorded when the receiver opened it. */
    static class Share {
        Card card;
        User sharer;
        User receiver;
    }

    static void register(StubServer server) {
        final Store store = server.store;
        final Map<String, Card> cards = new LinkedHashMap<>();
        final Map<String, Card> defaults = new HashMap<>();
        final List<Share> shares = new ArrayList<>();
        /** The phones whose SMS code was checked, by card. */
        final Map<String, String> checkedPhones = new HashMap<>();
        final List<Map<String, Object>> companies = loadCompanies();

        // My cards: mine and those I collected, newest first, filtered by company name.
        server.route("POST", "/pubsvr-wbz/ecard/listAllEcards", call -> {
            User user = AccountRoutes.user(store, call);
            if (!wechatBound(store, user)) throw new Fail(WECHAT_NOT_BOUND, "请先绑定微信");
            String keyword = call.str("keyword");
            List<Object> mine = new ArrayList<>();
            for (Card card : cards.values()) {
                if ((card.owner == user || card.references.contains(user.id)) && card.company.contains(keyword)) {
                    mine.add(0, view(card, user, defaults));
                }
            }
            return page(mine, call.integer(1, "page", "pageIndex"), call.integer(10, "pageSize"));
        });

        server.route("POST", "/pubsvr-wbz/ecard/getECardInfo", call ->
                view(card(cards, call), AccountRoutes.user(store, call), defaults));

        server.route("POST", "/pubsvr-wbz/ecard/addEcard", call -> {
            User user = AccountRoutes.user(store, call);
            Card card = new Card();
            card.id = "ec" + store.nextId();
            card.owner = user;
            card.createTime = now();
            fill(card, call);
            cards.put(card.id, card);
            return view(card, user, defaults);
        });

        server.route("POST", "/pubsvr-wbz/ecard/updateEcard", call -> {
            User user = AccountRoutes.user(store, call);
            Card card = owned(card(cards, call), user);
            fill(card, call);
            return view(card, user, defaults);
        });

        server.route("POST", "/pubsvr-wbz/ecard/deleteEcard", call -> {
            Card card = owned(card(cards, call), AccountRoutes.user(store, call));
            cards.remove(card.id);
            defaults.values().removeAll(Collections.singleton(card));
            shares.removeIf(share -> share.card == card);
            return new Answer(StubServer.OK, "删除成功", null);
        });

        // An empty card id unsets the default.
        server.route("POST", "/pubsvr-wbz/ecard/setDefaultEcard", call -> {
            User user = AccountRoutes.user(store, call);
            if (call.str("cardId").isEmpty()) {
                defaults.remove(user.id);
                return null;
            }
            Card card = card(cards, call);
            if (card.owner != user && !card.references.contains(user.id)) throw new Fail(StubServer.BAD_REQUEST, "只能设置自己的抬头");
            defaults.put(user.id, card);
            return null;
        });

        server.route("POST", "/pubsvr-wbz/ecard/getDefaultEcard", call -> {
            User user = AccountRoutes.user(store, call);
            if (!wechatBound(store, user)) return new Answer(WECHAT_NOT_BOUND, "请先绑定微信", null);
            Card card = defaults.get(user.id);
            if (card == null) return new Answer(NO_DEFAULT_CARD, "暂无默认抬头", null);
            return view(card, user, defaults);
        });

        server.route("POST", "/pubsvr-wbz/ecard/thumbupEcard", call -> {
            card(cards, call).thumbUps.add(AccountRoutes.user(store, call).id);
            return new Answer(StubServer.OK, "点赞成功", null);
        });

        server.route("POST", "/pubsvr-wbz/ecard/unthumbupEcard", call -> {
            card(cards, call).thumbUps.remove(AccountRoutes.user(store, call).id);
            return new Answer(StubServer.OK, "已取消点赞", null);
        });

        server.route("POST", "/pubsvr-wbz/ecard/collectEcard", call -> {
            User user = AccountRoutes.user(store, call);
            Card card = card(cards, call);
            if (card.owner == user) throw new Fail(StubServer.BAD_REQUEST, "不能收藏自己的抬头");
            card.references.add(user.id);
            return new Answer(StubServer.OK, "收藏成功", null);
        });

        server.route("POST", "/pubsvr-wbz/ecard/discollectEcard", call -> {
            User user = AccountRoutes.user(store, call);
            Card card = card(cards, call);
            card.references.remove(user.id);
            if (defaults.get(user.id) == card) defaults.remove(user.id);
            return new Answer(StubServer.OK, "已取消收藏", null);
        });

        server.route("POST", "/pubsvr-wbz/ecard/searchCompany", call -> {
            AccountRoutes.user(store, call);
            String keyword = call.str("keyword");
            if (keyword.length() < 2) throw new Fail(StubServer.BAD_REQUEST, "请至少输入两个字");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> company : companies) {
                if (((String) company.get("company")).contains(keyword)) found.add(company);
            }
            return page(found, call.integer(1, "pageIndex", "page"), call.integer(100, "pageSize"));
        });

        // Looked up by name, or by the company id a search result carries.
        server.route("POST", "/pubsvr-wbz/ecard/getCompanyInfo", call -> {
            AccountRoutes.user(store, call);
            String name = call.need("请输入公司名称", "companyName");
            for (Map<String, Object> company : companies) {
                if (name.equals(company.get("company")) || name.equals(company.get("companyId"))) return company;
            }
            throw new Fail(StubServer.BAD_REQUEST, "未找到该公司");
        });

        server.route("POST", "/pubsvr-wbz/ecard/getVerificationInfo", call -> {
            Card card = owned(card(cards, call), AccountRoutes.user(store, call));
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("company", card.company);
            company.put("taxerCode", card.taxerCode);
            company.put("verified", card.verified);
            if (card.certification != null) {
                company.put("name", card.certification.get("name"));
                company.put("job", card.certification.get("job"));
                company.put("telephone", card.certification.get("phone"));
                company.put("company_jpg", card.certification.get("company_jpg"));
            }
            return company;
        });

        server.route("POST", "/pubsvr-wbz/ecard/checkVerificationCode", call -> {
            Card card = owned(card(cards, call), AccountRoutes.user(store, call));
            String phone = call.need("请输入手机号", "phone");
            String code = store.smsCode(phone);
            if (code == null || !code.equals(call.str("code"))) throw new Fail(AccountRoutes.CODE_WRONG, "验证码错误");
            store.smsCodes.remove(phone);
            checkedPhones.put(card.id, phone);
            return null;
        });

        // The phone must be the user's own or the one whose code was just checked for this card.
        server.route("POST", "/pubsvr-wbz/ecard/verifyCompanyEcard", call -> {
            User user = AccountRoutes.user(store, call);
            Card card = owned(card(cards, call), user);
            Map<String, String> certification = new LinkedHashMap<>();
            for (String field : new String[]{"name", "job", "phone", "company_jpg"}) {
                certification.put(field, call.need("请填写完整的认证信息", field));
            }
            if (!certification.get("phone").equals(user.tel) && !certification.get("phone").equals(checkedPhones.get(card.id))) {
                throw new Fail(AccountRoutes.CODE_WRONG, "请先验证手机号");
            }
            card.certification = certification;
            card.verified = 1;
            return new Answer(StubServer.OK, "已提交认证", null);
        });

        server.route("POST", "/pubsvr-wbz/ecard/setEcardLogo", call -> {
            Card card = owned(card(cards, call), AccountRoutes.user(store, call));
            card.companyLogo = call.need("请上传图片", "companyLogo");
            card.updateTime = now();
            return new Answer(StubServer.OK, "抬头头像已更新", null);
        });

        // What the mini-program's shared-card page calls when a receiver opens a card shared with
        // them (its query: id = the card, shareId = the sharer); the app itself never calls it.
        server.route("POST", "/api/wx-app/share/openCard", call -> {
            User receiver = AccountRoutes.user(store, call);
            Card card = cards.get(call.need("请选择抬头", "id"));
            User sharer = userById(store, call.need("缺少分享人", "shareId"));
            if (card == null || sharer == null) throw new Fail(StubServer.BAD_REQUEST, "抬头不存在");
            for (Share share : shares) {
                if (share.card == card && share.sharer == sharer && share.receiver == receiver) return null;
            }
            if (sharer != receiver) {
                Share share = new Share();
                share.card = card;
                share.sharer = sharer;
                share.receiver = receiver;
                shares.add(share);
            }
            return null;
        });

        // Cards shared with me, one item per sharer: {ecardId, id (the sharer), shareCount, shareInfo}.
        server.route("POST", "/api/v8/share/receiverCardHomeList", call -> {
            User user = AccountRoutes.user(store, call);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> owner : owners(shares, user, "")) {
                Map<String, Object> item = new LinkedHashMap<>();
                Map<String, Object> shareInfo = new LinkedHashMap<>();
                shareInfo.put("name", owner.get("sharerName"));
                item.put("ecardId", owner.get("ecardId"));
                item.put("id", owner.get("sharerId"));
                item.put("shareCount", owner.get("shareCount"));
                item.put("shareInfo", shareInfo);
                items.add(item);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("receiverCard", items);
            return list;
        });

        // The cards one sharer (name = the sharer's id) shared with me.
        server.route("POST", "/api/v8/share/receiverCardList", call -> {
            User user = AccountRoutes.user(store, call);
            String sharerId = call.need("缺少分享人", "name");
            List<Object> list = new ArrayList<>();
            for (Share share : shares) {
                if (share.receiver == user && share.sharer.id.equals(sharerId)) list.add(view(share.card, user, defaults));
            }
            Map<String, Object> shareInfo = null;
            for (Map<String, Object> owner : owners(shares, user, "")) {
                if (sharerId.equals(owner.get("sharerId"))) shareInfo = owner;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("shareInfo", shareInfo);
            answer.put("ecardInfoList", list);
            return answer;
        });

        // Share records, one per sharer, searched by the sharer's name or a shared company name.
        server.route("POST", "/api/v8/share/cardRecordSearchPage", call -> {
            User user = AccountRoutes.user(store, call);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("receiverCard", page(new ArrayList<Object>(owners(shares, user, call.str("searchCond"))),
                    call.integer(1, "pageIndex", "page"), call.integer(10, "pageSize")));
            return list;
        });

        // A mini-program code for a page and scene: a QR image of "page?scene=...", stored and
        // served as the uploads are.
        server.route("POST", "/api/v8/message/wbz/getWbzQrcode", call -> {
            AccountRoutes.user(store, call);
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix matrix = new QRCodeWriter().encode(call.str("page") + "?scene=" + call.str("scene"),
                    BarcodeFormat.QR_CODE, 280, 280, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            Store.StoredObject object = new Store.StoredObject();
            object.contentType = "image/png";
            object.bytes = png.toByteArray();
            String key = "qrcode/" + UUID.randomUUID() + ".png";
            store.objects.put(key, object);
            return call.base + "/" + OssRoutes.BUCKET + "/" + key;
        });
    }

    private static List<Map<String, Object>> loadCompanies() {
        try {
            String json = new String(Files.readAllBytes(Paths.get(COMPANIES_FILE)), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + COMPANIES_FILE, e);
        }
    }

    private static boolean wechatBound(Store store, User user) {
        for (Store.ThirdAccount account : store.thirdAccounts.values()) {
            if (account.type == 0 && account.user == user) return true;
        }
        return false;
    }

    private static User userById(Store store, String id) {
        for (User user : store.usersByTel.values()) {
            if (user.id.equals(id)) return user;
        }
        return null;
    }

    /** The call's card, by cardId (or id); fails when there is none. */
    private static Card card(Map<String, Card> cards, Call call) {
        Card card = cards.get(call.str("cardId", "id"));
        if (card == null) throw new Fail(StubServer.BAD_REQUEST, "抬头不存在或已删除");
        return card;
    }

    private static Card owned(Card card, User user) {
        if (card.owner != user) throw new Fail(StubServer.BAD_REQUEST, "只有抬头的创建人可以操作");
        return card;
    }

    /** Takes the title's fields from the ECard sent; company name and tax code are required. */
    private static void fill(Card card, Call call) {
        card.company = call.need("请输入公司名称", "company");
        card.taxerCode = call.need("请输入纳税人识别号", "taxerCode");
        card.address = call.str("address");
        card.phone = call.str("phone");
        card.bank = call.str("bank");
        card.bankCard = call.str("bankCard");
        if (card.avator == null) card.avator = call.str("avator");
        card.updateTime = now();
    }

    /** The card as the given user sees it (ECard). */
    private static Map<String, Object> view(Card card, User user, Map<String, Card> defaults) {
        Map<String, Object> ecard = new LinkedHashMap<>();
        ecard.put("id", card.id);
        ecard.put("cardId", card.id);
        ecard.put("creater_oid", card.owner.id);
        ecard.put("create_time", card.createTime);
        ecard.put("update_time", card.updateTime);
        ecard.put("name", card.owner.name);
        ecard.put("job", card.owner.job);
        ecard.put("wx_avator", card.owner.headUrl);
        ecard.put("company", card.company);
        ecard.put("taxerCode", card.taxerCode);
        ecard.put("address", card.address);
        ecard.put("phone", card.phone);
        ecard.put("bank", card.bank);
        ecard.put("bankCard", card.bankCard);
        ecard.put("avator", card.avator);
        ecard.put("companyLogo", card.companyLogo);
        ecard.put("verified", card.verified);
        ecard.put("isOwner", card.owner == user);
        ecard.put("isDefaultCard", defaults.get(user.id) == card);
        ecard.put("collectedStatus", card.owner == user || card.references.contains(user.id) ? 1 : 0);
        ecard.put("thumbUped", card.thumbUps.contains(user.id));
        ecard.put("thumbsUpNum", card.thumbUps.size());
        ecard.put("collectedNum", card.references.size());
        ecard.put("thumbUps", new ArrayList<>(card.thumbUps));
        ecard.put("references", new ArrayList<>(card.references));
        ecard.put("qr_string", qrString(card));
        return ecard;
    }

    /** What the title's QR code holds for a seller's scanner: one field a line. */
    static String qrString(Card card) {
        return "名称：" + card.company + "\n税号：" + card.taxerCode
                + "\n地址电话：" + card.address + " " + card.phone
                + "\n开户行及账号：" + card.bank + " " + card.bankCard;
    }

    /** The sharers who shared existing cards with the user, matching the search text. */
    private static List<Map<String, Object>> owners(List<Share> shares, User user, String search) {
        Map<User, List<Share>> bySharer = new LinkedHashMap<>();
        for (Share share : shares) {
            if (share.receiver != user) continue;
            if (!bySharer.containsKey(share.sharer)) bySharer.put(share.sharer, new ArrayList<Share>());
            bySharer.get(share.sharer).add(share);
        }
        List<Map<String, Object>> owners = new ArrayList<>();
        for (Map.Entry<User, List<Share>> entry : bySharer.entrySet()) {
            User sharer = entry.getKey();
            boolean matches = String.valueOf(sharer.name).contains(search);
            for (Share share : entry.getValue()) matches |= share.card.company.contains(search);
            if (!matches) continue;
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("ecardId", entry.getValue().get(entry.getValue().size() - 1).card.id);
            owner.put("name", sharer.name);
            owner.put("receiverId", user.id);
            owner.put("shareCount", entry.getValue().size());
            owner.put("sharerHeadUrl", sharer.headUrl);
            owner.put("sharerId", sharer.id);
            owner.put("sharerName", sharer.name);
            owners.add(owner);
        }
        return owners;
    }

    private static List<Object> page(List<Object> items, int page, int pageSize) {
        int from = Math.min(items.size(), (page - 1) * pageSize);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
