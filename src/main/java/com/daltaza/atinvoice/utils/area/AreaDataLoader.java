package com.daltaza.atinvoice.utils.area;

import android.content.Context;

import com.daltaza.atinvoice.model.ProvinceBean;
import com.daltaza.atinvoice.utils.invoicetype.AssetJsonReader;

import java.util.ArrayList;

/**
 * Loads the province, city and district lists for the area picker.
 */
public class AreaDataLoader {

    /**
     * Reads the shipped area data into the lists, as AssetJsonReader.parseCityData does. Meant
     * for a worker thread.
     */
    public static void load(Context context, ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<String>> cities,
                            ArrayList<ArrayList<ArrayList<String>>> districts) {
        new AssetJsonReader().parseCityData(context, provinces, cities, districts);
    }
}
