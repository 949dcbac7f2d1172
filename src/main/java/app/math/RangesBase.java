/*
 * Static helpers over Math and Kotlin's IntRange, IntProgression and Random, callable from Java.
 * They cover minimum and maximum, building and stepping ranges, random draws, and clamping that
 * rejects an inverted range.
 */
package app.math;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

/**
 * Range and bound helpers that ArithmeticKt exposes.
 */
public class RangesBase {

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    /** The closed range start..end; empty when start is greater than end. */
    @NotNull
    public static IntRange intRangeTo(int start, int end) {
        return new IntRange(start, end);
    }

    /** The range cut back to the last value that stepping from its first value by step reaches. */
    @NotNull
    public static IntRange stepRange(@NotNull IntRange range, int step) {
        // For 1..10 with step 4 the progression is 1, 5, 9, so 1..9 comes back; a step of zero
        // makes fromClosedRange throw.
        int last = IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), step).getLast();
        return new IntRange(range.getFirst(), last);
    }

    /** Counts from start to end, upwards or downwards, one at a time. */
    @NotNull
    public static IntProgression intProgressionFrom(int start, int end) {
        // From 5 to 2 the step is -1, giving 5, 4, 3, 2; equal ends give just that one value.
        return IntProgression.Companion.fromClosedRange(start, end, start <= end ? 1 : -1);
    }

    /** A random int of at least from, drawn from the given source. */
    public static int randomIntFrom(int from, @NotNull Random random) {
        // The upper bound is exclusive, so Integer.MAX_VALUE itself never comes back, and a from
        // of Integer.MAX_VALUE makes nextInt throw.
        return random.nextInt(from, Integer.MAX_VALUE);
    }

    public static int coerceInInt(int value, int min, int max) {
        checkBounds(min, max);
        // coerceInInt(15, 0, 10) gives 10 and coerceInInt(-3, 0, 10) gives 0; equal bounds always
        // give that bound.
        return Math.max(min, Math.min(value, max));
    }

    public static long coerceInLong(long value, long min, long max) {
        checkBounds(min, max);
        return Math.max(min, Math.min(value, max));
    }

    private static void checkBounds(long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
    }
}
