/*
 * Contract for one sign-in entry: its texts, icon id and state flags.
 */
package com.daltaza.atinvoice.view.signview;

public interface Day {

    int getResId();

    String getCredit();

    String getDate();

    boolean signed();

    boolean gift();

    boolean today();

    void setGift(boolean gift);

}
