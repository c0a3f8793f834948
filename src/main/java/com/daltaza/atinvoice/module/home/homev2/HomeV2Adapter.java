package com.daltaza.atinvoice.module.home.homev2;

import android.content.Context;

import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;

import java.util.List;

/**
 * The shared invoice titles of the second-generation home pages, shown as the first home page's
 * list (CardListAdapter) shows them.
 */
public class HomeV2Adapter extends CardListAdapter {

    public interface HomeV2ItemClickListener extends CardListAdapter.OnItemClickListener {
    }

    public HomeV2Adapter(Context context, List<ECardOwnerHomeWrapper> records) {
        super(context, records);
    }

    public void setData(List<ECardOwnerHomeWrapper> records) {
        setCards(records);
    }

    public void setOnItemClickListener(HomeV2ItemClickListener listener) {
        setListener(listener);
    }
}
