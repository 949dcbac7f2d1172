/*
 * Holds a pool of unrelated text values in public static String fields: message fragments, format
 * patterns, protocol, header and key names, a cipher suite name and one SQL table definition. The
 * static initializer sets all of them when the class is first initialised. The fields are not
 * final, so any code can reassign one, and every later reader then sees the new value.
 */
package io.grpc.inprocess.wqON;

public class zYoVbSrJBj {

    /**
     * There are no initialisers and no final modifier, so values come only from the static block
     * and these are not compile-time constants.
     */
    public static String oLjNCyXNxjz;
    public static String yyUqqG;
    public static String jrr;
    public static String hGDSTZxoYykLPf;
    public static String xDrzSmbxtV;
    public static String nEMLZHknWI;
    public static String oHDJrp;
    public static String QXxSYjPhqARxyIc;
    public static String UdslQhXBPmuK;
    public static String wSCa;
    public static String aYKqNcWPQWI;
    public static String yQpQeDgzBISoTn;
    public static String OIVHZTybwwckdmp;
    public static String MYmLVon;
    public static String hpKjJ;
    public static String waoX;
    public static String pjfJhN;
    public static String sZkq;
    public static String VyamCWxirgObiIN;
    public static String ukXatA;
    public static String ciBKCFpIgmZhmw;
    public static String hFBvSrci;
    public static String DpMLpIPaC;
    public static String ZinT;
    public static String wYpmeM;
    public static String yDMBDPQM;
    public static String WEazvleGlWmiQsB;
    public static String Lht;
    public static String TttcZsyh;
    public static String UiAXhY;
    public static String TDkuNZliPsCP;
    public static String fpAYa;
    public static String ilEspkX;
    public static String CrxTIc;
    public static String tizr;
    public static String iTdpKLzGDbacw;
    public static String eQRJVKAkmGzaZL;
    public static String WVYTtIViIeKxgH;
    public static String pJmAQX;
    public static String iPWEToLxRp;
    public static String hEjvJqMQrNQdovy;
    public static String ryIGikI;
    public static String tbhLZfHfS;
    public static String KnfcSCypVdsi;
    public static String KfCUQJxo;
    public static String WICPuoi;
    public static String VFKAaphRajjxi;
    public static String OBJFnGgaujI;
    public static String gaynVVD;
    public static String EywxLz;
    public static String bcrSRWORd;

    /**
     * Instances carry no state; every value lives in the static fields.
     */
    public zYoVbSrJBj() {
    }

    static {
        // Each right-hand side is a literal, so the assignment order, which differs from the
        // declaration order, has no effect on the results.
        CrxTIc = "SAFE_BROWSING_PRIVACY_POLICY_URL";
        EywxLz = "unable to connect to service: ";
        KfCUQJxo = "{line=";
        // Several values are bare fragments, such as this closing parenthesis or strings ending in
        // '=' or ', ', which only make sense when concatenated with other text.
        KnfcSCypVdsi = ")";
        QXxSYjPhqARxyIc = ", winBackSku=";
        oHDJrp = "GPTTagOutput(hashtags=";
        xDrzSmbxtV = "timestamp";
        UdslQhXBPmuK = ":authority";
        hGDSTZxoYykLPf = "ConnectionStatusConfig";
        TttcZsyh = "', columnNames=";
        wYpmeM = ", modelClass=";
        WICPuoi = "UTF-8";
        tbhLZfHfS = "expected padding character '";
        Lht = "SM-G960";
        yDMBDPQM = "(this Map)";
        pjfJhN = "zzbb";
        // A standard TLS cipher suite name in the form used by Java's JSSE API.
        OIVHZTybwwckdmp = "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA";
        VFKAaphRajjxi = "from";
        waoX = "Illegal character point (0x";
        // Format pattern for String.format that needs three integer arguments, in the order
        // position, limit, length.
        TDkuNZliPsCP = "Pos: %d, limit: %d, len: %d";
        pJmAQX = "Invalid 'any-getter' annotation on method ";
        ukXatA = "productDetailsList";
        jrr = "ALIGN_HORIZONTALLY";
        iPWEToLxRp = "] and child at index [";
        ciBKCFpIgmZhmw = "WorkSpec";
        oLjNCyXNxjz = ", fontName=";
        ilEspkX = "host";
        hEjvJqMQrNQdovy = "save";
        sZkq = "transaction_id";
        VyamCWxirgObiIN = "Skipping logging Crashlytics event to Firebase, no Firebase Analytics";
        DpMLpIPaC = "[changeScrap]";
        iTdpKLzGDbacw = "CUSTOM";
        // SQL table definition: IF NOT EXISTS makes repeated execution harmless, and tagId is the
        // text primary key, so there is one row per tag id.
        yyUqqG = "CREATE TABLE IF NOT EXISTS `TagAnalysisREntity` (`tagId` TEXT NOT NULL, `tag` TEXT NOT NULL, `popularity` REAL NOT NULL, `tagLength` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`tagId`))";
        hFBvSrci = "no-store, ";
        ryIGikI = "OPTIONAL";
        ZinT = "v";
        yQpQeDgzBISoTn = "_dcu realtime event count";
        fpAYa = ", ";
        hpKjJ = "DAY";
        MYmLVon = "Unexpected default trust managers: ";
        wSCa = "event_name";
        // Holds the same text as UiAXhY, but the two are separate fields and can be reassigned
        // independently.
        OBJFnGgaujI = "<this>";
        WEazvleGlWmiQsB = "tag";
        tizr = "request_review";
        WVYTtIViIeKxgH = "gcm.n.click_action";
        UiAXhY = "<this>";
        eQRJVKAkmGzaZL = "k";
        nEMLZHknWI = "REMOVED";
        aYKqNcWPQWI = "Processor cancelling %s";
        bcrSRWORd = "UNWRAP_ROOT_VALUE";
        gaynVVD = "platform";
    }
}
