/*
 * Provides fixed tables of int ids: arrays of ids, and int constants that give the position of
 * single ids within some of those arrays. Nothing here computes anything or calls anything. A
 * reader takes an array and indexes it with the matching position constant, so
 * STYLEABLE_11[STYLEABLE_11_INDEX_4] yields 2130968669. Each position constant's value equals the
 * number after INDEX_ in its name. The arrays are shared static state: final fixes only each
 * reference, so an element written by one user is seen by every other user. Positions depend on
 * element order, so inserting or removing an id shifts every constant that comes after it.
 */
package app.resources;

/**
 * Attribute id arrays, each followed by the positions of its attributes within that array.
 */
public final class ResourceIds {
    /**
     * Twenty-nine ids in ascending order, all from the larger range. No position constants are
     * declared for this array, so users reach entries by literal index; for example, 2130969039
     * sits at position 12. Its first two ids, 2130968651 and 2130968658, also open STYLEABLE_5 at
     * positions 0 and 1.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968651, 2130968658, 2130968659, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947,
            2130968948, 2130968987, 2130969006, 2130969007, 2130969039, 2130969161, 2130969169, 2130969175,
            2130969176, 2130969180, 2130969199, 2130969221, 2130969348, 2130969499, 2130969567, 2130969578,
            2130969579, 2130969725, 2130969729, 2130969865, 2130969879};
    /**
     * A single-element array, so only index 0 is in bounds; index 1 throws
     * ArrayIndexOutOfBoundsException. The same id also opens STYLEABLE_43, STYLEABLE_68 and
     * STYLEABLE_101 at position 0.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    /**
     * Holds one id, which STYLEABLE_27 also keeps at position 0. The two arrays are separate
     * objects, so a write to one is not visible through the other.
     */
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * An array of length zero: any index, including 0, throws ArrayIndexOutOfBoundsException, and
     * a loop over it runs no times. STYLEABLE_14 is also empty, but the two are distinct objects,
     * so == between them is false while Arrays.equals returns true.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * Shares 2130968651 and 2130968658 with STYLEABLE_1 at the same positions 0 and 1. However,
     * 2130969161 is at position 3 here and at position 13 in STYLEABLE_1, so a position that is
     * valid in one array cannot be reused in the other.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968651, 2130968658, 2130968856, 2130969161, 2130969729, 2130969879};
    /**
     * Two ids; position 0 is 2130969067 and position 1 is 2130969205.
     */
    public static final int[] STYLEABLE_6 = new int[]{2130969067, 2130969205};
    /**
     * The one smaller id, 16842994, comes first and the seven larger ids follow in ascending
     * order.
     */
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968766, 2130968769, 2130969336, 2130969337, 2130969494, 2130969658, 2130969666};
    /**
     * Same six ids, in the same order, as STYLEABLE_123. Because each array is built with its own
     * new int[], changing an element in one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is the last entry here, the first entry of STYLEABLE_10 and the only entry of
     * STYLEABLE_124, so its position is 1, 0 or 0 depending on which array is read.
     */
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids: three smaller ones at positions 0 to 2, then six larger ones. The constants that
     * follow cover every position from 0 through 8.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130969039, 2130969068, 2130969324, 2130969325, 2130969326,
            2130969714};
    /**
     * These ints are constant variables in the Java language sense, so any code that uses them
     * takes a copy of the value when it is compiled. Changing a value here therefore requires
     * rebuilding that code as well. INDEX_0 selects 16842964.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    /**
     * Position 3 holds 2130969039. The same id sits at position 1 of STYLEABLE_47, position 6 of
     * STYLEABLE_120 and position 9 of STYLEABLE_74.
     */
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    /**
     * The highest constant is 8, which is the array length of 9 minus one, so every constant for
     * this array stays in bounds. Position 8 holds 2130969714.
     */
    public static final int STYLEABLE_11_INDEX_8 = 8;
    /**
     * Four ids with no position constants declared.
     */
    public static final int[] STYLEABLE_12 = new int[]{2130969705, 2130969706, 2130969710, 2130969711};
    /**
     * Three consecutive ids, 2130969319 to 2130969321. The constants below map positions 0, 1 and
     * 2 to them in that order.
     */
    public static final int[] STYLEABLE_13 = new int[]{2130969319, 2130969320, 2130969321};
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    /**
     * A second zero-length array. It behaves like STYLEABLE_4: every index throws, and iterating
     * over it does nothing.
     */
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130969694, 2130969862, 2130969863};
    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130969856, 2130969857, 2130969858};
    /**
     * All seven ids come from the smaller range.
     */
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two ids, opening with 16842804, which also opens STYLEABLE_29, STYLEABLE_86,
     * STYLEABLE_113, STYLEABLE_114, STYLEABLE_133 and STYLEABLE_135. This array also holds
     * 2130969137, 2130969146, 2130969772 and 2130969827, which fill positions 12 to 15 of
     * STYLEABLE_130.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969020, 2130969021,
            2130969022, 2130969023, 2130969025, 2130969026, 2130969027, 2130969028, 2130969043, 2130969101,
            2130969137, 2130969146, 2130969248, 2130969328, 2130969772, 2130969827};
    /**
     * Two smaller ids come first, then a long ascending run of larger ones. No constants are
     * declared, so an id's position is the count of entries before it; for example, 2130968582 is
     * at position 2.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
            2130968613, 2130968614, 2130968618, 2130968620, 2130968621, 2130968622, 2130968623, 2130968643,
            2130968705, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968771, 2130968772,
            2130968799, 2130968810, 2130968869, 2130968870, 2130968871, 2130968873, 2130968874, 2130968875,
            2130968876, 2130968902, 2130968904, 2130968927, 2130968958, 2130969003, 2130969004, 2130969005,
            2130969009, 2130969014, 2130969032, 2130969033, 2130969036, 2130969037, 2130969038, 2130969175,
            2130969193, 2130969332, 2130969333, 2130969334, 2130969335, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969526, 2130969527,
            2130969528, 2130969566, 2130969568, 2130969586, 2130969594, 2130969595, 2130969596, 2130969625,
            2130969626, 2130969627, 2130969628, 2130969685, 2130969686, 2130969737, 2130969795, 2130969797,
            2130969798, 2130969799, 2130969801, 2130969802, 2130969803, 2130969804, 2130969815, 2130969816,
            2130969883, 2130969884, 2130969886, 2130969887, 2130969924, 2130969938, 2130969939, 2130969940,
            2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947};
    /**
     * Twenty-two ids, all from the larger range. The constants below cover positions 0 through 21
     * with no gap.
     */
    public static final int[] STYLEABLE_20 = new int[]{2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669,
            2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130969177,
            2130969178, 2130969425, 2130969505, 2130969507, 2130969922, 2130969923};
    /**
     * INDEX_0 picks 2130968652, the first entry.
     */
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_20_INDEX_9 = 9;
    public static final int STYLEABLE_20_INDEX_10 = 10;
    public static final int STYLEABLE_20_INDEX_11 = 11;
    public static final int STYLEABLE_20_INDEX_12 = 12;
    public static final int STYLEABLE_20_INDEX_13 = 13;
    public static final int STYLEABLE_20_INDEX_14 = 14;
    /**
     * INDEX_15 picks 2130969177. This is the first entry after the unbroken run that ends at
     * 2130968676 in position 14.
     */
    public static final int STYLEABLE_20_INDEX_15 = 15;
    public static final int STYLEABLE_20_INDEX_16 = 16;
    public static final int STYLEABLE_20_INDEX_17 = 17;
    public static final int STYLEABLE_20_INDEX_18 = 18;
    public static final int STYLEABLE_20_INDEX_19 = 19;
    public static final int STYLEABLE_20_INDEX_20 = 20;
    /**
     * INDEX_21 equals the length of 22 minus one and picks 2130969923, the last entry.
     */
    public static final int STYLEABLE_20_INDEX_21 = 21;
    /**
     * Nine ids with no position constants declared.
     */
    public static final int[] STYLEABLE_21 = new int[]{16843065, 2130969166, 2130969200, 2130969437, 2130969651, 2130969653, 2130969895, 2130969898,
            2130969903};
    /**
     * Seventeen ids: eight, then eight, then one. 2130969039 is at position 2 here.
     */
    public static final int[] STYLEABLE_22 = new int[]{2130968619, 2130968660, 2130969039, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969093, 2130969170, 2130969433, 2130969498, 2130969519, 2130969521, 2130969522,
            2130969606};
    public static final int[] STYLEABLE_23 = new int[]{16843072, 2130968933, 2130969215};
    /**
     * Twenty-four ids. Positions 14 to 20 hold exactly the seven ids of STYLEABLE_60, in the same
     * order, so a position there plus 14 gives the position here. For example, 2130969519 is at
     * position 3 in STYLEABLE_60 and at position 17 here.
     */
    public static final int[] STYLEABLE_24 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969153, 2130969374, 2130969375,
            2130969376, 2130969519, 2130969521, 2130969522, 2130969525, 2130969634, 2130969643, 2130969650};
    /**
     * INDEX_0 picks 16843039; INDEX_1 and INDEX_2 pick the next two smaller ids, 16843040 and
     * 16843840.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_24_INDEX_10 = 10;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    public static final int STYLEABLE_24_INDEX_20 = 20;
    /**
     * INDEX_21 picks 2130969634.
     */
    public static final int STYLEABLE_24_INDEX_21 = 21;
    /**
     * The sequence jumps from 21 to 23, so no constant is declared for position 22, which holds
     * 2130969643. INDEX_23 picks 2130969650, the last of the 24 entries.
     */
    public static final int STYLEABLE_24_INDEX_23 = 23;
    /**
     * A single id, so only index 0 is usable.
     */
    public static final int[] STYLEABLE_25 = new int[]{2130968624};
    public static final int[] STYLEABLE_26 = new int[]{2130969585, 2130969649};
    /**
     * Thirteen ids: two smaller ones followed by eleven larger ones. Only one position constant is
     * declared for this array.
     */
    public static final int[] STYLEABLE_27 = new int[]{16843071, 16843072, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
            2130968949, 2130968950, 2130968952, 2130968953, 2130968955};
    /**
     * Picks 2130968776, the fourth entry. The other twelve positions have no named constant.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int[] STYLEABLE_28 = new int[]{16843016, 2130968796, 2130968797, 2130968798};
    /**
     * Forty-two ids: seven smaller ones at positions 0 to 6, then thirty-five larger ones from
     * position 7 onward.
     */
    public static final int[] STYLEABLE_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968802, 2130968803,
            2130968807, 2130968808, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
            2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
            2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130969055,
            2130969167, 2130969181, 2130969185, 2130969608, 2130969634, 2130969643, 2130969655, 2130969817,
            2130969832};
    /**
     * The constants below cover positions 0 through 41 except for 2 and 38.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    /**
     * INDEX_1 picks 16842901.
     */
    public static final int STYLEABLE_29_INDEX_1 = 1;
    /**
     * The sequence jumps from 1 to 3, so position 2, which holds 16842904, has no constant.
     * INDEX_3 picks 16842923.
     */
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_6 = 6;
    /**
     * INDEX_7 picks 2130968802, the first of the larger ids.
     */
    public static final int STYLEABLE_29_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_14 = 14;
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    public static final int STYLEABLE_29_INDEX_33 = 33;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    /**
     * INDEX_37 picks 2130969634. The next position, 38, holds 2130969643 and has no constant.
     */
    public static final int STYLEABLE_29_INDEX_37 = 37;
    /**
     * INDEX_39 picks 2130969655 and resumes the sequence after the skipped position 38.
     */
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    /**
     * INDEX_41 equals the length of 42 minus one and picks the last entry, 2130969832.
     */
    public static final int STYLEABLE_29_INDEX_41 = 41;
    /**
     * Seven ids, with constants for positions 0 through 6. It shares 2130969629 and 2130969668
     * with STYLEABLE_75, but here they sit at positions 4 and 6, while there they sit at 2 and 3.
     */
    public static final int[] STYLEABLE_30 = new int[]{2130968801, 2130968822, 2130968823, 2130968824, 2130969629, 2130969667, 2130969668};
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_30_INDEX_3 = 3;
    public static final int STYLEABLE_30_INDEX_4 = 4;
    public static final int STYLEABLE_30_INDEX_5 = 5;
    public static final int STYLEABLE_30_INDEX_6 = 6;
    /**
     * Three ids with no position constants declared.
     */
    public static final int[] STYLEABLE_31 = new int[]{2130969201, 2130969203, 2130969204};
    /**
     * Two ids; the constants below name both positions.
     */
    public static final int[] STYLEABLE_32 = new int[]{2130968845, 2130968848};
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    /**
     * Three ids. 2130969405 at position 1 is also the only entry of STYLEABLE_107, where it is at
     * position 0.
     */
    public static final int[] STYLEABLE_33 = new int[]{2130968846, 2130969405, 2130969632};
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    /**
     * Twenty-four ids, all from the larger range, with no position constants declared.
     */
    public static final int[] STYLEABLE_34 = new int[]{2130968860, 2130968861, 2130968862, 2130968956, 2130969070, 2130969071, 2130969072, 2130969073,
            2130969074, 2130969075, 2130969076, 2130969077, 2130969086, 2130969148, 2130969428, 2130969619,
            2130969621, 2130969715, 2130969865, 2130969867, 2130969868, 2130969875, 2130969878, 2130969882};
    public static final int[] STYLEABLE_35 = new int[]{2130969257, 2130969258};
    /**
     * Three smaller ids followed by two larger ones.
     */
    public static final int[] STYLEABLE_36 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969244};
    /**
     * Opens with 16843015, which is also position 0 of STYLEABLE_79. 2130968763 and 2130968773
     * appear there as well, at positions 1 and 5.
     */
    public static final int[] STYLEABLE_37 = new int[]{16843015, 2130968763, 2130968773, 2130968774};
    /**
     * A long array whose middle run largely matches STYLEABLE_39, STYLEABLE_41 and STYLEABLE_66.
     * Their leading ids differ, however, so the same id lands at different positions. For example,
     * 2130968678 is at position 29 here, at 25 in STYLEABLE_39, at 31 in STYLEABLE_41 and at 9 in
     * STYLEABLE_66. No constants are declared, so a literal index that is right for one of these
     * arrays is wrong for the others.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634,
            2130968678, 2130968679, 2130968680, 2130968794, 2130968938, 2130968939, 2130969018, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969129, 2130969131, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969157, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969317, 2130969322, 2130969488, 2130969489, 2130969534, 2130969559, 2130969564,
            2130969580, 2130969581, 2130969582, 2130969906, 2130969908, 2130969910, 2130969929};
    /**
     * Nineteen smaller ids come before the first larger one, 2130968678, which therefore sits at
     * position 25.
     */
    public static final int[] STYLEABLE_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680,
            2130968794, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968935, 2130968938,
            2130968939, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969131, 2130969132,
            2130969133, 2130969134, 2130969135, 2130969157, 2130969251, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969317, 2130969318, 2130969322};
    /**
     * Two ids; position 1 is 2130969563.
     */
    public static final int[] STYLEABLE_40 = new int[]{2130968941, 2130969563};
    /**
     * Starts like STYLEABLE_38 but inserts 16843189 and 16843190 at positions 13 and 14. Every
     * shared id after them sits two positions later than in STYLEABLE_38; for example, 2130968631
     * is at 29 here and at 27 there.
     */
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968631, 2130968634, 2130968678, 2130968679, 2130968680, 2130968794, 2130968934, 2130968938,
            2130968939, 2130969002, 2130969018, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969157, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969317, 2130969322, 2130969488, 2130969489, 2130969534,
            2130969559, 2130969564, 2130969582, 2130969908, 2130969910};
    /**
     * Two ids with no position constants declared.
     */
    public static final int[] STYLEABLE_42 = new int[]{2130969243, 2130969713};
    /**
     * Opens with 16842931, the only entry of STYLEABLE_2, followed by six larger ids.
     */
    public static final int[] STYLEABLE_43 = new int[]{16842931, 2130969254, 2130969255, 2130969256, 2130969305, 2130969315, 2130969316};
    /**
     * Eleven ids with no position constants declared.
     */
    public static final int[] STYLEABLE_44 = new int[]{2130968641, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988,
            2130968989, 2130968990, 2130969435};
    /**
     * Eight ids, all from the larger range.
     */
    public static final int[] STYLEABLE_45 = new int[]{2130968639, 2130968640, 2130968677, 2130968868, 2130969024, 2130969152, 2130969684, 2130969838};
    /**
     * Holds only 2130969039, which appears at different positions in several other arrays, such as
     * 1 in STYLEABLE_47 and 12 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_46 = new int[]{2130969039};
    /**
     * Seven ids. The constants below skip position 1, which holds 2130969039.
     */
    public static final int[] STYLEABLE_47 = new int[]{2130968859, 2130969039, 2130969078, 2130969079, 2130969167, 2130969655, 2130969659};
    /**
     * INDEX_0 picks 2130968859.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    /**
     * Comes directly after INDEX_0 and picks 2130969078; no INDEX_1 is declared.
     */
    public static final int STYLEABLE_47_INDEX_2 = 2;
    public static final int STYLEABLE_47_INDEX_3 = 3;
    public static final int STYLEABLE_47_INDEX_4 = 4;
    public static final int STYLEABLE_47_INDEX_5 = 5;
    /**
     * INDEX_6 picks 2130969659, the last of the seven entries.
     */
    public static final int STYLEABLE_47_INDEX_6 = 6;
    /**
     * Two ids. 2130968681 at position 0 is also the only entry of STYLEABLE_50.
     */
    public static final int[] STYLEABLE_48 = new int[]{2130968681, 2130968682};
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int[] STYLEABLE_49 = new int[]{16842766, 2130968660, 2130968661, 2130968704, 2130969039, 2130969055, 2130969094, 2130969095,
            2130969167, 2130969179, 2130969427, 2130969574, 2130969608, 2130969634, 2130969643, 2130969655,
            2130969918};
    /**
     * Holds one id, the same as position 0 of STYLEABLE_48. STYLEABLE_50_INDEX_0 and
     * STYLEABLE_48_INDEX_0 therefore both select it, but each from its own array object.
     */
    public static final int[] STYLEABLE_50 = new int[]{2130968681};
    public static final int STYLEABLE_50_INDEX_0 = 0;
    /**
     * Two ids; the constants below name both positions.
     */
    public static final int[] STYLEABLE_51 = new int[]{2130969232, 2130969329};
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    /**
     * Seven consecutive ids, 2130969138 to 2130969144, with no position constants declared.
     */
    public static final int[] STYLEABLE_52 = new int[]{2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144};
    /**
     * Five smaller ids followed by five larger ones.
     */
    public static final int[] STYLEABLE_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969136, 2130969145, 2130969146, 2130969147,
            2130969915};
    /**
     * Two smaller ids, then 2130969150 at position 2; the constants below name all three
     * positions.
     */
    public static final int[] STYLEABLE_54 = new int[]{16843017, 16843264, 2130969150};
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    /**
     * Three ids. STYLEABLE_56 is the same array without the middle entry, so 16842961 moves from
     * position 2 here to position 1 there.
     */
    public static final int[] STYLEABLE_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_56 = new int[]{16842755, 16842961};
    /**
     * Twelve ids, all from the smaller range, with no position constants declared.
     */
    public static final int[] STYLEABLE_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_58 = new int[]{16843173, 16844052};
    /**
     * Fourteen ids, all from the larger range, with no position constants declared.
     */
    public static final int[] STYLEABLE_59 = new int[]{2130968630, 2130968701, 2130968723, 2130968957, 2130968978, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969517, 2130969611, 2130969612, 2130969613, 2130969931};
    /**
     * The same seven ids, in the same order, as positions 14 to 20 of STYLEABLE_24. Position 0
     * here corresponds to position 14 there.
     */
    public static final int[] STYLEABLE_60 = new int[]{2130969374, 2130969375, 2130969376, 2130969519, 2130969521, 2130969522, 2130969525};
    /**
     * Nineteen ids: twelve smaller ones, then seven larger ones.
     */
    public static final int[] STYLEABLE_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968980, 2130969151, 2130969488, 2130969490, 2130969906, 2130969908,
            2130969910};
    /**
     * Twenty-one ids. The first 16 positions match STYLEABLE_64 exactly, but the last five differ:
     * here they are 2130969933 to 2130969937, there 2130969932 to 2130969936. So 2130969933 is at
     * position 16 here and at 17 there.
     */
    public static final int[] STYLEABLE_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968980, 2130969151, 2130969488, 2130969490, 2130969908, 2130969910, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937};
    /**
     * Twelve ids, all from the larger range.
     */
    public static final int[] STYLEABLE_63 = new int[]{2130968980, 2130969018, 2130969151, 2130969241, 2130969490, 2130969534, 2130969536, 2130969537,
            2130969538, 2130969539, 2130969669, 2130969908};
    /**
     * Same length as STYLEABLE_62 and shares its first sixteen entries. From position 16 onward
     * the two arrays diverge by one id.
     */
    public static final int[] STYLEABLE_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968980, 2130969151, 2130969488, 2130969490, 2130969908, 2130969910, 2130969932,
            2130969933, 2130969934, 2130969935, 2130969936};
    /**
     * Thirteen ids, all from the larger range, with no position constants declared.
     */
    public static final int[] STYLEABLE_65 = new int[]{2130969151, 2130969490, 2130969491, 2130969492, 2130969509, 2130969511, 2130969512, 2130969912,
            2130969913, 2130969914, 2130969926, 2130969927, 2130969928};
    /**
     * A shorter relative of STYLEABLE_38. It has only nine smaller ids at the front, so the shared
     * run starts early; 2130968678 is at position 9.
     */
    public static final int[] STYLEABLE_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968678, 2130968679, 2130968680, 2130968794, 2130968938, 2130968939, 2130969157, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969317, 2130969322, 2130969426,
            2130969430, 2130969436, 2130969440};
    /**
     * Five smaller ids followed by four larger ones.
     */
    public static final int[] STYLEABLE_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969007, 2130969012, 2130969431, 2130969654};
    /**
     * Four ids, all from the smaller range. The first is 16842931, as in STYLEABLE_2.
     */
    public static final int[] STYLEABLE_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = new int[]{2130969198, 2130969202};
    public static final int[] STYLEABLE_70 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_71 = new int[]{2130968653, 2130968654, 2130968655, 2130968656};
    public static final int[] STYLEABLE_72 = new int[]{2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382};
    /**
     * Six ids: two smaller, four larger. The constants below cover positions 0 through 5.
     */
    public static final int[] STYLEABLE_73 = new int[]{16843296, 16843916, 2130969662, 2130969663, 2130969664, 2130969665};
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    /**
     * Twenty-two ids: six smaller ones at positions 0 to 5, then sixteen larger ones. The
     * constants below skip positions 17 and 18.
     */
    public static final int[] STYLEABLE_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968966,
            2130969039, 2130969180, 2130969182, 2130969183, 2130969184, 2130969186, 2130969187, 2130969608,
            2130969634, 2130969643, 2130969717, 2130969718, 2130969881};
    /**
     * INDEX_0 picks 16842964, which also opens STYLEABLE_11 and STYLEABLE_140.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    /**
     * INDEX_9 picks 2130969039.
     */
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    /**
     * INDEX_16 picks 2130969608.
     */
    public static final int STYLEABLE_74_INDEX_16 = 16;
    /**
     * Jumps from 16 to 19. Positions 17 and 18, which hold 2130969634 and 2130969643, have no
     * constants. INDEX_19 picks 2130969717.
     */
    public static final int STYLEABLE_74_INDEX_19 = 19;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    /**
     * INDEX_21 picks the last entry, 2130969881.
     */
    public static final int STYLEABLE_74_INDEX_21 = 21;
    /**
     * Four ids. The constants below name each position, from 16842766 at 0 to 2130969668 at 3.
     */
    public static final int[] STYLEABLE_75 = new int[]{16842766, 2130968800, 2130969629, 2130969668};
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    /**
     * Ten ids. The constants below leave out position 0, which holds 16843277, and position 5,
     * which holds 2130969504.
     */
    public static final int[] STYLEABLE_76 = new int[]{16843277, 2130968991, 2130968992, 2130968993, 2130968994, 2130969504, 2130969593, 2130969952,
            2130969953, 2130969954};
    /**
     * INDEX_1 is the first constant declared for this array and picks 2130968991.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    /**
     * Follows INDEX_4 and picks 2130969593; no INDEX_5 is declared.
     */
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    /**
     * INDEX_9 picks the last entry, 2130969954.
     */
    public static final int STYLEABLE_76_INDEX_9 = 9;
    /**
     * Ten ids: four smaller and six larger. The constants below cover positions 0 through 9 with
     * no gap.
     */
    public static final int[] STYLEABLE_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969213, 2130969225, 2130969226, 2130969233,
            2130969234, 2130969238};
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    /**
     * INDEX_9 picks 2130969238, the last entry.
     */
    public static final int STYLEABLE_77_INDEX_9 = 9;
    /**
     * Thirteen ids. The constants below stop at 7 and resume at 11, skipping three positions.
     */
    public static final int[] STYLEABLE_78 = new int[]{16843237, 2130968778, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130969608,
            2130969634, 2130969643, 2130969707, 2130969717, 2130969718};
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_4 = 4;
    public static final int STYLEABLE_78_INDEX_5 = 5;
    public static final int STYLEABLE_78_INDEX_6 = 6;
    /**
     * INDEX_7 picks 2130969608.
     */
    public static final int STYLEABLE_78_INDEX_7 = 7;
    /**
     * INDEX_11 picks 2130969717. Positions 8, 9 and 10, which hold 2130969634, 2130969643 and
     * 2130969707, have no constants.
     */
    public static final int STYLEABLE_78_INDEX_11 = 11;
    public static final int STYLEABLE_78_INDEX_12 = 12;
    /**
     * Eleven ids. The constants below skip position 5, which holds 2130968773.
     */
    public static final int[] STYLEABLE_79 = new int[]{16843015, 2130968763, 2130968765, 2130968767, 2130968768, 2130968773, 2130968793, 2130968809,
            2130969056, 2130969063, 2130969920};
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    /**
     * Follows INDEX_4 and picks 2130968793.
     */
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    /**
     * INDEX_10 picks 2130969920, the last entry, which is also the only entry of STYLEABLE_127.
     */
    public static final int STYLEABLE_79_INDEX_10 = 10;
    public static final int[] STYLEABLE_80 = new int[]{2130969708, 2130969709};
    /**
     * Five ids with no position constants declared.
     */
    public static final int[] STYLEABLE_81 = new int[]{2130969008, 2130969010, 2130969011, 2130969013, 2130969249};
    /**
     * Two ids. Both also appear in STYLEABLE_79, at positions 5 and 10 rather than 0 and 1.
     */
    public static final int[] STYLEABLE_82 = new int[]{2130968773, 2130969920};
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_82_INDEX_1 = 1;
    /**
     * The pair 2130969634 and 2130969643 also sits at positions 21 and 22 of STYLEABLE_24 and at
     * positions 60 and 61 of STYLEABLE_132.
     */
    public static final int[] STYLEABLE_83 = new int[]{2130969634, 2130969643};
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    /**
     * Six ids with no position constants declared.
     */
    public static final int[] STYLEABLE_84 = new int[]{2130969841, 2130969842, 2130969843, 2130969899, 2130969900, 2130969901};
    /**
     * Three ids. Positions 1 and 2 match STYLEABLE_86, so only position 0 differs between the two.
     */
    public static final int[] STYLEABLE_85 = new int[]{16843958, 16844159, 2130969328};
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    /**
     * Three ids with the same last two entries as STYLEABLE_85. Position 0 here is 16842804.
     */
    public static final int[] STYLEABLE_86 = new int[]{16842804, 16844159, 2130969328};
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    public static final int STYLEABLE_86_INDEX_2 = 2;
    public static final int[] STYLEABLE_87 = new int[]{2130968847, 2130969242};
    /**
     * Five ids, all from the larger range. The constants below cover positions 0 through 4.
     */
    public static final int[] STYLEABLE_88 = new int[]{2130969349, 2130969351, 2130969498, 2130969726, 2130969866};
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    public static final int STYLEABLE_88_INDEX_3 = 3;
    public static final int STYLEABLE_88_INDEX_4 = 4;
    /**
     * Six ids, all from the smaller range.
     */
    public static final int[] STYLEABLE_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three ids: thirteen smaller ones, then ten larger ones, with no position constants
     * declared.
     */
    public static final int[] STYLEABLE_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968595, 2130968615, 2130968617, 2130968629, 2130968942,
            2130969186, 2130969187, 2130969506, 2130969652, 2130969889};
    /**
     * Seven smaller ids followed by two larger ones.
     */
    public static final int[] STYLEABLE_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969573, 2130969719};
    public static final int[] STYLEABLE_92 = new int[]{2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447};
    /**
     * Ten ids, all from the larger range.
     */
    public static final int[] STYLEABLE_93 = new int[]{2130968631, 2130968634, 2130969018, 2130969487, 2130969489, 2130969534, 2130969580, 2130969581,
            2130969582, 2130969908};
    public static final int[] STYLEABLE_94 = new int[]{2130969510, 2130969513};
    public static final int[] STYLEABLE_95 = new int[]{2130968637, 2130968979, 2130969251, 2130969448, 2130969488, 2130969656};
    public static final int[] STYLEABLE_96 = new int[]{2130968995, 2130969252};
    public static final int[] STYLEABLE_97 = new int[]{2130969769, 2130969770, 2130969771};
    /**
     * Three smaller ids, then 2130969373 and 2130969634.
     */
    public static final int[] STYLEABLE_98 = new int[]{16843093, 16843097, 16843173, 2130969373, 2130969634};
    /**
     * Fourteen ids, all from the larger range. 2130969039 is at position 1 here.
     */
    public static final int[] STYLEABLE_99 = new int[]{2130968660, 2130969039, 2130969211, 2130969212, 2130969217, 2130969218, 2130969222, 2130969223,
            2130969224, 2130969236, 2130969237, 2130969238, 2130969247, 2130969432};
    public static final int[] STYLEABLE_100 = new int[]{2130969160, 2130969220, 2130969434, 2130969519, 2130969525};
    /**
     * Thirty-five ids: four smaller ones, then thirty-one larger ones, with no position constants
     * declared.
     */
    public static final int[] STYLEABLE_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968707, 2130969010, 2130969011, 2130969030,
            2130969039, 2130969160, 2130969212, 2130969214, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969235, 2130969238, 2130969239, 2130969432, 2130969634, 2130969643, 2130969720, 2130969721,
            2130969722, 2130969723, 2130969890};
    public static final int[] STYLEABLE_102 = new int[]{2130968844, 2130969768};
    /**
     * Nineteen ids, all from the larger range.
     */
    public static final int[] STYLEABLE_103 = new int[]{2130968642, 2130969015, 2130969016, 2130969017, 2130969327, 2130969422, 2130969429, 2130969493,
            2130969502, 2130969515, 2130969610, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693,
            2130969891, 2130969892, 2130969893};
    /**
     * Two smaller ids followed by 2130969516.
     */
    public static final int[] STYLEABLE_104 = new int[]{16843126, 16843465, 2130969516};
    public static final int[] STYLEABLE_105 = new int[]{2130969704};
    /**
     * Two smaller ids followed by three larger ones.
     */
    public static final int[] STYLEABLE_106 = new int[]{16842972, 16843551, 2130969293, 2130969488, 2130969929};
    /**
     * One id, which is also at position 1 of STYLEABLE_33.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130969405};
    public static final int STYLEABLE_107_INDEX_0 = 0;
    /**
     * Two ids with no position constants declared.
     */
    public static final int[] STYLEABLE_108 = new int[]{2130969438, 2130969921};
    public static final int[] STYLEABLE_109 = new int[]{2130969518, 2130969524};
    /**
     * Twelve ids: three smaller, nine larger.
     */
    public static final int[] STYLEABLE_110 = new int[]{16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969253, 2130969607, 2130969674, 2130969695};
    public static final int[] STYLEABLE_111 = new int[]{2130969206};
    /**
     * One id; the constant below names its only position.
     */
    public static final int[] STYLEABLE_112 = new int[]{2130968688};
    public static final int STYLEABLE_112_INDEX_0 = 0;
    /**
     * Twelve ids, starting with three smaller ones. 2130969039 is at position 5 here.
     */
    public static final int[] STYLEABLE_113 = new int[]{16842804, 16843087, 16843088, 2130968996, 2130968998, 2130969039, 2130969149, 2130969168,
            2130969498, 2130969717, 2130969718, 2130969864};
    /**
     * Twenty-seven ids: seven smaller ones, then twenty larger ones.
     */
    public static final int[] STYLEABLE_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633,
            2130968644, 2130968849, 2130968932, 2130968997, 2130969154, 2130969160, 2130969168, 2130969188,
            2130969250, 2130969583, 2130969584, 2130969622, 2130969623, 2130969624, 2130969724, 2130969733,
            2130969919, 2130969930};
    /**
     * Ten ids, all from the larger range. The constants below cover positions 0 through 9.
     */
    public static final int[] STYLEABLE_115 = new int[]{2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969,
            2130968970, 2130968971};
    public static final int STYLEABLE_115_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_3 = 3;
    public static final int STYLEABLE_115_INDEX_4 = 4;
    public static final int STYLEABLE_115_INDEX_5 = 5;
    public static final int STYLEABLE_115_INDEX_6 = 6;
    public static final int STYLEABLE_115_INDEX_7 = 7;
    public static final int STYLEABLE_115_INDEX_8 = 8;
    /**
     * INDEX_9 picks 2130968971, the last entry.
     */
    public static final int STYLEABLE_115_INDEX_9 = 9;
    /**
     * Eleven ids with no position constants declared. It ends with 2130969717 and 2130969718, as
     * STYLEABLE_74 and STYLEABLE_78 also do.
     */
    public static final int[] STYLEABLE_116 = new int[]{2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969634,
            2130969643, 2130969717, 2130969718};
    /**
     * Eight ids. The constants below name only positions 2 to 6.
     */
    public static final int[] STYLEABLE_117 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968960, 2130969634, 2130969643};
    /**
     * INDEX_2 picks 16843840. Positions 0 and 1, which hold 16843039 and 16843040, have no
     * constants.
     */
    public static final int STYLEABLE_117_INDEX_2 = 2;
    public static final int STYLEABLE_117_INDEX_3 = 3;
    public static final int STYLEABLE_117_INDEX_4 = 4;
    public static final int STYLEABLE_117_INDEX_5 = 5;
    /**
     * INDEX_6 picks 2130969634. Position 7, which holds 2130969643, has no constant.
     */
    public static final int STYLEABLE_117_INDEX_6 = 6;
    /**
     * Twenty-five ids: five smaller ones, then twenty larger ones.
     */
    public static final int[] STYLEABLE_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969158, 2130969159, 2130969245, 2130969246,
            2130969439, 2130969839, 2130969840, 2130969845, 2130969846, 2130969847, 2130969853, 2130969854,
            2130969855, 2130969859, 2130969860, 2130969861, 2130969895, 2130969896, 2130969897, 2130969902};
    public static final int[] STYLEABLE_119 = new int[]{2130969671, 2130969672, 2130969673};
    /**
     * Ten ids. The constants below cover every position; 2130969039 is at position 6.
     */
    public static final int[] STYLEABLE_120 = new int[]{16843039, 2130968616, 2130968635, 2130968657, 2130968660, 2130968661, 2130969039, 2130969423,
            2130969634, 2130969643};
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    /**
     * Four smaller ids followed by 2130969567.
     */
    public static final int[] STYLEABLE_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969567};
    public static final int[] STYLEABLE_122 = new int[]{16842960, 2130968940};
    /**
     * Same contents and order as STYLEABLE_8, but a separate array object.
     */
    public static final int[] STYLEABLE_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One id, which is also the last entry of STYLEABLE_9 and the first entry of STYLEABLE_10.
     */
    public static final int[] STYLEABLE_124 = new int[]{16843161};
    public static final int[] STYLEABLE_125 = new int[]{2130968999};
    /**
     * Fourteen ids: three smaller, eleven larger.
     */
    public static final int[] STYLEABLE_126 = new int[]{16843044, 16843045, 16843074, 2130969657, 2130969688, 2130969735, 2130969736, 2130969738,
            2130969848, 2130969849, 2130969850, 2130969894, 2130969904, 2130969905};
    /**
     * One id, which is also the last entry of STYLEABLE_79 and of STYLEABLE_82.
     */
    public static final int[] STYLEABLE_127 = new int[]{2130969920};
    public static final int[] STYLEABLE_128 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven ids, all from the larger range. The constants below cover positions 0 through
     * 26 with no gap.
     */
    public static final int[] STYLEABLE_129 = new int[]{2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746,
            2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754,
            2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969762, 2130969763,
            2130969765, 2130969766, 2130969767};
    public static final int STYLEABLE_129_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_1 = 1;
    public static final int STYLEABLE_129_INDEX_2 = 2;
    public static final int STYLEABLE_129_INDEX_3 = 3;
    public static final int STYLEABLE_129_INDEX_4 = 4;
    public static final int STYLEABLE_129_INDEX_5 = 5;
    public static final int STYLEABLE_129_INDEX_6 = 6;
    public static final int STYLEABLE_129_INDEX_7 = 7;
    public static final int STYLEABLE_129_INDEX_8 = 8;
    public static final int STYLEABLE_129_INDEX_9 = 9;
    public static final int STYLEABLE_129_INDEX_10 = 10;
    public static final int STYLEABLE_129_INDEX_11 = 11;
    public static final int STYLEABLE_129_INDEX_12 = 12;
    public static final int STYLEABLE_129_INDEX_13 = 13;
    public static final int STYLEABLE_129_INDEX_14 = 14;
    public static final int STYLEABLE_129_INDEX_15 = 15;
    public static final int STYLEABLE_129_INDEX_16 = 16;
    public static final int STYLEABLE_129_INDEX_17 = 17;
    public static final int STYLEABLE_129_INDEX_18 = 18;
    public static final int STYLEABLE_129_INDEX_19 = 19;
    public static final int STYLEABLE_129_INDEX_20 = 20;
    public static final int STYLEABLE_129_INDEX_21 = 21;
    public static final int STYLEABLE_129_INDEX_22 = 22;
    public static final int STYLEABLE_129_INDEX_23 = 23;
    public static final int STYLEABLE_129_INDEX_24 = 24;
    public static final int STYLEABLE_129_INDEX_25 = 25;
    /**
     * INDEX_26 picks 2130969767, the last entry.
     */
    public static final int STYLEABLE_129_INDEX_26 = 26;
    /**
     * Sixteen ids: twelve smaller ones at positions 0 to 11, then four larger ones. The constants
     * below cover 0 through 10, then only 12 and 14.
     */
    public static final int[] STYLEABLE_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969137, 2130969146, 2130969772, 2130969827};
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    /**
     * INDEX_10 picks 16843692. Position 11, which holds 16844165, has no constant.
     */
    public static final int STYLEABLE_130_INDEX_10 = 10;
    /**
     * INDEX_12 picks 2130969137.
     */
    public static final int STYLEABLE_130_INDEX_12 = 12;
    /**
     * INDEX_14 picks 2130969772. Positions 13 and 15, which hold 2130969146 and 2130969827, have
     * no constants, so the last entry has no named position.
     */
    public static final int STYLEABLE_130_INDEX_14 = 14;
    /**
     * One id; the constant below names its position.
     */
    public static final int[] STYLEABLE_131 = new int[]{2130969822};
    public static final int STYLEABLE_131_INDEX_0 = 0;
    /**
     * Seventy-two ids: seven smaller ones, then sixty-five larger ones. The constants below cover
     * positions 0 through 71 except for 60 and 61.
     */
    public static final int[] STYLEABLE_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130969045,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969069,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969560, 2130969561, 2130969562,
            2130969570, 2130969571, 2130969572, 2130969634, 2130969643, 2130969697, 2130969698, 2130969699,
            2130969700, 2130969701, 2130969702, 2130969703, 2130969730, 2130969731, 2130969732};
    /**
     * INDEX_0 picks 16842766.
     */
    public static final int STYLEABLE_132_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_13 = 13;
    public static final int STYLEABLE_132_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_15 = 15;
    public static final int STYLEABLE_132_INDEX_16 = 16;
    public static final int STYLEABLE_132_INDEX_17 = 17;
    public static final int STYLEABLE_132_INDEX_18 = 18;
    public static final int STYLEABLE_132_INDEX_19 = 19;
    public static final int STYLEABLE_132_INDEX_20 = 20;
    public static final int STYLEABLE_132_INDEX_21 = 21;
    public static final int STYLEABLE_132_INDEX_22 = 22;
    public static final int STYLEABLE_132_INDEX_23 = 23;
    public static final int STYLEABLE_132_INDEX_24 = 24;
    public static final int STYLEABLE_132_INDEX_25 = 25;
    public static final int STYLEABLE_132_INDEX_26 = 26;
    public static final int STYLEABLE_132_INDEX_27 = 27;
    public static final int STYLEABLE_132_INDEX_28 = 28;
    public static final int STYLEABLE_132_INDEX_29 = 29;
    public static final int STYLEABLE_132_INDEX_30 = 30;
    public static final int STYLEABLE_132_INDEX_31 = 31;
    public static final int STYLEABLE_132_INDEX_32 = 32;
    public static final int STYLEABLE_132_INDEX_33 = 33;
    public static final int STYLEABLE_132_INDEX_34 = 34;
    public static final int STYLEABLE_132_INDEX_35 = 35;
    public static final int STYLEABLE_132_INDEX_36 = 36;
    public static final int STYLEABLE_132_INDEX_37 = 37;
    public static final int STYLEABLE_132_INDEX_38 = 38;
    public static final int STYLEABLE_132_INDEX_39 = 39;
    public static final int STYLEABLE_132_INDEX_40 = 40;
    public static final int STYLEABLE_132_INDEX_41 = 41;
    public static final int STYLEABLE_132_INDEX_42 = 42;
    public static final int STYLEABLE_132_INDEX_43 = 43;
    public static final int STYLEABLE_132_INDEX_44 = 44;
    public static final int STYLEABLE_132_INDEX_45 = 45;
    public static final int STYLEABLE_132_INDEX_46 = 46;
    public static final int STYLEABLE_132_INDEX_47 = 47;
    public static final int STYLEABLE_132_INDEX_48 = 48;
    public static final int STYLEABLE_132_INDEX_49 = 49;
    public static final int STYLEABLE_132_INDEX_50 = 50;
    public static final int STYLEABLE_132_INDEX_51 = 51;
    public static final int STYLEABLE_132_INDEX_52 = 52;
    public static final int STYLEABLE_132_INDEX_53 = 53;
    public static final int STYLEABLE_132_INDEX_54 = 54;
    public static final int STYLEABLE_132_INDEX_55 = 55;
    public static final int STYLEABLE_132_INDEX_56 = 56;
    public static final int STYLEABLE_132_INDEX_57 = 57;
    public static final int STYLEABLE_132_INDEX_58 = 58;
    /**
     * INDEX_59 picks 2130969572.
     */
    public static final int STYLEABLE_132_INDEX_59 = 59;
    /**
     * Jumps from 59 to 62, so positions 60 and 61, which hold 2130969634 and 2130969643, have no
     * constants. INDEX_62 picks 2130969697.
     */
    public static final int STYLEABLE_132_INDEX_62 = 62;
    public static final int STYLEABLE_132_INDEX_63 = 63;
    public static final int STYLEABLE_132_INDEX_64 = 64;
    public static final int STYLEABLE_132_INDEX_65 = 65;
    public static final int STYLEABLE_132_INDEX_66 = 66;
    public static final int STYLEABLE_132_INDEX_67 = 67;
    public static final int STYLEABLE_132_INDEX_68 = 68;
    public static final int STYLEABLE_132_INDEX_69 = 69;
    public static final int STYLEABLE_132_INDEX_70 = 70;
    /**
     * INDEX_71 equals the length of 72 minus one and picks 2130969732.
     */
    public static final int STYLEABLE_132_INDEX_71 = 71;
    /**
     * Three ids: 16842804 at position 0, then two larger ones. The constants below name all three.
     */
    public static final int[] STYLEABLE_133 = new int[]{16842804, 2130969053, 2130969054};
    public static final int STYLEABLE_133_INDEX_0 = 0;
    public static final int STYLEABLE_133_INDEX_1 = 1;
    public static final int STYLEABLE_133_INDEX_2 = 2;
    /**
     * Thirty ids: two smaller ones, then twenty-eight larger ones. 2130968943 to 2130968948 are at
     * positions 5 to 10 here and at positions 3 to 8 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_134 = new int[]{16842927, 16843072, 2130968764, 2130968857, 2130968858, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968947, 2130968948, 2130969348, 2130969350, 2130969424, 2130969432, 2130969496,
            2130969497, 2130969567, 2130969725, 2130969727, 2130969728, 2130969865, 2130969869, 2130969870,
            2130969871, 2130969872, 2130969873, 2130969874, 2130969876, 2130969877};
    /**
     * Seven smaller ids followed by 2130968660.
     */
    public static final int[] STYLEABLE_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * Eleven smaller ids, then 2130969906.
     */
    public static final int[] STYLEABLE_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969906};
    /**
     * One smaller id, then ten larger ones.
     */
    public static final int[] STYLEABLE_137 = new int[]{16842960, 2130968650, 2130968936, 2130968937, 2130969034, 2130969252, 2130969485, 2130969534,
            2130969696, 2130969907, 2130969909};
    /**
     * 2130968940 is at position 0 here and at position 1 in STYLEABLE_122.
     */
    public static final int[] STYLEABLE_138 = new int[]{2130968940, 2130969602, 2130969603, 2130969604, 2130969605};
    public static final int[] STYLEABLE_139 = new int[]{16842752, 16842970, 2130969520, 2130969523, 2130969837};
    /**
     * Two smaller ids, then 2130968660 and 2130968661, which also sit at positions 4 and 5 of
     * STYLEABLE_120.
     */
    public static final int[] STYLEABLE_140 = new int[]{16842964, 2130968660, 2130968661};
    public static final int[] STYLEABLE_141 = new int[]{16842948};
    /**
     * Three ids, all from the smaller range, with no position constants declared.
     */
    public static final int[] STYLEABLE_142 = new int[]{16842960, 16842994, 16842995};
}
