/*
 * Holds one public static field, which other classes read and can reassign directly.
 */
package androidx.constraintlayout.core.parser.dNF;

public class HNZw {

    /** Marks a weekly base plan id, like "p1y", "p6m" and "p1m" for the longer ones. */
    public static String aYSXFbMqu = "p1w";
}
