package com.teltator.charge.util;

/**
 * Keys into SharedPreferencesUtil's file.
 */
public class Constant {

    /**
     * Preferences key holding "1" once the user has accepted the agreement.
     */
    public static final String hasPower = "hasPower";
}
