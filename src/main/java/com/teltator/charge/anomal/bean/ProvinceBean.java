package com.teltator.charge.anomal.bean;

import java.util.List;

/**
 * A province in the regions asset, with its cities.
 */
public class ProvinceBean {

    private String name;
    /**
     * Gson fills this from the "childs" key; renaming the field leaves it null.
     */
    private List<CityBean> childs;

    public String getName() {
        return name;
    }

    public List<CityBean> getChilds() {
        return childs;
    }
}
