package com.daltaza.atinvoice.view.viewpager.viewpager.cards;

import android.support.v7.widget.CardView;

/**
 * Implementations supply the card count, a base elevation and a CardView per position.
 */
public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    /**
     * 获取卡片的数量大小
     *
     * @return 卡片数量大小
     */
    int getCount();


    /**
     * 获取基础卡片高度
     *
     * @return 基础卡片高度
     */
    float getBaseElevation();

    /**
     * 获取指定位置的卡片视图
     *
     * @param position 卡片位置
     * @return 卡片视图
     */
    public CardView getCardViewAt(int position);

}
