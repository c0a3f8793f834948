/*
 * Contract for one flow-layout chip: a click index, its display text, and a show flag that
 * XCFlowLayout4 reads when it refreshes visibility.
 */
package com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice;

public interface XCFlowLayoutModel {

    /**
     * 获取位置下标
     */
    int getIndex();

    /**
     * 获取显示文本
     */
    String getName();

    /**
     * 设置展示状态
     */
    void setShow(boolean show);

    /**
     * 获取展示状态
     */
    boolean show();
}
