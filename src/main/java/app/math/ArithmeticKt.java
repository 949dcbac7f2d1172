/*
 * Gives int and long min, max and clamp helpers, range builders and a random draw as static
 * methods that pass every argument unchanged to the same-named static methods of the superclass
 * RangesBase. It keeps no state and adds no checks, so bound order, step sign and empty ranges
 * behave exactly as RangesBase defines them.
 */
package app.math;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

public final class ArithmeticKt extends RangesBase {

    public static int minInt(int a, int b) {
        return RangesBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return RangesBase.minLong(a, b);
    }

    public static int maxInt(int a, int b) {
        return RangesBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return RangesBase.maxLong(a, b);
    }

    @NotNull
    public static IntRange intRangeTo(int start, int end) {
        return RangesBase.intRangeTo(start, end);
    }

    @NotNull
    public static IntRange stepRange(@NotNull IntRange range, int step) {
        return RangesBase.stepRange(range, step);
    }

    @NotNull
    public static IntProgression intProgressionFrom(int start, int end) {
        return RangesBase.intProgressionFrom(start, end);
    }


    /**
     * Forwards the caller's Random unchanged, so a seeded source gives repeatable results.
     */
    public static int randomIntFrom(int from, @NotNull Random random) {
        return RangesBase.randomIntFrom(from, random);
    }

    public static int coerceInInt(int value, int min, int max) {
        return RangesBase.coerceInInt(value, min, max);
    }

    public static long coerceInLong(long value, long min, long max) {
        return RangesBase.coerceInLong(value, min, max);
    }
}
