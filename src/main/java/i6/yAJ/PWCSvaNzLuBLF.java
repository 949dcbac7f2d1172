package i6.yAJ;

/**
 * Shared string values used by the device helpers.
 */
public class PWCSvaNzLuBLF {

    /** Follows the screen density in the device description. */
    public static String jduaiZZTRnmudD = "dpi; ";
}
