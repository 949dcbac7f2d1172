package io.grpc.util.jTKP;

/**
 * Shared string values used by the locale helpers.
 */
public class bPRHJVXati {

    /** Separates the parts of a language tag, as in "en-US". */
    public static String dfXovobcMER = "-";
}
