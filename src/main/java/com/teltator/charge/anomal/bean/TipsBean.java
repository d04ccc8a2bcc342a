package com.teltator.charge.anomal.bean;

import android.graphics.drawable.Drawable;

/**
 * A tip sound: its name, asset path, whether it is the one in use, its length and its picture.
 */
public class TipsBean {

    private String name;
    private String path;
    private boolean use;
    /**
     * Display text shown as-is in the time column, not a number.
     */
    private String time;
    private Drawable drawable;

    public TipsBean(String name, String path, boolean use, String time, Drawable drawable) {
        this.name = name;
        this.path = path;
        this.use = use;
        this.time = time;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isUse() {
        return use;
    }

    /**
     * Only flips the flag; the adapter shows the change after a rebind.
     */
    public void setUse(boolean use) {
        this.use = use;
    }

    public String getTime() {
        return time;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
