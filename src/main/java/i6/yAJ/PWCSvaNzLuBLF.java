package i6.yAJ;

/**
 * Shared string values.
 */
public class PWCSvaNzLuBLF {

    /** Name of the callable that reports when the server first saw this device. */
    public static String qjZwDPFcujho = "device-checkV2";

    /** Follows the screen density in the device description. */
    public static String jduaiZZTRnmudD = "dpi; ";

    /** The yearly subscription the free trial check looks at (the default subsCheckSku). */
    public static String cAVqp = "hm_pro_12_month_v5";
}
