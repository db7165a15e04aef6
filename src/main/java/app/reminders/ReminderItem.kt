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
    )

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
