package i1.mY;

/**
 * Shared string values.
 */
public class wlZAYaikhcLA {

    /** Analytics parameter holding whether a step ended with success. */
    public static String Xqi = "is_success";
}
