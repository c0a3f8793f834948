package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import stub.server.StubServer.Fail;
import stub.server.Store.User;

/**
 * Company membership (the legacy /biz service and two /api/v8/message calls). A company's QR code
 * is a link carrying its orgid, orgname and logo; a user who scans it applies to join, and stays
 * waiting until the company decides ({@link #decide}, standing in for the company's own back
 * office). A member sees the company's QR code, to let colleagues join, and may leave. Companies
 * are made with {@link #addCompany}, as the company's registration would.
 */
public final class BusinessRoutes {

    /** Membership states as checkUser gives them: none, waiting, joined, refused. */
    static final int NONE = 0;
    static final int WAITING = 1;
    static final int JOINED = 2;
    static final int REFUSED = 3;
    static final int NO_COMPANY = 10120;
    static final int ALREADY = 10121;

    /** The page the company QR codes link to. */
    static final String JOIN_PAGE = "https://service.invoicehub.example/biz/join";

    private static final Map<StubServer, BusinessRoutes> INSTANCES = new WeakHashMap<>();

    static class Company {
        String id;
        String name;
        String logo;
    }

    /** A user's application to a company and where it stands; remark: the applicant's, then the company's. */
    static class Membership {
        Company company;
        int status;
        String remark;
    }

    private final StubServer server;
    private final Store store;
    private final Map<String, Company> companies = new LinkedHashMap<>();
    /** By the user's phone number. */
    private final Map<String, Membership> memberships = new LinkedHashMap<>();

    private BusinessRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The company data of a server started in-process. */
    public static synchronized BusinessRoutes of(StubServer server) {
        return INSTANCES.get(server);
    }

    static synchronized void register(StubServer server) {
        BusinessRoutes routes = new BusinessRoutes(server);
        INSTANCES.put(server, routes);
        routes.routes();
    }

    /** Registers a company, with the address of its logo, and returns the text of its QR code. */
    public String addCompany(String name, String logo) {
        synchronized (server) {
            Company company = new Company();
            company.id = store.nextId();
            company.name = name;
            company.logo = logo;
            companies.put(company.id, company);
            return qrText(company);
        }
    }

    /**
     * The company's answer to the application of the user with this phone: joined, with the job
     * it gives (remark), or refused, with the reason.
     */
    public void decide(String tel, boolean accept, String remark) {
        synchronized (server) {
            Membership membership = memberships.get(tel);
            if (membership == null || membership.status != WAITING) throw new IllegalStateException("no application from " + tel);
            membership.status = accept ? JOINED : REFUSED;
            membership.remark = remark;
        }
    }

    private void routes() {
        // The state of the user with this phone number (the path ends with it).
        server.route("POST", "/api/v8/message/checkUser/*", call -> {
            AccountRoutes.user(store, call);
            Membership membership = memberships.get(call.rest);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("status", membership == null ? NONE : membership.status);
            resp.put("msg", null);
            resp.put("remark", membership == null ? null : membership.remark);
            resp.put("data", membership == null ? null : business(membership.company));
            return resp;
        });

        // An application to join the scanned company: data 1 when it was sent.
        server.route("POST", "/biz/Account/AddPersonalUser", call -> {
            User user = AccountRoutes.user(store, call);
            Company company = companies.get(call.str("orgid"));
            if (company == null) throw new Fail(NO_COMPANY, "该企业不存在");
            Membership membership = memberships.get(user.tel);
            if (membership != null && (membership.status == WAITING || membership.status == JOINED)) {
                throw new Fail(ALREADY, membership.status == JOINED ? "您已加入企业" : "您已提交申请，请等待企业审核");
            }
            membership = new Membership();
            membership.company = company;
            membership.status = WAITING;
            membership.remark = call.str("remark");
            memberships.put(user.tel, membership);
            return 1;
        });

        // The company's QR code, as a Base64 PNG.
        server.route("POST", "/biz/Home/CreateQRCode", call -> {
            AccountRoutes.user(store, call);
            Company company = companies.get(call.str("orgid"));
            if (company == null) throw new Fail(NO_COMPANY, "该企业不存在");
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(qrText(company)));
        });

        // Leaves the company (the path ends with the member's phone number).
        server.route("POST", "/api/v8/message/quitCompanyMessage/*", call -> {
            User user = AccountRoutes.user(store, call);
            Membership membership = memberships.get(call.rest);
            if (!user.tel.equals(call.rest) || membership == null || membership.status != JOINED) {
                throw new Fail(NO_COMPANY, "您未加入企业");
            }
            memberships.remove(call.rest);
            return null;
        });
    }

    private static Map<String, Object> business(Company company) {
        Map<String, Object> business = new LinkedHashMap<>();
        business.put("companyId", company.id);
        business.put("companyName", company.name);
        business.put("logoUrl", company.logo);
        return business;
    }

    private static String qrText(Company company) {
        try {
            return JOIN_PAGE + "?orgid=" + company.id + "&orgname=" + URLEncoder.encode(company.name, "UTF-8")
                    + "&logo=" + URLEncoder.encode(company.logo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
