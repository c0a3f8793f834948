package stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in knows, in memory: accounts, the SMS and mail codes sent, login tokens,
 * stored objects, messages, third-party accounts, push ids, and the app release on offer. Routes
 * reach it under the server's lock.
 */
public class Store {

    public static class User {
        public String id;
        public String uuid;
        public String tel;
        public String password;
        public String name;
        public String email;
        public String headUrl;
        public String company;
        public String job;
    }

    /** A mail the server sent: to whom, what, and the url of its attachment. */
    public static class Mail {
        public List<String> to;
        public String subject;
        public String text;
        public String attachment;
    }

    /** An object put into storage, with the record its upload callback made. */
    public static class StoredObject {
        public String contentType;
        public byte[] bytes;
        public String etag;
        public Map<String, Object> record;
    }

    /** A message to a user; watched once read. messageContent is the JSON text of MessageContent. */
    public static class Message {
        public int id;
        public String userId;
        public boolean watched;
        public int messageType;
        public int messageSuperType;
        public String messageContent;
        public String remark;
        public String pushOn;
    }

    /** A WeChat (type 0) or Alipay (type 1) account, and the user it is bound to, if any. */
    public static class ThirdAccount {
        public int type;
        public String openId;
        public String nickname;
        public User user;
    }

    public final Map<String, User> usersByTel = new LinkedHashMap<>();
    public final Map<String, User> usersByToken = new HashMap<>();
    /** The last code texted to each phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, StoredObject> objects = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Third-party accounts by type and open id ("0:..." WeChat, "1:..." Alipay). */
    public final Map<String, ThirdAccount> thirdAccounts = new HashMap<>();
    /** The WeChat account each login ticket stands for. */
    public final Map<String, ThirdAccount> wxTickets = new HashMap<>();
    /**
     * By type, the third-party account last authorised on the app: the calls that follow an
     * authorisation (bind info, binding, binding a phone) name only the type.
     */
    public final Map<Integer, ThirdAccount> authorised = new HashMap<>();
    /** The last code mailed to each e-mail address. */
    public final Map<String, String> mailCodes = new HashMap<>();
    /** Sessions (tokens) whose current password was just checked, which may now set a new one. */
    public final Set<String> passwordChecked = new HashSet<>();
    /** Push ids (device ids) and the user each is registered for. */
    public final Map<String, String> pushIds = new HashMap<>();
    /** The release the version check offers (version, description, downLoadUrl, mustUpdate), or none. */
    public Map<String, Object> release;
    /** The mails sent, oldest first. */
    public final List<Mail> mails = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    /** Texts a new six-digit code to the phone; the "phone" is the server's log. */
    public synchronized String sendSms(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        System.out.println("[SMS to " + tel + "] verification code " + code);
        return code;
    }

    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Mails a new six-digit code to the address; the "mailbox" is the server's log. */
    public synchronized String sendMail(String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        mailCodes.put(email, code);
        System.out.println("[Mail to " + email + "] verification code " + code);
        return code;
    }

    /**
     * Starts a session for the user and returns its token. A user has one session at a time (the
     * app names its device when it logs in): the token of the session before no longer works.
     */
    public synchronized String login(User user) {
        usersByToken.values().removeIf(other -> other == user);
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }
}
