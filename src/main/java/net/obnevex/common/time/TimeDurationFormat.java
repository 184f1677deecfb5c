/*
 * Declares a contract for turning long time values into formatted strings.
 */
package net.obnevex.common.time;

/**
 * Formats times and durations.
 *
 */
public interface TimeDurationFormat {

    String formatMillis(long millis);

    String formatNanos(long nanos);

    String format(long startTime, int addDays);
}
