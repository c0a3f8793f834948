package com.daltaza.atinvoice.view.viewpager.viewpager.cards;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifts the card of the current page of a ViewPager above its neighbours: while pages scroll, the
 * card leaving is lowered and the one arriving raised (elevation from the adapter's base up to
 * MAX_ELEVATION_FACTOR times it) and, with scaling on, enlarged by a tenth. It listens to the pager
 * itself and passes every page event on to the listeners added here.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Turns the enlarging of the current card on or off, applying it to that card at once. */
    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        CardView current = cardAt(viewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + SCALE : 1;
            current.animate().scaleX(scale).scaleY(scale);
        }
    }

    /** Enlarges the current card again, e.g. after the pages were replaced. */
    public void grow() {
        CardView current = cardAt(viewPager.getCurrentItem());
        if (current != null && scalingEnabled) {
            current.animate().scaleX(1 + SCALE).scaleY(1 + SCALE);
        }
    }

    private CardView cardAt(int position) {
        return position >= 0 && position < adapter.getCount() ? adapter.getCardViewAt(position) : null;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = adapter.getBaseElevation();
        raise(cardAt(position), 1 - positionOffset, base);
        raise(cardAt(position + 1), positionOffset, base);
        for (ViewPager.OnPageChangeListener listener : listeners) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /** Sets a card's lift, from 0 (resting) to 1 (current page). */
    private void raise(CardView card, float lift, float base) {
        if (card == null) {
            return;
        }
        if (scalingEnabled) {
            card.setScaleX(1 + SCALE * lift);
            card.setScaleY(1 + SCALE * lift);
        }
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * lift);
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager.OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener listener : listeners) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
