/*
 * Holds two public static strings that any class can read and reassign directly.
 */
package com.google.common.base.CEf;

public class amGgpD {

    /** Default yearly subscription with the introductory offer. */
    public static String gZbdMVFz = "hm_pro_12_month_v9";
    /** Analytics parameter key of the purchase's affiliation. */
    public static String innYDQNEGxyMm = "affiliation";
}
