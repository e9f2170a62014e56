package app.giveaway

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.app.common.utils.DateUtils
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity
import java.util.Calendar

/**
 * The time half of the giveaway end: joined with the date picked before, it becomes the
 * activity's scheduledTime and the shown date-time text.
 */
class GiveawayPushTimeListener(val selectedDate: Calendar, val activity: GiveawayPushActivity) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay)
        selectedDate.set(Calendar.MINUTE, minute)
        selectedDate.set(Calendar.SECOND, 0)
        selectedDate.set(Calendar.MILLISECOND, 0)
        activity.scheduledTime = selectedDate.timeInMillis
        activity.binding.tvDateTime.text =
            DateUtils.formatTime(activity.scheduledTime, "yyyy-MM-dd HH:mm")
    }
}
