/*
 * Groups the client's wire names as string constants in five nested classes: RequestKeys for
 * request fields, PagingKeys for paging and a few other request fields, and ResponseKeys,
 * TokenResponse and TokenUuid for keys read back. Many constants share one value, so a constant's
 * name tells where a key is used, not that the key is distinct, and editing one leaves its twins
 * as they were. ApiParams copies PagingKeys.PAGE, PAGE_INDEX and PAGE_SIZE and
 * RequestKeys.TEAM_ID, so changing those changes ApiParams too.
 */
package com.daltaza.atinvoice.constant;

/**
 * Wire names of the request fields and of the response keys read from raw JSON.
 */
public class ApiConstants {

    /**
     * The lower-case names at the end repeat values already held here: id, team, teamId and
     * teamName equal ID, TEAM, TEAM_ID and TEAM_NAME.
     */
    public static class RequestKeys {
        public static final String ACTION = "action";
        public static final String ADMIN_STATUS = "adminStatus";
        public static final String APPLY_CODE = "applyCode";
        public static final String APPLY_ID = "applyId";
        public static final String APPLY_SHEET = "applySheet";
        public static final String APPROVE_ID = "approveId";
        public static final String APPROVE_OPERATION = "approveOperation";
        public static final String BILL_ACCOUNT_UUID = "billAccountUuid";
        public static final String BY_REVIEW_ID = "byReviewId";
        public static final String CARD_ID = "cardId";
        public static final String CLIENT_TYPE = "clientType";
        public static final String COMMENT_ID = "commentId";
        /**
         * Same wire name as NODE_ID.
         */
        public static final String COMMENT_NODE_ID = "nodeId";
        public static final String COMPANY = "company";
        public static final String COMPANY_NAME = "companyName";
        public static final String CONTENT = "content";
        public static final String DEVICE_ID = "deviceId";
        public static final String DN_POSITION = "dnPosition";
        /**
         * EDIT_TAG_ID, ID, TAG_ID and id all send "id", so choosing one over another changes
         * nothing on the wire.
         */
        public static final String EDIT_TAG_ID = "id";
        public static final String EMAIL = "email";
        public static final String FEE_TAG_SWITCH = "feeTagSwitch";
        public static final String FILE = "file";
        public static final String FILE_ETAG = "etag";
        public static final String FILE_KEY = "key";
        public static final String FILE_URL = "url";
        public static final String FILTER_CODE = "filterCode";
        public static final String ICON_ID = "imgId";
        public static final String ID = "id";
        /**
         * Same wire name as CARD_ID.
         */
        public static final String INVOICE_TOP_ID = "cardId";
        public static final String INVOICE_TOP_LOGO = "companyLogo";
        public static final String IS_TEAM = "isTeam";
        public static final String JOB = "job";
        public static final String KEYWORD = "keyword";
        public static final String NAME = "name";
        public static final String NEXT_TAG_ID = "nextId";
        public static final String NODE_ID = "nodeId";
        public static final String PAGE = "page";
        public static final String PAGE_INDEX = "pageIndex";
        /**
         * PATH, QR_PATH and PAGE all send "page"; each constant holds only the field name.
         */
        public static final String PATH = "page";
        public static final String PHONE = "phone";
        public static final String PLATFORM = "platform";
        public static final String PREVIOUS_TAG_ID = "previousId";
        /**
         * QR_APPLY_CODE, SCENE and TEAM_AND_USER all send "scene".
         */
        public static final String QR_APPLY_CODE = "scene";
        public static final String QR_PATH = "page";
        public static final String QUOTA_ID = "quotaId";
        /**
         * QUOTA_PARAM_KEY, QUOTA_TYPE and TYPE all send "type", as does PagingKeys.TYPE.
         */
        public static final String QUOTA_PARAM_KEY = "type";
        /**
         * Same wire name as TEAM_ID.
         */
        public static final String QUOTA_TEAM_ID = "teamId";
        public static final String QUOTA_TYPE = "type";
        /** The profile field checkToken's data must hold (its name). */
        public static final String REQUIRED_FIELD = "name";
        public static final String REVIEW_ID = "reviewId";
        public static final String SCENE = "scene";
        public static final String TAG_ID = "id";
        public static final String TAG_NAME = "name";
        public static final String TAG_STATUS = "status";
        public static final String TEAM = "team";
        public static final String TEAM_AND_USER = "scene";
        public static final String TEAM_AVATAR = "teamImg";
        public static final String TEAM_FLAG = "teamFlag";
        public static final String TEAM_ID = "teamId";
        public static final String TEAM_NAME = "teamName";
        public static final String TOKEN = "token";
        public static final String TYPE = "type";
        public static final String UP_POSITION = "upPosition";
        public static final String URL = "url";
        public static final String USER_ID = "userId";
        public static final String UUID = "uuid";
        public static final String VALIDATE = "validate";
        public static final String id = "id";
        public static final String optUserId = "optUserId";
        public static final String team = "team";
        public static final String teamId = "teamId";
        public static final String teamName = "teamName";
        public static final String uid = "uid";
    }

    /**
     * PAGE and PAGE_INDEX equal the RequestKeys constants of the same name. currentPage, page,
     * pageIndex, pageNum and pageNumber are five distinct keys, not aliases, so each request must
     * use the one its endpoint reads.
     */
    public static class PagingKeys {
        public static final String CURRENT_PAGE = "currentPage";
        /** The device type sent with a push id (a value, not a key). */
        public static final String DEVICE_TYPE = "android";
        public static final String PAGE = "page";
        public static final String PAGE_INDEX = "pageIndex";
        public static final String PAGE_NUM = "pageNum";
        public static final String PAGE_NUMBER = "pageNumber";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PARENT_ID = "parentId";
        public static final String SCOPE = "scope";
        public static final String TICKET = "ticket";
        public static final String TYPE = "type";
        public static final String ocrType = "ocrType";
        /**
         * phone and userId equal RequestKeys.PHONE and USER_ID.
         */
        public static final String phone = "phone";
        public static final String userId = "userId";
    }

    /**
     * DATA, USER, UUID_CONTAINER and data all read the same "data" key.
     */
    public static class ResponseKeys {
        /**
         * Written with an underscore, unlike the camel-case keys elsewhere, so it must be spelled
         * exactly as it is.
         */
        public static final String AUTH_CODE = "auth_code";
        public static final String CODE = "code";
        public static final String DATA = "data";
        public static final String KEY_LOGO = "logo";
        /**
         * All lower case with no separator, as is KEY_ORG_NAME.
         */
        public static final String KEY_ORG_ID = "orgid";
        public static final String KEY_ORG_NAME = "orgname";
        /** checkToken holds the user's profile under this key. */
        public static final String USER = "data";
        public static final String UUID_CONTAINER = "data";
        public static final String data = "data";
    }

    /**
     * Holds "data", the same value as ResponseKeys.DATA.
     */
    public static class TokenResponse {
        public static final String UUID_START = "data";
    }

    /**
     * Holds "uuid", the same value as RequestKeys.UUID.
     */
    public static class TokenUuid {
        public static final String UUID_END = "uuid";
    }
}
