package com.google.firestore.v1.Rba;

/**
 * Shared string values.
 */
public class ypLLCw {

    /** Line break between the sections of an HTML summary. */
    public static String cbwWa = "<br>";
}
