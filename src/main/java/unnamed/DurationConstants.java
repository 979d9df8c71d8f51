/*
 * Represents a duration as one long: the upper 63 bits hold a magnitude and the lowest bit names
 * its unit. Values stay in nanosecond form while the millisecond total fits within about
 * ±4611686018426 ms, and move to millisecond form beyond that. infinite and negativeInfinite are
 * the saturated millisecond extremes. plus and addScaled combine raw values and choose the
 * result's encoding, and convert turns a raw value into a count of any DurationUnit. format builds
 * text such as "1h 30m" or "1.5s" from convert and nanosPart. An instance wraps one raw value and
 * bases equals, hashCode and toString on it.
 */
package unnamed;

import kotlin.time.DurationUnit;

public final class DurationConstants implements Comparable {
    // The lowest bit tells the unit of the stored value: 0 for nanoseconds, 1 for milliseconds
    public final long rawValue;

    public static final ConstructorFactory Companion = new ConstructorFactory(11);
    public static final long infinite = DurationMath.millisToDuration(4611686018427387903L);
    public static final long negativeInfinite = DurationMath.millisToDuration(-4611686018427387903L);
    /**
     * plus compares addClamped's result against this value to detect the sum of two infinities
     * with opposite signs.
     */
    public static final long undefined = 9223372036854759646L;

    public DurationConstants(long rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Whole milliseconds of nanos are moved into millis first. If the total fits the nanosecond
     * range, it is re-expanded to nanoseconds with the leftover nanos added; otherwise it is
     * stored in millisecond form. Example: millis 5 and nanos 2500000 carry 2 ms. If addClamped
     * yields 7, the result is (500000 + 7000000) << 1 = 15000000, with low bit 0.
     */
    public static final long addScaled(long millis, long nanos) {
        long nanosAsMillis = nanos / (long)1000000;
        millis = DurationMath.addClamped(millis, nanosAsMillis);
        if (-4611686018426L <= millis && millis < 4611686018427L) {
            int init = DurationDefaults.value;
            nanosAsMillis *= (long)1000000;
            nanos -= nanosAsMillis;
            millis = nanos + millis * (long)1000000 << 1;
        } else {
            millis = DurationMath.millisToDuration(millis);
        }

        return millis;
    }

    /**
     * Writes whole, then a decimal fraction padded to width digits, then unit, and drops trailing
     * zeros. With fixedWidth false and fewer than three significant digits, the output stops at
     * the last non-zero digit; otherwise it is cut at the next multiple of three. Example:
     * "500000000" keeps "5", giving "1.5s". "123400000" ends at index 3, so (3 + 3) / 3 * 3 = 6
     * digits give "1.123400s".
     */
    public static final void appendFraction(StringBuilder builder, int whole, int fraction, int width, String unit, boolean fixedWidth) {
        builder.append(whole);
        if (fraction != 0) {
            builder.append('.');
            String digits = StringUtilsKt.padStart(width, String.valueOf(fraction));
            int length = digits.length();
            int lastNonZero = -1;
            int index = length - 1;
            if (index >= 0) {
                while (true) {
                    int previous = index - 1;
                    if (digits.charAt(index) != '0') {
                        lastNonZero = index;
                        break;
                    }

                    if (previous < 0) {
                        break;
                    }

                    index = previous;
                }
            }

            int shownLength = lastNonZero + 1;
            if (!fixedWidth && shownLength < 3) {
                builder.append(digits, 0, shownLength);
            } else {
                builder.append(digits, 0, (lastNonZero + 3) / 3 * 3);
            }
        }

        builder.append(unit);
    }

    /**
     * Returns the sub-second part in nanoseconds, or 0 for either infinity. Millisecond form: raw
     * 3001 holds 1500 ms, 1500 % 1000 = 500, and 500 * 1000000 = 500000000. Nanosecond form keeps
     * the remainder modulo one second.
     */
    public static final int nanosPart(long value) {
        int nanos;
        if (isInfinite(value)) {
            nanos = 0;
        } else {
            int unitBit = (int)value & 1;
            if (unitBit == 1) {
                nanos = (int)((value >> 1) % 1000L * 1000000L);
            } else {
                nanos = (int)((value >> 1) % 1000000000L);
            }
        }

        return nanos;
    }

    public static final boolean isInfinite(long value) {
        boolean result;
        if (value != infinite && value != negativeInfinite) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    // plus
    public static final long plus(long first, long second) {
        // Operands with matching units are added directly. Nanosecond sums stay in nanoseconds
        // while in range and otherwise drop to whole milliseconds. Millisecond sums are clamped,
        // checked for opposite infinities, and converted back to nanoseconds when small enough.
        // Mixed units go through addScaled, which takes the millisecond operand first.
        int unitBit = (int)first & 1;
        if (unitBit == ((int)second & 1)) {
            long result;
            if (unitBit == 0) {
                long sum = (first >> 1) + (second >> 1);
                if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                    int init = DurationDefaults.value;
                    result = sum << 1;
                } else {
                    result = DurationMath.millisToDuration(sum / (long)1000000);
                }
            } else {
                long sum = DurationMath.addClamped(first >> 1, second >> 1);
                if (sum == undefined) {
                    Logger.throwIllegalArgumentMessage("Summing infinite durations of different signs yields an undefined result.");
                    result = 0L;
                } else if (sum != 4611686018427387903L && sum != -4611686018427387903L) {
                    if (-4611686018426L <= sum && sum < 4611686018427L) {
                        int init = DurationDefaults.value;
                        sum *= (long)1000000;
                        result = sum << 1;
                    } else {
                        result = DurationMath.millisToDuration(RangeMath.coerceIn(sum, -4611686018427387903L, 4611686018427387903L));
                    }
                } else {
                    result = DurationMath.millisToDuration(sum);
                }
            }

            return result;
        } else {
            return unitBit == 1 ? addScaled(first >> 1, second >> 1) : addScaled(second >> 1, first >> 1);
        }
    }

    // convert
    public static final long convert(long value, DurationUnit unit) {
        // Infinities map to Long.MAX_VALUE and Long.MIN_VALUE. Finite values are converted from
        // the stored unit with TimeUnit.convert, which truncates toward zero and saturates on
        // overflow. Example: raw 3001 is 1500 ms, which gives 1 in SECONDS.
        if (value == infinite) {
            return Long.MAX_VALUE;
        }
        if (value == negativeInfinite) {
            return Long.MIN_VALUE;
        }

        long magnitude = value >> 1;
        DurationUnit storedUnit = ((int)value & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        return unit.timeUnit.convert(magnitude, storedUnit.timeUnit);
    }

    /**
     * Prints whole days, then hours, minutes and seconds taken modulo 24, 60 and 60. A middle unit
     * is shown as 0 when a larger and a smaller unit are both present, so one day and five seconds
     * prints "1d 0h 0m 5s". A negative value is negated and prefixed with '-', and is wrapped in
     * parentheses when it has more than one component, as in "-(1h 30m)".
     */
    public static String format(long value) {
        String unitName = null;
        if (value == 0L) {
            unitName = "0s";
        }
        else if (value == infinite) {
            unitName = "Infinity";
        }
        else if (value == negativeInfinite) {
            unitName = "-Infinity";
        }
        else {
            boolean isNegative = false;
            if (value < 0L)
                isNegative = true;

            StringBuilder formatBuilder = new StringBuilder();
            if (isNegative) {
                formatBuilder.append('-');
            }

            if (value < 0L) {
                value = negate(value);
            }

            long days = convert(value, DurationUnit.DAYS);
            int hours;
            if (isInfinite(value)) {
                hours = 0;
            } else {
                hours = (int)(convert(value, DurationUnit.HOURS) % 24L);
            }

            int minutes;
            if (isInfinite(value)) {
                minutes = 0;
            } else {
                minutes = (int)(convert(value, DurationUnit.MINUTES) % 60L);
            }

            int seconds;
            if (isInfinite(value)) {
                seconds = 0;
            } else {
                seconds = (int)(convert(value, DurationUnit.SECONDS) % 60L);
            }

            int nanos = nanosPart(value);
            boolean isDaysAvailable = days != 0L;
            boolean isHoursAvailable = hours != 0;
            boolean isMinutesAvailable = minutes != 0;
            boolean isSecondsAvailable = !(seconds == 0 && nanos == 0);

            int componentCount = 0;
            if (isDaysAvailable) {
                formatBuilder.append(days);
                formatBuilder.append('d');
                componentCount = 1;
            }

            if (isHoursAvailable || isDaysAvailable && (isMinutesAvailable || isSecondsAvailable)) {
                if (componentCount > 0) {
                    formatBuilder.append(' ');
                }

                formatBuilder.append(hours);
                formatBuilder.append('h');
                ++componentCount;
            }

            if (isMinutesAvailable || isSecondsAvailable && (isHoursAvailable || isDaysAvailable)) {
                if (componentCount > 0) {
                    formatBuilder.append(' ');
                }

                formatBuilder.append(minutes);
                formatBuilder.append('m');
                ++componentCount;
            }

            if (isSecondsAvailable) {
                if (componentCount > 0) {
                    formatBuilder.append(' ');
                }

                // Only a value under one second switches to ms, us or ns; 1500 microseconds gives
                // appendFraction(1, 500000, 6, "ms"), which prints "1.5ms".
                if (seconds == 0 && !isDaysAvailable && !isHoursAvailable && !isMinutesAvailable) {
                    if (nanos >= 1000000) {
                        appendFraction(formatBuilder, nanos / 1000000, nanos % 1000000, 6, "ms", false);
                    } else if (nanos >= 1000) {
                        appendFraction(formatBuilder, nanos / 1000, nanos % 1000, 3, "us", false);
                    } else {
                        formatBuilder.append(nanos).append("ns");
                    }
                } else {
                    appendFraction(formatBuilder, seconds, nanos, 9, "s", false);
                }

                ++componentCount;
            }

            if (isNegative && componentCount > 1) {
                formatBuilder.insert(1, '(').append(')');
            }

            unitName = formatBuilder.toString();
        }

        return unitName;
    }

    /**
     * Negates the magnitude and keeps the unit bit. Raw 3001 (1500 ms) becomes -2999, which shifts
     * to -1500 and still has low bit 1.
     */
    public static final long negate(long value) {
        int init = DurationDefaults.value;
        return (-(value >> 1) << 1) + ((int)value & 1);
    }

    /**
     * Raw longs order correctly when the signs differ or the units match, because shifting within
     * one unit keeps order. Otherwise the unit bits decide, and the result flips for negative
     * values: a positive millisecond value against a positive nanosecond value gives 1.
     */
    @Override
    public final int compareTo(Object other) {
        long otherValue = ((DurationConstants)other).rawValue;
        long thisValue = this.rawValue;
        long mixed = thisValue ^ otherValue;
        if (mixed < 0L || ((int)mixed & 1) == 0) {
            return Equality.compareLongs(thisValue, otherValue);
        }
        else {
            // Same sign, different storage units: the millisecond-based value has the larger magnitude
            int difference = ((int)thisValue & 1) - ((int)otherValue & 1);
            if (thisValue < 0L)
                difference = -difference;
            return difference;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DurationConstants && rawValue == ((DurationConstants)other).rawValue) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.rawValue);
    }

    @Override
    public final String toString() {
        return format(rawValue);
    }
}
