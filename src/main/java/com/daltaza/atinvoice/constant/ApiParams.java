package com.daltaza.atinvoice.constant;

/**
 * Field names of the ApiClient requests; the same wire names as ApiConstants.
 */
public class ApiParams {

    public static class PageParams {
        public static final String PAGE = ApiConstants.PagingKeys.PAGE;
        public static final String PAGE_INDEX = ApiConstants.PagingKeys.PAGE_INDEX;
        public static final String PAGE_SIZE = ApiConstants.PagingKeys.PAGE_SIZE;
    }

    public static class TeamParams {
        public static final String TEAM_ID = ApiConstants.RequestKeys.TEAM_ID;
    }
}
