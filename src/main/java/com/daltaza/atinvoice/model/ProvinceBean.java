/*
 * Models a province with its list of cities, each city holding a name, a code and a list of area
 * strings, for use with a picker. Both levels implement IPickerViewData by returning their name as
 * the picker text.
 */
package com.daltaza.atinvoice.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    private String         name;
    private List<CityBean> city;

    /**
     * The getter and setter are named for a city list while the field is named city; both read and
     * write that same list reference.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    //地级市
    public static class CityBean implements IPickerViewData {

        private String       name;//地级市名
        private String       code;//地级市编码
        /**
         * Areas are plain strings with no code of their own, unlike the city that holds them.
         */
        private List<String> area;//县或区

        public List<String> getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
