package app.reminders

/**
 * One daily reminder: the week days it fires on, its time and whether it sounds.
 *
 * [toString] gives the packed integer under which ReminderService stores it (and parses it back):
 * bits 0–6 the week-day flags Monday..Sunday, bits 7–11 the hours, bits 12–17 the minutes and
 * bit 18 the sound flag; 21:00 with sound on Mondays only is "264833".
 */
data class ReminderItem(
    val weekDays: WeekDays,
    val hours: Int,
    val minutes: Int,
    val withSound: Boolean
) {
    data class WeekDays(
        val monday: Boolean,
        val tuesday: Boolean,
        val wednesday: Boolean,
        val thursday: Boolean,
        val friday: Boolean,
        val saturday: Boolean,
        val sunday: Boolean
    ) {
        /** The form Java callers use: every day whose bit is set in [defaults] (bit 0 Monday) is on. */
        constructor(
            monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean,
            friday: Boolean, saturday: Boolean, sunday: Boolean, defaults: Int
        ) : this(
            monday || defaults and 1 != 0, tuesday || defaults and 2 != 0,
            wednesday || defaults and 4 != 0, thursday || defaults and 8 != 0,
            friday || defaults and 16 != 0, saturday || defaults and 32 != 0,
            sunday || defaults and 64 != 0
        )
    }

    /** The names the Java screens of the reminder package read. */
    @JvmField val days: WeekDays = weekDays
    @JvmField val hour: Int = hours
    @JvmField val minute: Int = minutes
    @JvmField val enabled: Boolean = withSound

    /** Sort key: the minute of the day the reminder fires at. */
    val timeHash: Int
        get() = hours * 60 + minutes

    override fun toString(): String {
        val days = listOf(
            weekDays.monday, weekDays.tuesday, weekDays.wednesday, weekDays.thursday,
            weekDays.friday, weekDays.saturday, weekDays.sunday
        )
        var value = 0
        days.forEachIndexed { bit, set -> if (set) value = value or (1 shl bit) }
        value = value or (hours shl 7) or (minutes shl 12)
        if (withSound) value = value or (1 shl 18)
        return value.toString()
    }
}
