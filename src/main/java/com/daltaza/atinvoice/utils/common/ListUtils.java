package com.daltaza.atinvoice.utils.common;

import java.util.List;

/**
 * 列表工具类
 */
public class ListUtils {

    /**
     * Puts a loaded page into target: a refresh replaces the contents, otherwise the page is
     * appended. A null page only clears on refresh.
     */
    public static <T> void mergeList(boolean refresh, List<T> target, List<T> page) {
        if (refresh) {
            target.clear();
        }
        if (page != null) {
            target.addAll(page);
        }
    }
}
