package com.teltator.charge.anomal.bean;

import java.util.List;

/**
 * The place-search reply: status 0 with message "ok" on success, and the places found.
 */
public class PowerSiteResponseBean {

    private int status;
    private String message;
    /**
     * Null when the reply has no results key; status and message are never read.
     */
    private List<PowerSiteBean> results;

    public List<PowerSiteBean> getResults() {
        return results;
    }
}
