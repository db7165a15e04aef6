/*
 * Sorts PeriodGroup values newest first by comparing negated header timestamps, the same order
 * DayGroup keeps.
 */
package app.timeline;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PeriodGroupComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues((-((PeriodGroup)t1).period.timestamp), (-((PeriodGroup)t2).period.timestamp));
    }
}
