package com.teltator.charge.anomal.bean;

/**
 * A charging station from the place-search reply; collection is the app's own flag for a saved
 * station.
 */
public class PowerSiteBean {

    private String name;
    private String address;
    private String uid;
    /**
     * Also written to the stored "collection" JSON; field names are its keys, so keep them.
     */
    private boolean collection;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
