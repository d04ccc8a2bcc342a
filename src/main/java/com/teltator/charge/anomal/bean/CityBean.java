package com.teltator.charge.anomal.bean;

import java.util.List;

/**
 * A city of a province in the regions asset, with its areas.
 */
public class CityBean {

    private String name;
    /**
     * Gson fills this from the "childs" key; renaming the field leaves it null.
     */
    private List<AreaBean> childs;

    public String getName() {
        return name;
    }

    public List<AreaBean> getChilds() {
        return childs;
    }
}
