package com.google.protobuf.Mj;

/**
 * String values read by the tag search field.
 */
public class CsHfbTrlZIekyM {

    /** The constraint a refresh filters with: too short to search, so the suggestions clear. */
    public static String hAaxdYdmdMDco = "";
}
