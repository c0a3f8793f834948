package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;

import com.daltaza.atinvoice.model.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads JSON files shipped in the app's assets. Meant for a worker thread.
 */
public class AssetJsonReader {

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String readAssetFile(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    /**
     * Fills the three picker lists from the "province.json" asset: the provinces, for each
     * province the names of its cities, and for each city its districts. The lists are appended
     * to.
     */
    public void parseCityData(Context context, ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<String>> cities,
                              ArrayList<ArrayList<ArrayList<String>>> districts) {
        List<ProvinceBean> list = new Gson().fromJson(readAsset(context, "province.json"),
                new TypeToken<List<ProvinceBean>>() {
                }.getType());
        for (ProvinceBean province : list) {
            provinces.add(province);
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityDistricts = new ArrayList<>();
            for (ProvinceBean.CityBean city : province.getCityList()) {
                cityNames.add(city.getName());
                ArrayList<String> areas = new ArrayList<>();
                if (city.getArea() != null) {
                    areas.addAll(city.getArea());
                }
                cityDistricts.add(areas);
            }
            cities.add(cityNames);
            districts.add(cityDistricts);
        }
    }
}
