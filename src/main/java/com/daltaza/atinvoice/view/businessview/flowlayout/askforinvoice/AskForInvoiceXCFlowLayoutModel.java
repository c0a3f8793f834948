/*
 * Item for the ask-for-invoice flow layout: it holds a click index, a label that is shown with a
 * "+ " prefix, and a show flag that is read and written through XCFlowLayoutModel.
 */
package com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice;

public class AskForInvoiceXCFlowLayoutModel implements XCFlowLayoutModel {

    /**
     * 点击回调时返回的位置
     */
    private int index;

    /**
     * 类型文字
     */
    private String name;

    /**
     * XCFlowLayout4.notifyDataSetChanged reads this flag, and a true value hides the item's chip.
     */
    private boolean showing;


    public AskForInvoiceXCFlowLayoutModel(int index,String name, boolean show) {
        this.index = index;
        this.name = name;
        this.showing = show;
    }

    /**
     * 获取位置下标
     */
    @Override
    public int getIndex(){
        return index;
    }

    /**
     * 获取显示文本，带 "+ " 前缀
     */
    @Override
    public String getName() {
        // The prefix is added on every read, so a stored name of "Taxi" displays as "+ Taxi" while
        // the field itself stays unprefixed.
        return "+ "+name;
    }

    /**
     * 设置展示状态
     */
    @Override
    public void setShow(boolean show) {
        showing = show;
    }

    /**
     * 获取展示状态
     */
    @Override
    public boolean show() {
        return showing;
    }
}
