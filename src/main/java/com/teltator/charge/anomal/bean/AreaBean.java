package com.teltator.charge.anomal.bean;

/**
 * An area of a city in the regions asset.
 */
public class AreaBean {

    /**
     * Filled by Gson from the asset's "name" key; keep the field name.
     */
    private String name;

    public String getName() {
        return name;
    }
}
