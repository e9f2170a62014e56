/*
 * Takes the date picked in the date dialog and merges it with the time of day chosen before. It
 * then picks a starting hour and minute and opens a 24-hour TimePickerDialog. The Calendar built
 * here goes to GiveawayPushTimeListener, which gets the final time.
 */
package app.giveaway

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity
import java.util.Calendar

class GiveawayPushDateListener constructor(val activity: GiveawayPushActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, date: Int) {
        val selectedDate = Calendar.getInstance()
        // Only the date fields change; the hour and minute stay at the current time from
        // getInstance().
        selectedDate.set(year, month, date)
        var hour: Int
        var minute: Int

        // Keep the time of day that was chosen before
        if(activity.scheduledTime > 0) {
            val scheduledTime = Calendar.getInstance()
            scheduledTime.timeInMillis = activity.scheduledTime
            selectedDate.set(Calendar.HOUR_OF_DAY, scheduledTime.get(Calendar.HOUR_OF_DAY))
            selectedDate.set(Calendar.MINUTE, scheduledTime.get(Calendar.MINUTE))
        }



        val currentDate = Calendar.getInstance()
        // Same year and same day of the year means the picked day is today.
        val isSameDay = selectedDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && selectedDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)

        // With no earlier choice, these fields hold the current time, so the else branch runs only
        // at exactly 00:00.
        if (selectedDate.get(Calendar.HOUR_OF_DAY) > 0 || selectedDate.get(Calendar.MINUTE) > 0) {
            hour = selectedDate.get(Calendar.HOUR_OF_DAY)
            minute = selectedDate.get(Calendar.MINUTE)
        } else {
            // Start at the current time when today is picked, else at midnight
            hour = if (isSameDay) currentDate.get(Calendar.HOUR_OF_DAY) else 0
            minute = if (isSameDay) currentDate.get(Calendar.MINUTE) else 0
        }

        // true selects the 24-hour view; the listener gets selectedDate with the picked day.
        TimePickerDialog(activity, GiveawayPushTimeListener(selectedDate, activity), hour, minute, true)
            .show()

    }
}
