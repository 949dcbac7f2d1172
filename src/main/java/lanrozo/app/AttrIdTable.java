/*
 * Holds fixed tables of int attribute identifiers as public static arrays that other code reads
 * directly; nothing here computes or looks anything up. Each field is a blank final filled exactly
 * once by the single static initializer, which the JVM runs once, on first use of the class,
 * before any reader can see the fields. Short arrays are written as inline literals, while long
 * ones are built slot by slot through one reused local and then handed to their field. A few
 * one-entry arrays take their value from hashtagmanager.app.R.attr instead of a literal. Within
 * every array the literal entries run in ascending numeric order, so a caller that indexes an
 * array depends on each entry keeping its position.
 */
package lanrozo.app;

/**
 * Declared final with no methods, so it cannot be subclassed and acts only as a holder for its
 * static fields. No constructor is written, so Java supplies a public default one, and an instance
 * would carry nothing because every field is static. Because the fields are public arrays, final
 * fixes only the reference held by each field: an element written by any caller changes the table
 * that every other reader sees for the rest of the run.
 */
public final class AttrIdTable {
   /**
    * Like every field declared here, this one has no initializer. The compiler rejects the class
    * unless the static block assigns each such field exactly once, so deleting or duplicating an
    * assignment fails the build instead of leaving a null behind. The same check also rejects a
    * field that is declared but never assigned, which keeps these declarations and the assignments
    * below in step.
    */
   public static final int[] attrSetA;
   public static final int[] attrSetA0;
   public static final int[] attrSetA1;
   public static final int[] attrSetA2;
   public static final int[] attrSetB;
   public static final int[] attrSetB0;
   public static final int[] attrSetB1;
   public static final int[] attrSetB2;
   public static final int[] attrSetC;
   public static final int[] attrSetC0;
   public static final int[] attrSetC1;
   public static final int[] attrSetC2;
   public static final int[] attrSetCapA;
   public static final int[] attrSetCapA1;
   public static final int[] attrSetCapB;
   public static final int[] attrSetCapB1;
   public static final int[] attrSetCapC;
   public static final int[] attrSetCapC1;
   public static final int[] attrSetCapD;
   public static final int[] attrSetCapD1;
   public static final int[] attrSetCapE;
   public static final int[] attrSetCapE1;
   public static final int[] attrSetCapF;
   public static final int[] attrSetCapF1;
   public static final int[] attrSetCapG;
   public static final int[] attrSetCapG1;
   public static final int[] attrSetCapH;
   public static final int[] attrSetCapH1;
   public static final int[] attrSetCapI;
   public static final int[] attrSetCapI1;
   public static final int[] attrSetCapJ;
   public static final int[] attrSetCapJ1;
   public static final int[] attrSetCapK;
   public static final int[] attrSetCapK1;
   public static final int[] attrSetCapL;
   public static final int[] attrSetCapL1;
   public static final int[] attrSetCapM;
   public static final int[] attrSetCapM1;
   public static final int[] attrSetCapN;
   public static final int[] attrSetCapN1;
   public static final int[] attrSetCapO;
   public static final int[] attrSetCapO1;
   public static final int[] attrSetCapP;
   public static final int[] attrSetCapP1;
   public static final int[] attrSetCapQ;
   public static final int[] attrSetCapQ1;
   public static final int[] attrSetCapR;
   public static final int[] attrSetCapR1;
   public static final int[] attrSetCapS;
   public static final int[] attrSetCapS1;
   public static final int[] attrSetCapT;
   public static final int[] attrSetCapT1;
   public static final int[] attrSetCapU;
   public static final int[] attrSetCapU1;
   public static final int[] attrSetCapV;
   public static final int[] attrSetCapV1;
   public static final int[] attrSetCapW;
   public static final int[] attrSetCapW1;
   public static final int[] attrSetCapX;
   public static final int[] attrSetCapX1;
   public static final int[] attrSetCapY;
   public static final int[] attrSetCapY1;
   public static final int[] attrSetCapZ;
   public static final int[] attrSetCapZ1;
   public static final int[] attrSetD;
   public static final int[] attrSetD0;
   public static final int[] attrSetD1;
   public static final int[] attrSetD2;
   public static final int[] attrSetE;
   public static final int[] attrSetE0;
   public static final int[] attrSetE1;
   public static final int[] attrSetE2;
   public static final int[] attrSetF;
   public static final int[] attrSetF0;
   public static final int[] attrSetF1;
   public static final int[] attrSetF2;
   public static final int[] attrSetG;
   public static final int[] attrSetG0;
   public static final int[] attrSetG1;
   public static final int[] attrSetG2;
   public static final int[] attrSetH;
   public static final int[] attrSetH0;
   public static final int[] attrSetH1;
   public static final int[] attrSetH2;
   public static final int[] attrSetI;
   public static final int[] attrSetI0;
   public static final int[] attrSetI1;
   public static final int[] attrSetI2;
   public static final int[] attrSetJ;
   public static final int[] attrSetJ0;
   public static final int[] attrSetJ1;
   public static final int[] attrSetJ2;
   public static final int[] attrSetK;
   public static final int[] attrSetK0;
   public static final int[] attrSetK1;
   public static final int[] attrSetK2;
   public static final int[] attrSetL;
   public static final int[] attrSetL0;
   public static final int[] attrSetL1;
   public static final int[] attrSetL2;
   public static final int[] attrSetM;
   public static final int[] attrSetM0;
   public static final int[] attrSetM1;
   public static final int[] attrSetM2;
   public static final int[] attrSetN;
   public static final int[] attrSetN0;
   public static final int[] attrSetN1;
   public static final int[] attrSetN2;
   public static final int[] attrSetO;
   public static final int[] attrSetO0;
   public static final int[] attrSetO1;
   public static final int[] attrSetO2;
   public static final int[] attrSetP;
   public static final int[] attrSetP0;
   public static final int[] attrSetP1;
   public static final int[] attrSetP2;
   public static final int[] attrSetQ;
   public static final int[] attrSetQ0;
   public static final int[] attrSetQ1;
   public static final int[] attrSetQ2;
   public static final int[] attrSetR;
   public static final int[] attrSetR0;
   public static final int[] attrSetR1;
   public static final int[] attrSetR2;
   public static final int[] attrSetS;
   public static final int[] attrSetS0;
   public static final int[] attrSetS1;
   public static final int[] attrSetS2;
   public static final int[] attrSetT;
   public static final int[] attrSetT0;
   public static final int[] attrSetT1;
   public static final int[] attrSetT2;
   public static final int[] attrSetU;
   public static final int[] attrSetU0;
   public static final int[] attrSetU1;
   public static final int[] attrSetU2;
   public static final int[] attrSetV;
   public static final int[] attrSetV0;
   public static final int[] attrSetV1;
   public static final int[] attrSetW;
   public static final int[] attrSetW0;
   public static final int[] attrSetW1;
   public static final int[] attrSetX;
   public static final int[] attrSetX0;
   public static final int[] attrSetX1;
   public static final int[] attrSetY;
   public static final int[] attrSetY0;
   public static final int[] attrSetY1;
   public static final int[] attrSetZ;
   public static final int[] attrSetZ0;
   public static final int[] attrSetZ1;
   /**
    * The numbered attrIds fields run from attrIds79 to attrIds104 with no number skipped. The
    * static block assigns them in that numeric order, in consecutive statements placed between the
    * assignments of attrSetZ0 and attrSetCapA1.
    */
   public static final int[] attrIds79;
   public static final int[] attrIds80;
   public static final int[] attrIds81;
   public static final int[] attrIds82;
   public static final int[] attrIds83;
   public static final int[] attrIds84;
   public static final int[] attrIds85;
   public static final int[] attrIds86;
   public static final int[] attrIds87;
   public static final int[] attrIds88;
   public static final int[] attrIds89;
   public static final int[] attrIds90;
   public static final int[] attrIds91;
   public static final int[] attrIds92;
   public static final int[] attrIds93;
   public static final int[] attrIds94;
   public static final int[] attrIds95;
   public static final int[] attrIds96;
   public static final int[] attrIds97;
   public static final int[] attrIds98;
   public static final int[] attrIds99;
   public static final int[] attrIds100;
   public static final int[] attrIds101;
   public static final int[] attrIds102;
   public static final int[] attrIds103;
   public static final int[] attrIds104;
   /**
    * These four close the declarations. Near the end of the static block each is filled as a
    * one-entry array whose value is read from a field of hashtagmanager.app.R.attr rather than
    * written as a literal.
    */
   public static final int[] languagePickerAttrs;
   public static final int[] writingTonePickerAttrs;
   public static final int[] popupImageButtonAttrs;
   public static final int[] sizeAwareTextViewAttrs;

   static {
      // One local is reused as the build buffer for each long array. It is sized first, each slot
      // is then written by index, and only afterwards is the buffer handed to a field. A slot left
      // unwritten keeps Java's default value 0, so the size passed to new must equal the number of
      // writes that follow. Here the size 29 matches the writes to values[0] through values[28].
      int[] values = new int[29];
      // Adding an identifier between values[8] and values[9] means raising the size to 30 and
      // renumbering 2130968987 and the entries after it as values[10] through values[29], so each
      // later entry moves up one index. Leaving the size at 29 makes the write to values[29] throw
      // ArrayIndexOutOfBoundsException while the class initializes. That surfaces as
      // ExceptionInInitializerError and leaves the class unusable for the rest of the run. Every
      // literal in the block stays below Integer.MAX_VALUE, 2147483647.
      values[0] = 2130968651;
      values[1] = 2130968658;
      values[2] = 2130968659;
      values[3] = 2130968943;
      values[4] = 2130968944;
      values[5] = 2130968945;
      values[6] = 2130968946;
      values[7] = 2130968947;
      values[8] = 2130968948;
      values[9] = 2130968987;
      values[10] = 2130969006;
      values[11] = 2130969007;
      values[12] = 2130969039;
      values[13] = 2130969161;
      values[14] = 2130969169;
      values[15] = 2130969175;
      values[16] = 2130969176;
      values[17] = 2130969180;
      values[18] = 2130969199;
      values[19] = 2130969221;
      values[20] = 2130969348;
      values[21] = 2130969499;
      values[22] = 2130969567;
      values[23] = 2130969578;
      values[24] = 2130969579;
      values[25] = 2130969725;
      values[26] = 2130969729;
      values[27] = 2130969865;
      values[28] = 2130969879;
      // From this point the field owns the array object. The local is pointed at a fresh array
      // before its next use, so later index writes cannot reach attrSetA. Reusing the local
      // without a new allocation would leave two fields sharing one array, and the later writes
      // would replace these entries.
      attrSetA = values;
      // Short arrays use the inline literal form, which yields the same kind of int array as the
      // indexed form. The length is the number of entries listed, here 1, so there is no separate
      // size to keep in step.
      attrSetB = new int[]{16842931};
      attrSetC = new int[]{16843071};
      // A zero-length array, not null. A loop over it runs no times and its length reads 0, but
      // indexing it at 0 throws ArrayIndexOutOfBoundsException. The same empty form is used for
      // attrSetN, attrSetU0, attrSetV0 and attrSetW0, and each of these is a separate object.
      attrSetD = new int[0];
      // This second use of the buffer starts with new int[6]. The new allocation is what detaches
      // the local from attrSetA before the six writes below.
      values = new int[6];
      values[0] = 2130968651;
      values[1] = 2130968658;
      values[2] = 2130968856;
      values[3] = 2130969161;
      values[4] = 2130969729;
      values[5] = 2130969879;
      // Five of these six entries also appear in attrSetA, but at other indexes. For example,
      // 2130969161 sits at index 3 here and at index 13 in attrSetA, so an index that is valid in
      // one array does not carry over to the other. Only 2130968856 is unique to this array.
      attrSetE = values;
      attrSetF = new int[]{2130969067, 2130969205};
      // The first entry is the smallest and the rest climb. This is the same ascending order kept
      // by the literal entries of every array in the block. A new entry belongs at its numeric
      // place, which shifts the index of each larger entry up by one.
      attrSetG = new int[]{16842994, 2130968766, 2130968769, 2130969336, 2130969337, 2130969494, 2130969658, 2130969666};
      // Holds the same six values, in the same order, as attrSetU1 further down. Each is created
      // by its own array expression, so the two are equal under Arrays.equals but not under ==,
      // and a write into one leaves the other unchanged.
      attrSetH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      attrSetI = new int[]{16842960, 16843161};
      // Its first value, 16843161, is also the second entry of attrSetI and the only entry of
      // attrSetV1. Each of those is a separate array.
      attrSetJ = new int[]{16843161, 16843849, 16843850, 16843851};
      attrSetK = new int[]{16842964, 16843919, 16844096, 2130969039, 2130969068, 2130969324, 2130969325, 2130969326, 2130969714};
      attrSetL = new int[]{2130969705, 2130969706, 2130969710, 2130969711};
      attrSetM = new int[]{2130969319, 2130969320, 2130969321};
      attrSetN = new int[0];
      attrSetO = new int[]{16843033, 2130969694, 2130969862, 2130969863};
      attrSetP = new int[]{16843074, 2130969856, 2130969857, 2130969858};
      attrSetQ = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      // Built through the buffer at size 22. Its entries 2130969137, 2130969146, 2130969772 and
      // 2130969827 also close attrSetC2 as that array's last four entries, but here they sit at
      // indexes 16, 17, 20 and 21.
      values = new int[22];
      values[0] = 16842804;
      values[1] = 2130968645;
      values[2] = 2130968646;
      values[3] = 2130968647;
      values[4] = 2130968648;
      values[5] = 2130968649;
      values[6] = 2130969020;
      values[7] = 2130969021;
      values[8] = 2130969022;
      values[9] = 2130969023;
      values[10] = 2130969025;
      values[11] = 2130969026;
      values[12] = 2130969027;
      values[13] = 2130969028;
      values[14] = 2130969043;
      values[15] = 2130969101;
      values[16] = 2130969137;
      values[17] = 2130969146;
      values[18] = 2130969248;
      values[19] = 2130969328;
      values[20] = 2130969772;
      values[21] = 2130969827;
      attrSetR = values;
      // At 127 entries, indexed 0 through 126, this is the longest table in the class. The values
      // are not contiguous: values[14] is 2130968594 and values[15] is 2130968596. An entry's
      // index therefore cannot be worked out from its value and has to be found by its position in
      // the list.
      values = new int[127];
      values[0] = 16842839;
      values[1] = 16842926;
      values[2] = 2130968582;
      values[3] = 2130968583;
      values[4] = 2130968584;
      values[5] = 2130968585;
      values[6] = 2130968586;
      values[7] = 2130968587;
      values[8] = 2130968588;
      values[9] = 2130968589;
      values[10] = 2130968590;
      values[11] = 2130968591;
      values[12] = 2130968592;
      values[13] = 2130968593;
      values[14] = 2130968594;
      values[15] = 2130968596;
      values[16] = 2130968597;
      values[17] = 2130968598;
      values[18] = 2130968599;
      values[19] = 2130968600;
      values[20] = 2130968601;
      values[21] = 2130968602;
      values[22] = 2130968603;
      values[23] = 2130968604;
      values[24] = 2130968605;
      values[25] = 2130968606;
      values[26] = 2130968607;
      values[27] = 2130968608;
      values[28] = 2130968609;
      values[29] = 2130968610;
      values[30] = 2130968611;
      values[31] = 2130968612;
      values[32] = 2130968613;
      values[33] = 2130968614;
      values[34] = 2130968618;
      values[35] = 2130968620;
      values[36] = 2130968621;
      values[37] = 2130968622;
      values[38] = 2130968623;
      values[39] = 2130968643;
      values[40] = 2130968705;
      values[41] = 2130968758;
      values[42] = 2130968759;
      values[43] = 2130968760;
      values[44] = 2130968761;
      values[45] = 2130968762;
      values[46] = 2130968771;
      values[47] = 2130968772;
      values[48] = 2130968799;
      values[49] = 2130968810;
      values[50] = 2130968869;
      values[51] = 2130968870;
      values[52] = 2130968871;
      values[53] = 2130968873;
      values[54] = 2130968874;
      values[55] = 2130968875;
      values[56] = 2130968876;
      values[57] = 2130968902;
      values[58] = 2130968904;
      values[59] = 2130968927;
      values[60] = 2130968958;
      values[61] = 2130969003;
      values[62] = 2130969004;
      values[63] = 2130969005;
      values[64] = 2130969009;
      values[65] = 2130969014;
      values[66] = 2130969032;
      values[67] = 2130969033;
      values[68] = 2130969036;
      values[69] = 2130969037;
      values[70] = 2130969038;
      values[71] = 2130969175;
      values[72] = 2130969193;
      values[73] = 2130969332;
      values[74] = 2130969333;
      values[75] = 2130969334;
      values[76] = 2130969335;
      values[77] = 2130969338;
      values[78] = 2130969339;
      values[79] = 2130969340;
      values[80] = 2130969341;
      values[81] = 2130969342;
      values[82] = 2130969343;
      values[83] = 2130969344;
      values[84] = 2130969345;
      values[85] = 2130969346;
      values[86] = 2130969526;
      values[87] = 2130969527;
      values[88] = 2130969528;
      values[89] = 2130969566;
      values[90] = 2130969568;
      values[91] = 2130969586;
      values[92] = 2130969594;
      values[93] = 2130969595;
      values[94] = 2130969596;
      values[95] = 2130969625;
      values[96] = 2130969626;
      values[97] = 2130969627;
      values[98] = 2130969628;
      values[99] = 2130969685;
      values[100] = 2130969686;
      values[101] = 2130969737;
      values[102] = 2130969795;
      values[103] = 2130969797;
      values[104] = 2130969798;
      values[105] = 2130969799;
      values[106] = 2130969801;
      values[107] = 2130969802;
      values[108] = 2130969803;
      values[109] = 2130969804;
      values[110] = 2130969815;
      values[111] = 2130969816;
      values[112] = 2130969883;
      values[113] = 2130969884;
      values[114] = 2130969886;
      values[115] = 2130969887;
      values[116] = 2130969924;
      values[117] = 2130969938;
      values[118] = 2130969939;
      values[119] = 2130969940;
      values[120] = 2130969941;
      values[121] = 2130969942;
      values[122] = 2130969943;
      values[123] = 2130969944;
      values[124] = 2130969945;
      values[125] = 2130969946;
      values[126] = 2130969947;
      attrSetS = values;
      // Size 22, matching the writes to values[0] through values[21]. A gap splits the first run
      // of values: values[5] is 2130968666 and values[6] is 2130968668, so 2130968667 is not in
      // this table.
      values = new int[22];
      values[0] = 2130968652;
      values[1] = 2130968662;
      values[2] = 2130968663;
      values[3] = 2130968664;
      values[4] = 2130968665;
      values[5] = 2130968666;
      values[6] = 2130968668;
      values[7] = 2130968669;
      values[8] = 2130968670;
      values[9] = 2130968671;
      values[10] = 2130968672;
      values[11] = 2130968673;
      values[12] = 2130968674;
      values[13] = 2130968675;
      values[14] = 2130968676;
      values[15] = 2130969177;
      values[16] = 2130969178;
      values[17] = 2130969425;
      values[18] = 2130969505;
      values[19] = 2130969507;
      values[20] = 2130969922;
      values[21] = 2130969923;
      attrSetT = values;
      attrSetU = new int[]{16843065, 2130969166, 2130969200, 2130969437, 2130969651, 2130969653, 2130969895, 2130969898, 2130969903};
      // Seventeen entries. Its values 2130969519, 2130969521 and 2130969522 sit together at
      // indexes 13 to 15. The same three values also appear side by side in attrSetX and
      // attrSetQ0, at other indexes.
      values = new int[17];
      values[0] = 2130968619;
      values[1] = 2130968660;
      values[2] = 2130969039;
      values[3] = 2130969087;
      values[4] = 2130969088;
      values[5] = 2130969089;
      values[6] = 2130969090;
      values[7] = 2130969091;
      values[8] = 2130969092;
      values[9] = 2130969093;
      values[10] = 2130969170;
      values[11] = 2130969433;
      values[12] = 2130969498;
      values[13] = 2130969519;
      values[14] = 2130969521;
      values[15] = 2130969522;
      values[16] = 2130969606;
      attrSetV = values;
      attrSetW = new int[]{16843072, 2130968933, 2130969215};
      // The literal spans two source lines but forms one array of 24 entries, 19 on the first line
      // and 5 on the second. Indexes 14 through 20 hold exactly the seven entries of attrSetQ0 in
      // the same order, so index 0 of attrSetQ0 corresponds to index 14 here.
      attrSetX = new int[]{
         16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969153, 2130969374, 2130969375, 2130969376, 2130969519, 2130969521,
         2130969522, 2130969525, 2130969634, 2130969643, 2130969650
      };
      // Eight consecutive values, so in this array alone the index equals the value minus
      // 2130968693. For example, the last entry, 2130968700, gives 7, which is the final index.
      // That relation stops holding as soon as a value outside the run is added.
      values = new int[8];
      values[0] = 2130968693;
      values[1] = 2130968694;
      values[2] = 2130968695;
      values[3] = 2130968696;
      values[4] = 2130968697;
      values[5] = 2130968698;
      values[6] = 2130968699;
      values[7] = 2130968700;
      attrSetY = values;
      // Thirty-five entries: one leading value, then 2130968724 through 2130968757 with none
      // skipped. For indexes 1 to 34 the index therefore equals the value minus 2130968723. For
      // example, 2130968757 gives 34, which is the last index.
      attrSetZ = new int[]{
         16842766,
         2130968724,
         2130968725,
         2130968726,
         2130968727,
         2130968728,
         2130968729,
         2130968730,
         2130968731,
         2130968732,
         2130968733,
         2130968734,
         2130968735,
         2130968736,
         2130968737,
         2130968738,
         2130968739,
         2130968740,
         2130968741,
         2130968742,
         2130968743,
         2130968744,
         2130968745,
         2130968746,
         2130968747,
         2130968748,
         2130968749,
         2130968750,
         2130968751,
         2130968752,
         2130968753,
         2130968754,
         2130968755,
         2130968756,
         2130968757
      };
      attrSetCapA = new int[]{2130968624};
      attrSetCapB = new int[]{2130969585, 2130969649};
      // Thirteen entries. Five of them, 2130968949, 2130968950, 2130968952, 2130968953 and
      // 2130968955, also appear in attrSetK1, which fills the two gaps between them with
      // 2130968951 and 2130968954. The shared values land at different indexes in the two arrays:
      // 2130968949 is at index 8 here and at index 0 there.
      values = new int[13];
      values[0] = 16843071;
      values[1] = 16843072;
      values[2] = 2130968775;
      values[3] = 2130968776;
      values[4] = 2130968777;
      values[5] = 2130968779;
      values[6] = 2130968780;
      values[7] = 2130968781;
      values[8] = 2130968949;
      values[9] = 2130968950;
      values[10] = 2130968952;
      values[11] = 2130968953;
      values[12] = 2130968955;
      attrSetCapC = values;
      attrSetCapD = new int[]{2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792};
      attrSetCapE = new int[]{16843016, 2130968796, 2130968797, 2130968798};
      // Forty-two writes, values[0] through values[41]. The fresh allocation keeps the
      // thirteen-entry array now held by attrSetCapC from being overwritten. The first seven
      // entries are the small values, and the remaining thirty-five are the larger ones in
      // ascending order.
      values = new int[42];
      values[0] = 16842804;
      values[1] = 16842901;
      values[2] = 16842904;
      values[3] = 16842923;
      values[4] = 16843039;
      values[5] = 16843087;
      values[6] = 16843237;
      values[7] = 2130968802;
      values[8] = 2130968803;
      values[9] = 2130968807;
      values[10] = 2130968808;
      values[11] = 2130968811;
      values[12] = 2130968812;
      values[13] = 2130968813;
      values[14] = 2130968815;
      values[15] = 2130968816;
      values[16] = 2130968817;
      values[17] = 2130968818;
      values[18] = 2130968819;
      values[19] = 2130968820;
      values[20] = 2130968821;
      values[21] = 2130968826;
      values[22] = 2130968827;
      values[23] = 2130968828;
      values[24] = 2130968830;
      values[25] = 2130968849;
      values[26] = 2130968850;
      values[27] = 2130968851;
      values[28] = 2130968852;
      values[29] = 2130968853;
      values[30] = 2130968854;
      values[31] = 2130968855;
      values[32] = 2130969055;
      values[33] = 2130969167;
      values[34] = 2130969181;
      values[35] = 2130969185;
      values[36] = 2130969608;
      values[37] = 2130969634;
      values[38] = 2130969643;
      values[39] = 2130969655;
      values[40] = 2130969817;
      values[41] = 2130969832;
      attrSetCapF = values;
      values = new int[7];
      values[0] = 2130968801;
      values[1] = 2130968822;
      values[2] = 2130968823;
      values[3] = 2130968824;
      values[4] = 2130969629;
      values[5] = 2130969667;
      values[6] = 2130969668;
      attrSetCapG = values;
      attrSetCapH = new int[]{2130968839, 2130968840, 2130968841, 2130968842};
      attrSetCapI = new int[]{2130969201, 2130969203, 2130969204};
      attrSetCapJ = new int[]{2130968845, 2130968848};
      attrSetCapK = new int[]{2130968846, 2130969405, 2130969632};
      // Twenty-four writes. Within them, 2130969070 through 2130969077 fill indexes 4 to 11 with
      // no gap, while the neighbouring entries jump by larger steps.
      values = new int[24];
      values[0] = 2130968860;
      values[1] = 2130968861;
      values[2] = 2130968862;
      values[3] = 2130968956;
      values[4] = 2130969070;
      values[5] = 2130969071;
      values[6] = 2130969072;
      values[7] = 2130969073;
      values[8] = 2130969074;
      values[9] = 2130969075;
      values[10] = 2130969076;
      values[11] = 2130969077;
      values[12] = 2130969086;
      values[13] = 2130969148;
      values[14] = 2130969428;
      values[15] = 2130969619;
      values[16] = 2130969621;
      values[17] = 2130969715;
      values[18] = 2130969865;
      values[19] = 2130969867;
      values[20] = 2130969868;
      values[21] = 2130969875;
      values[22] = 2130969878;
      values[23] = 2130969882;
      attrSetCapL = values;
      attrSetCapM = new int[]{2130969257, 2130969258};
      attrSetCapN = new int[]{16843087, 2130968878, 2130968916};
      // Equals attrSetCapN without its first entry. The two values that sit at indexes 1 and 2 in
      // attrSetCapN sit at indexes 0 and 1 here.
      attrSetCapO = new int[]{2130968878, 2130968916};
      attrSetCapP = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969244};
      attrSetCapQ = new int[]{16843015, 2130968763, 2130968773, 2130968774};
      // 124 entries. The first 34 entries, indexes 0 to 33, match attrSetCapV entry for entry. The
      // two arrays part at index 34, where this array holds 2130968939 and attrSetCapV already
      // holds 2130969018.
      values = new int[124];
      values[0] = 16842948;
      values[1] = 16842960;
      values[2] = 16842972;
      values[3] = 16842996;
      values[4] = 16842997;
      values[5] = 16842999;
      values[6] = 16843000;
      values[7] = 16843001;
      values[8] = 16843002;
      values[9] = 16843039;
      values[10] = 16843040;
      values[11] = 16843071;
      values[12] = 16843072;
      values[13] = 16843551;
      values[14] = 16843552;
      values[15] = 16843553;
      values[16] = 16843554;
      values[17] = 16843555;
      values[18] = 16843556;
      values[19] = 16843557;
      values[20] = 16843558;
      values[21] = 16843559;
      values[22] = 16843560;
      values[23] = 16843701;
      values[24] = 16843702;
      values[25] = 16843770;
      values[26] = 16843840;
      values[27] = 2130968631;
      values[28] = 2130968634;
      values[29] = 2130968678;
      values[30] = 2130968679;
      values[31] = 2130968680;
      values[32] = 2130968794;
      values[33] = 2130968938;
      values[34] = 2130968939;
      values[35] = 2130969018;
      values[36] = 2130969117;
      values[37] = 2130969118;
      values[38] = 2130969119;
      values[39] = 2130969120;
      values[40] = 2130969121;
      values[41] = 2130969122;
      values[42] = 2130969123;
      values[43] = 2130969124;
      values[44] = 2130969125;
      values[45] = 2130969126;
      values[46] = 2130969127;
      values[47] = 2130969128;
      values[48] = 2130969129;
      values[49] = 2130969131;
      values[50] = 2130969132;
      values[51] = 2130969133;
      values[52] = 2130969134;
      values[53] = 2130969135;
      values[54] = 2130969157;
      values[55] = 2130969259;
      values[56] = 2130969260;
      values[57] = 2130969261;
      values[58] = 2130969262;
      values[59] = 2130969263;
      values[60] = 2130969264;
      values[61] = 2130969265;
      values[62] = 2130969266;
      values[63] = 2130969267;
      values[64] = 2130969268;
      values[65] = 2130969269;
      values[66] = 2130969270;
      values[67] = 2130969271;
      values[68] = 2130969272;
      values[69] = 2130969273;
      values[70] = 2130969274;
      values[71] = 2130969275;
      values[72] = 2130969276;
      values[73] = 2130969277;
      values[74] = 2130969278;
      values[75] = 2130969279;
      values[76] = 2130969280;
      values[77] = 2130969281;
      values[78] = 2130969282;
      values[79] = 2130969283;
      values[80] = 2130969284;
      values[81] = 2130969285;
      values[82] = 2130969286;
      values[83] = 2130969287;
      values[84] = 2130969288;
      values[85] = 2130969289;
      values[86] = 2130969290;
      values[87] = 2130969291;
      values[88] = 2130969292;
      values[89] = 2130969293;
      values[90] = 2130969294;
      values[91] = 2130969295;
      values[92] = 2130969296;
      values[93] = 2130969297;
      values[94] = 2130969298;
      values[95] = 2130969299;
      values[96] = 2130969300;
      values[97] = 2130969301;
      values[98] = 2130969302;
      values[99] = 2130969303;
      values[100] = 2130969304;
      values[101] = 2130969306;
      values[102] = 2130969307;
      values[103] = 2130969308;
      values[104] = 2130969309;
      values[105] = 2130969310;
      values[106] = 2130969311;
      values[107] = 2130969312;
      values[108] = 2130969313;
      values[109] = 2130969314;
      values[110] = 2130969317;
      values[111] = 2130969322;
      values[112] = 2130969488;
      values[113] = 2130969489;
      values[114] = 2130969534;
      values[115] = 2130969559;
      values[116] = 2130969564;
      values[117] = 2130969580;
      values[118] = 2130969581;
      values[119] = 2130969582;
      values[120] = 2130969906;
      values[121] = 2130969908;
      values[122] = 2130969910;
      values[123] = 2130969929;
      attrSetCapR = values;
      // Written one entry per line, 115 in all. The length comes only from the listed lines, so
      // adding or removing a line changes the length and the index of each entry after it, with no
      // size to update.
      attrSetCapS = new int[]{
         16842948,
         16842965,
         16842966,
         16842967,
         16842968,
         16842969,
         16842972,
         16842996,
         16842997,
         16842998,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843699,
         16843700,
         16843701,
         16843702,
         16843840,
         16844091,
         16844092,
         2130968678,
         2130968679,
         2130968680,
         2130968794,
         2130968834,
         2130968835,
         2130968836,
         2130968837,
         2130968838,
         2130968935,
         2130968938,
         2130968939,
         2130969117,
         2130969118,
         2130969119,
         2130969120,
         2130969121,
         2130969122,
         2130969123,
         2130969124,
         2130969125,
         2130969126,
         2130969127,
         2130969128,
         2130969129,
         2130969131,
         2130969132,
         2130969133,
         2130969134,
         2130969135,
         2130969157,
         2130969251,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969286,
         2130969287,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969295,
         2130969296,
         2130969297,
         2130969298,
         2130969299,
         2130969300,
         2130969301,
         2130969302,
         2130969303,
         2130969304,
         2130969306,
         2130969307,
         2130969308,
         2130969309,
         2130969310,
         2130969311,
         2130969312,
         2130969313,
         2130969314,
         2130969317,
         2130969318,
         2130969322
      };
      attrSetCapT = new int[]{2130969597, 2130969598, 2130969599, 2130969600};
      attrSetCapU = new int[]{2130968941, 2130969563};
      // 108 entries. Because 2130968939 is absent here, 2130969018 sits at index 34 instead of
      // index 35 as in attrSetCapR. A fixed index therefore does not name the same value in the
      // two arrays.
      values = new int[108];
      values[0] = 16842948;
      values[1] = 16842960;
      values[2] = 16842972;
      values[3] = 16842996;
      values[4] = 16842997;
      values[5] = 16842999;
      values[6] = 16843000;
      values[7] = 16843001;
      values[8] = 16843002;
      values[9] = 16843039;
      values[10] = 16843040;
      values[11] = 16843071;
      values[12] = 16843072;
      values[13] = 16843551;
      values[14] = 16843552;
      values[15] = 16843553;
      values[16] = 16843554;
      values[17] = 16843555;
      values[18] = 16843556;
      values[19] = 16843557;
      values[20] = 16843558;
      values[21] = 16843559;
      values[22] = 16843560;
      values[23] = 16843701;
      values[24] = 16843702;
      values[25] = 16843770;
      values[26] = 16843840;
      values[27] = 2130968631;
      values[28] = 2130968634;
      values[29] = 2130968678;
      values[30] = 2130968679;
      values[31] = 2130968680;
      values[32] = 2130968794;
      values[33] = 2130968938;
      values[34] = 2130969018;
      values[35] = 2130969117;
      values[36] = 2130969118;
      values[37] = 2130969119;
      values[38] = 2130969120;
      values[39] = 2130969121;
      values[40] = 2130969122;
      values[41] = 2130969123;
      values[42] = 2130969124;
      values[43] = 2130969125;
      values[44] = 2130969126;
      values[45] = 2130969127;
      values[46] = 2130969128;
      values[47] = 2130969129;
      values[48] = 2130969131;
      values[49] = 2130969132;
      values[50] = 2130969133;
      values[51] = 2130969134;
      values[52] = 2130969135;
      values[53] = 2130969157;
      values[54] = 2130969259;
      values[55] = 2130969260;
      values[56] = 2130969261;
      values[57] = 2130969265;
      values[58] = 2130969269;
      values[59] = 2130969270;
      values[60] = 2130969271;
      values[61] = 2130969274;
      values[62] = 2130969275;
      values[63] = 2130969276;
      values[64] = 2130969277;
      values[65] = 2130969278;
      values[66] = 2130969279;
      values[67] = 2130969280;
      values[68] = 2130969281;
      values[69] = 2130969282;
      values[70] = 2130969283;
      values[71] = 2130969284;
      values[72] = 2130969285;
      values[73] = 2130969288;
      values[74] = 2130969293;
      values[75] = 2130969294;
      values[76] = 2130969297;
      values[77] = 2130969298;
      values[78] = 2130969299;
      values[79] = 2130969300;
      values[80] = 2130969301;
      values[81] = 2130969302;
      values[82] = 2130969303;
      values[83] = 2130969304;
      values[84] = 2130969306;
      values[85] = 2130969307;
      values[86] = 2130969308;
      values[87] = 2130969309;
      values[88] = 2130969310;
      values[89] = 2130969311;
      values[90] = 2130969312;
      values[91] = 2130969313;
      values[92] = 2130969314;
      values[93] = 2130969317;
      values[94] = 2130969322;
      values[95] = 2130969488;
      values[96] = 2130969489;
      values[97] = 2130969490;
      values[98] = 2130969534;
      values[99] = 2130969559;
      values[100] = 2130969564;
      values[101] = 2130969580;
      values[102] = 2130969581;
      values[103] = 2130969582;
      values[104] = 2130969906;
      values[105] = 2130969908;
      values[106] = 2130969910;
      values[107] = 2130969929;
      attrSetCapV = values;
      // 122 entries. This list leaves the shared opening run of attrSetCapR earlier than
      // attrSetCapV does: index 13 holds 16843189, which attrSetCapR does not contain. It also
      // omits 2130969277 and 2130969300, both of which are present in attrSetCapR.
      attrSetCapW = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843189,
         16843190,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968631,
         2130968634,
         2130968678,
         2130968679,
         2130968680,
         2130968794,
         2130968934,
         2130968938,
         2130968939,
         2130969002,
         2130969018,
         2130969117,
         2130969118,
         2130969119,
         2130969120,
         2130969121,
         2130969122,
         2130969123,
         2130969124,
         2130969125,
         2130969126,
         2130969127,
         2130969128,
         2130969129,
         2130969131,
         2130969132,
         2130969133,
         2130969134,
         2130969135,
         2130969157,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969286,
         2130969287,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969295,
         2130969296,
         2130969297,
         2130969298,
         2130969299,
         2130969301,
         2130969302,
         2130969303,
         2130969304,
         2130969306,
         2130969307,
         2130969308,
         2130969309,
         2130969310,
         2130969311,
         2130969312,
         2130969313,
         2130969314,
         2130969317,
         2130969322,
         2130969488,
         2130969489,
         2130969534,
         2130969559,
         2130969564,
         2130969582,
         2130969908,
         2130969910
      };
      attrSetCapX = new int[]{2130969243, 2130969713};
      attrSetCapY = new int[]{16842931, 2130969254, 2130969255, 2130969256, 2130969305, 2130969315, 2130969316};
      attrSetCapZ = new int[]{2130968641, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130969435};
      // Assignment order in this block does not follow declaration order. attrSetA0 is declared
      // near the top but filled only here, after attrSetCapZ. That is allowed because no statement
      // in the block reads another field. A read by simple name of a field before its assignment
      // in this block would be rejected by the compiler.
      attrSetA0 = new int[]{2130968639, 2130968640, 2130968677, 2130968868, 2130969024, 2130969152, 2130969684, 2130969838};
      attrSetB0 = new int[]{2130969039};
      attrSetC0 = new int[]{2130968859, 2130969039, 2130969078, 2130969079, 2130969167, 2130969655, 2130969659};
      attrSetD0 = new int[]{2130968681, 2130968682};
      attrSetE0 = new int[]{2130969066, 2130969085, 2130969508, 2130969609, 2130969630, 2130969631, 2130969880};
      attrSetF0 = new int[]{16842766, 2130968660, 2130968661, 2130968704, 2130969039, 2130969055, 2130969094, 2130969095, 2130969167, 2130969179, 2130969427, 2130969574, 2130969608, 2130969634, 2130969643, 2130969655, 2130969918};
      attrSetG0 = new int[]{2130968681};
      attrSetH0 = new int[]{2130969232, 2130969329};
      attrSetI0 = new int[]{2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144};
      attrSetJ0 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969136, 2130969145, 2130969146, 2130969147, 2130969915};
      attrSetK0 = new int[]{16843017, 16843264, 2130969150};
      attrSetL0 = new int[]{16842755, 16842960, 16842961};
      attrSetM0 = new int[]{16842755, 16842961};
      attrSetN0 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      attrSetO0 = new int[]{16843173, 16844052};
      attrSetP0 = new int[]{2130968630, 2130968701, 2130968723, 2130968957, 2130968978, 2130969194, 2130969195, 2130969196, 2130969197, 2130969517, 2130969611, 2130969612, 2130969613, 2130969931};
      attrSetQ0 = new int[]{2130969374, 2130969375, 2130969376, 2130969519, 2130969521, 2130969522, 2130969525};
      attrSetR0 = new int[]{2130969240};
      attrSetS0 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968980, 2130969151, 2130969488, 2130969490, 2130969906, 2130969908, 2130969910};
      // Twenty-one entries, one per line. The first sixteen entries are identical to those of
      // attrSetY0. After that, this array runs 2130969933 to 2130969937, where attrSetY0 runs
      // 2130969932 to 2130969936. For example, index 16 holds 2130969933 here and 2130969932
      // there.
      attrSetT0 = new int[]{
         16843551,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968980,
         2130969151,
         2130969488,
         2130969490,
         2130969908,
         2130969910,
         2130969933,
         2130969934,
         2130969935,
         2130969936,
         2130969937
      };
      // Three empty arrays in a row, each from its own new int[0]. Each has length 0, each is a
      // distinct object, and none is null.
      attrSetU0 = new int[0];
      attrSetV0 = new int[0];
      attrSetW0 = new int[0];
      attrSetX0 = new int[]{2130968980, 2130969018, 2130969151, 2130969241, 2130969490, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969669, 2130969908};
      // Twenty-one entries on one line, ending with the run 2130969932 through 2130969936.
      // attrSetT0 shifts that closing run up by one value.
      attrSetY0 = new int[]{
         16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968980, 2130969151, 2130969488, 2130969490, 2130969908, 2130969910, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936
      };
      attrSetZ0 = new int[]{2130969151, 2130969490, 2130969491, 2130969492, 2130969509, 2130969511, 2130969512, 2130969912, 2130969913, 2130969914, 2130969926, 2130969927, 2130969928};
      attrIds79 = new int[]{16843087, 2130969323, 2130969331};
      // Seventy-six writes, values[0] through values[75]. Indexes 16 to 49 hold the run 2130969259
      // to 2130969292, and index 50 holds 2130969294. So 2130969293 is skipped here, although
      // attrSetCapR contains it.
      values = new int[76];
      values[0] = 16842948;
      values[1] = 16842996;
      values[2] = 16842997;
      values[3] = 16842999;
      values[4] = 16843000;
      values[5] = 16843001;
      values[6] = 16843002;
      values[7] = 16843701;
      values[8] = 16843702;
      values[9] = 2130968678;
      values[10] = 2130968679;
      values[11] = 2130968680;
      values[12] = 2130968794;
      values[13] = 2130968938;
      values[14] = 2130968939;
      values[15] = 2130969157;
      values[16] = 2130969259;
      values[17] = 2130969260;
      values[18] = 2130969261;
      values[19] = 2130969262;
      values[20] = 2130969263;
      values[21] = 2130969264;
      values[22] = 2130969265;
      values[23] = 2130969266;
      values[24] = 2130969267;
      values[25] = 2130969268;
      values[26] = 2130969269;
      values[27] = 2130969270;
      values[28] = 2130969271;
      values[29] = 2130969272;
      values[30] = 2130969273;
      values[31] = 2130969274;
      values[32] = 2130969275;
      values[33] = 2130969276;
      values[34] = 2130969277;
      values[35] = 2130969278;
      values[36] = 2130969279;
      values[37] = 2130969280;
      values[38] = 2130969281;
      values[39] = 2130969282;
      values[40] = 2130969283;
      values[41] = 2130969284;
      values[42] = 2130969285;
      values[43] = 2130969286;
      values[44] = 2130969287;
      values[45] = 2130969288;
      values[46] = 2130969289;
      values[47] = 2130969290;
      values[48] = 2130969291;
      values[49] = 2130969292;
      values[50] = 2130969294;
      values[51] = 2130969295;
      values[52] = 2130969296;
      values[53] = 2130969297;
      values[54] = 2130969298;
      values[55] = 2130969299;
      values[56] = 2130969300;
      values[57] = 2130969301;
      values[58] = 2130969302;
      values[59] = 2130969303;
      values[60] = 2130969304;
      values[61] = 2130969306;
      values[62] = 2130969307;
      values[63] = 2130969308;
      values[64] = 2130969309;
      values[65] = 2130969310;
      values[66] = 2130969311;
      values[67] = 2130969312;
      values[68] = 2130969313;
      values[69] = 2130969314;
      values[70] = 2130969317;
      values[71] = 2130969322;
      values[72] = 2130969426;
      values[73] = 2130969430;
      values[74] = 2130969436;
      values[75] = 2130969440;
      attrIds80 = values;
      attrIds81 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969007, 2130969012, 2130969431, 2130969654};
      attrIds82 = new int[]{16842931, 16842996, 16842997, 16843137};
      attrIds83 = new int[]{2130969198, 2130969202};
      attrIds84 = new int[]{16843436, 16843437};
      attrIds85 = new int[]{2130968831, 2130969191, 2130969192};
      // Twenty consecutive values, 2130969353 through 2130969372. Here the index equals the value
      // minus 2130969353, so the last value, 2130969372, is at index 19.
      attrIds86 = new int[]{2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372};
      attrIds87 = new int[]{2130968653, 2130968654, 2130968655, 2130968656};
      attrIds88 = new int[]{2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382};
      attrIds89 = new int[]{16843296, 16843916, 2130969662, 2130969663, 2130969664, 2130969665};
      attrIds90 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968966, 2130969039, 2130969180, 2130969182, 2130969183, 2130969184, 2130969186, 2130969187, 2130969608, 2130969634, 2130969643, 2130969717, 2130969718, 2130969881};
      attrIds91 = new int[]{16842766, 2130968800, 2130969629, 2130969668};
      attrIds92 = new int[]{16843277, 2130968991, 2130968992, 2130968993, 2130968994, 2130969504, 2130969593, 2130969952, 2130969953, 2130969954};
      attrIds93 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969213, 2130969225, 2130969226, 2130969233, 2130969234, 2130969238};
      attrIds94 = new int[]{16843237, 2130968778, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130969608, 2130969634, 2130969643, 2130969707, 2130969717, 2130969718};
      attrIds95 = new int[]{16843015, 2130968763, 2130968765, 2130968767, 2130968768, 2130968773, 2130968793, 2130968809, 2130969056, 2130969063, 2130969920};
      attrIds96 = new int[]{2130969708, 2130969709};
      attrIds97 = new int[]{2130969008, 2130969010, 2130969011, 2130969013, 2130969249};
      attrIds98 = new int[]{2130968773, 2130969920};
      attrIds99 = new int[]{2130969634, 2130969643};
      attrIds100 = new int[]{2130969841, 2130969842, 2130969843, 2130969899, 2130969900, 2130969901};
      // attrIds101 and attrIds102 differ only in their first entry. They share 16844159 and
      // 2130969328 at indexes 1 and 2.
      attrIds101 = new int[]{16843958, 16844159, 2130969328};
      attrIds102 = new int[]{16842804, 16844159, 2130969328};
      attrIds103 = new int[]{2130968847, 2130969242};
      attrIds104 = new int[]{2130969349, 2130969351, 2130969498, 2130969726, 2130969866};
      attrSetCapA1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      // Size 23, for writes to values[0] through values[22]. Thirteen smaller values come first
      // and ten larger ones follow, keeping the ascending order.
      values = new int[23];
      values[0] = 16842754;
      values[1] = 16842766;
      values[2] = 16842960;
      values[3] = 16843014;
      values[4] = 16843156;
      values[5] = 16843230;
      values[6] = 16843231;
      values[7] = 16843233;
      values[8] = 16843234;
      values[9] = 16843235;
      values[10] = 16843236;
      values[11] = 16843237;
      values[12] = 16843375;
      values[13] = 2130968595;
      values[14] = 2130968615;
      values[15] = 2130968617;
      values[16] = 2130968629;
      values[17] = 2130968942;
      values[18] = 2130969186;
      values[19] = 2130969187;
      values[20] = 2130969506;
      values[21] = 2130969652;
      values[22] = 2130969889;
      attrSetCapB1 = values;
      values = new int[9];
      values[0] = 16842926;
      values[1] = 16843052;
      values[2] = 16843053;
      values[3] = 16843054;
      values[4] = 16843055;
      values[5] = 16843056;
      values[6] = 16843057;
      values[7] = 2130969573;
      values[8] = 2130969719;
      attrSetCapC1 = values;
      attrSetCapD1 = new int[]{2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447};
      attrSetCapE1 = new int[]{2130968631, 2130968634, 2130969018, 2130969487, 2130969489, 2130969534, 2130969580, 2130969581, 2130969582, 2130969908};
      attrSetCapF1 = new int[]{2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484};
      attrSetCapG1 = new int[]{2130969510, 2130969513};
      // Two source lines holding 20 entries and then 5, for 25 in all. The line break inside the
      // literal has no effect on the array.
      attrSetCapH1 = new int[]{
         16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968702, 2130968703, 2130969614, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969828, 2130969829, 2130969830,
         2130969831, 2130969833, 2130969834, 2130969835, 2130969836
      };
      attrSetCapI1 = new int[]{2130968637, 2130968979, 2130969251, 2130969448, 2130969488, 2130969656};
      attrSetCapJ1 = new int[]{2130968995, 2130969252};
      attrSetCapK1 = new int[]{2130969769, 2130969770, 2130969771};
      // Twenty-one writes. Within them, 2130969587 to 2130969592 form an unbroken run of six at
      // indexes 6 to 11.
      values = new int[21];
      values[0] = 16842970;
      values[1] = 16843074;
      values[2] = 16843075;
      values[3] = 16843631;
      values[4] = 2130969019;
      values[5] = 2130969441;
      values[6] = 2130969587;
      values[7] = 2130969588;
      values[8] = 2130969589;
      values[9] = 2130969590;
      values[10] = 2130969591;
      values[11] = 2130969592;
      values[12] = 2130969615;
      values[13] = 2130969616;
      values[14] = 2130969617;
      values[15] = 2130969716;
      values[16] = 2130969839;
      values[17] = 2130969844;
      values[18] = 2130969851;
      values[19] = 2130969852;
      values[20] = 2130969895;
      attrSetCapL1 = values;
      attrSetCapM1 = new int[]{2130969495};
      attrSetCapN1 = new int[]{16843093, 16843097, 16843173, 2130969373, 2130969634};
      attrSetCapO1 = new int[]{
         2130968660,
         2130969039,
         2130969211,
         2130969212,
         2130969217,
         2130969218,
         2130969222,
         2130969223,
         2130969224,
         2130969236,
         2130969237,
         2130969238,
         2130969247,
         2130969432
      };
      attrSetCapP1 = new int[]{2130969160, 2130969220, 2130969434, 2130969519, 2130969525};
      // Thirty-five entries. It holds 2130969634 and 2130969643 at indexes 28 and 29, which is the
      // same pair that by itself makes up attrIds99.
      attrSetCapQ1 = new int[]{
         16842931,
         16842964,
         16842973,
         16843039,
         2130968707,
         2130969010,
         2130969011,
         2130969030,
         2130969039,
         2130969160,
         2130969212,
         2130969214,
         2130969216,
         2130969217,
         2130969218,
         2130969219,
         2130969224,
         2130969225,
         2130969226,
         2130969227,
         2130969228,
         2130969229,
         2130969230,
         2130969231,
         2130969235,
         2130969238,
         2130969239,
         2130969432,
         2130969634,
         2130969643,
         2130969720,
         2130969721,
         2130969722,
         2130969723,
         2130969890
      };
      attrSetCapR1 = new int[]{2130968844, 2130969768};
      attrSetCapS1 = new int[]{2130968642, 2130969015, 2130969016, 2130969017, 2130969327, 2130969422, 2130969429, 2130969493, 2130969502, 2130969515, 2130969610, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969891, 2130969892, 2130969893};
      // Eighteen consecutive values, 2130969541 through 2130969558. The index is the value minus
      // 2130969541, so 2130969558 lands at index 17.
      attrSetCapT1 = new int[]{2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558};
      attrSetCapU1 = new int[]{2130969155};
      attrSetCapV1 = new int[]{16843126, 16843465, 2130969516};
      attrSetCapW1 = new int[]{2130969704};
      attrSetCapX1 = new int[]{2130968581};
      attrSetCapY1 = new int[]{16842972, 16843551, 2130969293, 2130969488, 2130969929};
      attrSetCapZ1 = new int[]{2130969405};
      attrSetA1 = new int[]{2130969438, 2130969921};
      attrSetB1 = new int[]{2130969518, 2130969524};
      values = new int[12];
      values[0] = 16842948;
      values[1] = 16842987;
      values[2] = 16842993;
      values[3] = 2130969096;
      values[4] = 2130969097;
      values[5] = 2130969098;
      values[6] = 2130969099;
      values[7] = 2130969100;
      values[8] = 2130969253;
      values[9] = 2130969607;
      values[10] = 2130969674;
      values[11] = 2130969695;
      attrSetC1 = values;
      attrSetD1 = new int[]{2130969206};
      attrSetE1 = new int[]{2130968688};
      attrSetF1 = new int[]{16842804, 16843087, 16843088, 2130968996, 2130968998, 2130969039, 2130969149, 2130969168, 2130969498, 2130969717, 2130969718, 2130969864};
      attrSetG1 = new int[]{
         16842804,
         16842970,
         16843039,
         16843087,
         16843088,
         16843296,
         16843364,
         2130968632,
         2130968633,
         2130968644,
         2130968849,
         2130968932,
         2130968997,
         2130969154,
         2130969160,
         2130969168,
         2130969188,
         2130969250,
         2130969583,
         2130969584,
         2130969622,
         2130969623,
         2130969624,
         2130969724,
         2130969733,
         2130969919,
         2130969930
      };
      // The single entry is read from hashtagmanager.app.R.attr.settingsList rather than written
      // as a literal. Its numeric value therefore cannot be seen in this class, and this class
      // fails to compile if that field is removed or renamed.
      attrSetH1 = new int[]{hashtagmanager.app.R.attr.settingsList};
      // Ten entries from 2130968961 to 2130968971, with 2130968966 left out. The index equals the
      // value minus 2130968961 only up to index 4. From 2130968967 on it is one less, so
      // 2130968967 sits at index 5 and 2130968971 at index 9.
      attrSetI1 = new int[]{2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971};
      attrSetJ1 = new int[]{16843087, 2130969635, 2130969646, 2130969647, 2130969648};
      attrSetK1 = new int[]{2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969634, 2130969643, 2130969717, 2130969718};
      attrSetL1 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968960, 2130969634, 2130969643};
      attrSetM1 = new int[]{2130968770, 2130968910, 2130969618};
      attrSetN1 = new int[]{2130969156};
      attrSetO1 = new int[]{
         16842766,
         16842788,
         16843078,
         16843486,
         16843487,
         2130969158,
         2130969159,
         2130969245,
         2130969246,
         2130969439,
         2130969839,
         2130969840,
         2130969845,
         2130969846,
         2130969847,
         2130969853,
         2130969854,
         2130969855,
         2130969859,
         2130969860,
         2130969861,
         2130969895,
         2130969896,
         2130969897,
         2130969902
      };
      attrSetP1 = new int[]{2130969671, 2130969672, 2130969673};
      attrSetQ1 = new int[]{16843039, 2130968616, 2130968635, 2130968657, 2130968660, 2130968661, 2130969039, 2130969423, 2130969634, 2130969643};
      attrSetR1 = new int[]{2130968579, 2130968580};
      attrSetS1 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969567};
      attrSetT1 = new int[]{16842960, 2130968940};
      attrSetU1 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      attrSetV1 = new int[]{16843161};
      attrSetW1 = new int[]{2130968999};
      attrSetX1 = new int[]{2130969734};
      attrSetY1 = new int[]{16843044, 16843045, 16843074, 2130969657, 2130969688, 2130969735, 2130969736, 2130969738, 2130969848, 2130969849, 2130969850, 2130969894, 2130969904, 2130969905};
      attrSetZ1 = new int[]{2130969920};
      // Three entries. Its first, 16842754, is also the first entry of attrSetCapB1.
      attrSetA2 = new int[]{16842754, 16842994, 16843087};
      // Twenty-seven entries from 2130969739 upward. Through index 21 each value equals 2130969739
      // plus its index; for example, values[21] is 2130969760. After that, 2130969761 and
      // 2130969764 are skipped, so values[22] is 2130969762 and values[24] is 2130969765, and the
      // plain offset no longer holds.
      values = new int[27];
      values[0] = 2130969739;
      values[1] = 2130969740;
      values[2] = 2130969741;
      values[3] = 2130969742;
      values[4] = 2130969743;
      values[5] = 2130969744;
      values[6] = 2130969745;
      values[7] = 2130969746;
      values[8] = 2130969747;
      values[9] = 2130969748;
      values[10] = 2130969749;
      values[11] = 2130969750;
      values[12] = 2130969751;
      values[13] = 2130969752;
      values[14] = 2130969753;
      values[15] = 2130969754;
      values[16] = 2130969755;
      values[17] = 2130969756;
      values[18] = 2130969757;
      values[19] = 2130969758;
      values[20] = 2130969759;
      values[21] = 2130969760;
      values[22] = 2130969762;
      values[23] = 2130969763;
      values[24] = 2130969765;
      values[25] = 2130969766;
      values[26] = 2130969767;
      attrSetB2 = values;
      // Sixteen entries: twelve smaller values at indexes 0 to 11, then four larger ones at
      // indexes 12 to 15. Those last four are the values that attrSetR also contains.
      values = new int[16];
      values[0] = 16842901;
      values[1] = 16842902;
      values[2] = 16842903;
      values[3] = 16842904;
      values[4] = 16842906;
      values[5] = 16842907;
      values[6] = 16843105;
      values[7] = 16843106;
      values[8] = 16843107;
      values[9] = 16843108;
      values[10] = 16843692;
      values[11] = 16844165;
      values[12] = 2130969137;
      values[13] = 2130969146;
      values[14] = 2130969772;
      values[15] = 2130969827;
      attrSetC2 = values;
      attrSetD2 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968702, 2130968703, 2130969818, 2130969828, 2130969829};
      attrSetE2 = new int[]{2130969822};
      // Seventy-two writes, values[0] through values[71]. Seven smaller values come first. The
      // pair 2130969634 and 2130969643 sits at indexes 60 and 61.
      values = new int[72];
      values[0] = 16842766;
      values[1] = 16842906;
      values[2] = 16843039;
      values[3] = 16843071;
      values[4] = 16843088;
      values[5] = 16843095;
      values[6] = 16843098;
      values[7] = 2130968712;
      values[8] = 2130968713;
      values[9] = 2130968714;
      values[10] = 2130968715;
      values[11] = 2130968716;
      values[12] = 2130968717;
      values[13] = 2130968718;
      values[14] = 2130968719;
      values[15] = 2130968720;
      values[16] = 2130968721;
      values[17] = 2130968722;
      values[18] = 2130968972;
      values[19] = 2130968973;
      values[20] = 2130968974;
      values[21] = 2130968975;
      values[22] = 2130968976;
      values[23] = 2130968977;
      values[24] = 2130969045;
      values[25] = 2130969046;
      values[26] = 2130969047;
      values[27] = 2130969048;
      values[28] = 2130969049;
      values[29] = 2130969050;
      values[30] = 2130969051;
      values[31] = 2130969052;
      values[32] = 2130969057;
      values[33] = 2130969058;
      values[34] = 2130969059;
      values[35] = 2130969060;
      values[36] = 2130969061;
      values[37] = 2130969062;
      values[38] = 2130969064;
      values[39] = 2130969065;
      values[40] = 2130969069;
      values[41] = 2130969162;
      values[42] = 2130969163;
      values[43] = 2130969164;
      values[44] = 2130969165;
      values[45] = 2130969171;
      values[46] = 2130969172;
      values[47] = 2130969173;
      values[48] = 2130969174;
      values[49] = 2130969529;
      values[50] = 2130969530;
      values[51] = 2130969531;
      values[52] = 2130969532;
      values[53] = 2130969533;
      values[54] = 2130969560;
      values[55] = 2130969561;
      values[56] = 2130969562;
      values[57] = 2130969570;
      values[58] = 2130969571;
      values[59] = 2130969572;
      values[60] = 2130969634;
      values[61] = 2130969643;
      values[62] = 2130969697;
      values[63] = 2130969698;
      values[64] = 2130969699;
      values[65] = 2130969700;
      values[66] = 2130969701;
      values[67] = 2130969702;
      values[68] = 2130969703;
      values[69] = 2130969730;
      values[70] = 2130969731;
      values[71] = 2130969732;
      attrSetF2 = values;
      attrSetG2 = new int[]{16842804, 2130969053, 2130969054};
      // Thirty entries. Indexes 5 to 10 hold 2130968943 through 2130968948, the same six
      // consecutive values found at indexes 3 to 8 of attrSetA.
      values = new int[30];
      values[0] = 16842927;
      values[1] = 16843072;
      values[2] = 2130968764;
      values[3] = 2130968857;
      values[4] = 2130968858;
      values[5] = 2130968943;
      values[6] = 2130968944;
      values[7] = 2130968945;
      values[8] = 2130968946;
      values[9] = 2130968947;
      values[10] = 2130968948;
      values[11] = 2130969348;
      values[12] = 2130969350;
      values[13] = 2130969424;
      values[14] = 2130969432;
      values[15] = 2130969496;
      values[16] = 2130969497;
      values[17] = 2130969567;
      values[18] = 2130969725;
      values[19] = 2130969727;
      values[20] = 2130969728;
      values[21] = 2130969865;
      values[22] = 2130969869;
      values[23] = 2130969870;
      values[24] = 2130969871;
      values[25] = 2130969872;
      values[26] = 2130969873;
      values[27] = 2130969874;
      values[28] = 2130969876;
      values[29] = 2130969877;
      attrSetH2 = values;
      attrSetI2 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
      // Twelve entries. Each of them also appears in attrSetS0, which holds seven further values,
      // including 16843551 ahead of this array's run.
      attrSetJ2 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969906};
      attrSetK2 = new int[]{16842960, 2130968650, 2130968936, 2130968937, 2130969034, 2130969252, 2130969485, 2130969534, 2130969696, 2130969907, 2130969909};
      attrSetL2 = new int[]{16843087, 2130969575, 2130969576, 2130969577};
      attrSetM2 = new int[]{2130968795, 2130969916};
      attrSetN2 = new int[]{2130968940, 2130969602, 2130969603, 2130969604, 2130969605};
      attrSetO2 = new int[]{16842752, 16842970, 2130969520, 2130969523, 2130969837};
      attrSetP2 = new int[]{16842964, 2130968660, 2130968661};
      attrSetQ2 = new int[]{16842948};
      attrSetR2 = new int[]{16842960, 16842994, 16842995};
      // Fifteen entries: one smaller value at index 0, then fourteen larger ones ending with
      // 2130969925 at index 14. Five of its values, 16842960, 2130969034, 2130969485, 2130969534
      // and 2130969907, also appear in attrSetK2.
      values = new int[15];
      values[0] = 16842960;
      values[1] = 2130968576;
      values[2] = 2130968577;
      values[3] = 2130968843;
      values[4] = 2130969034;
      values[5] = 2130969189;
      values[6] = 2130969190;
      values[7] = 2130969485;
      values[8] = 2130969490;
      values[9] = 2130969514;
      values[10] = 2130969534;
      values[11] = 2130969633;
      values[12] = 2130969907;
      values[13] = 2130969917;
      values[14] = 2130969925;
      attrSetS2 = values;
      attrSetT2 = new int[]{2130968935};
      // Four one-entry arrays, each holding a single field of hashtagmanager.app.R.attr. As with
      // attrSetH1, their values are not visible in this class, and a single-entry array needs no
      // ordering.
      languagePickerAttrs = new int[]{hashtagmanager.app.R.attr.lpKeepSame};
      writingTonePickerAttrs = new int[]{hashtagmanager.app.R.attr.wtpKeepSame};
      popupImageButtonAttrs = new int[]{hashtagmanager.app.R.attr.pibPopupPosition};
      sizeAwareTextViewAttrs = new int[]{hashtagmanager.app.R.attr.satvGroup};
      // The last assignment in the block: nine consecutive values, 2130969675 through 2130969683,
      // so the index equals the value minus 2130969675. Once this statement completes, class
      // initialization finishes. The JVM runs a static initializer only once and makes other
      // threads that touch the class wait for it, so every field is assigned before any reader
      // uses it.
      attrSetU2 = new int[]{2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683};
   }
}
