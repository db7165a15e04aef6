/*
 * Orders DayGroup values by header timestamp, newest first, by comparing the negated timestamps.
 */
package app.timeline;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DayGroupComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues((-((DayGroup)t).date.timestamp), -((DayGroup)t1).date.timestamp);
    }
}
