/*
 * Runs one step of composing a giveaway, chosen by the integer code: pick a cover image, hide
 * progress, choose an end date, show an input tip, close, or validate and submit.
 * activity.scheduledTime holds the chosen end in milliseconds, and 0 or less means none yet. Code
 * 2 opens a date picker whose GiveawayPushDateListener goes on to a time picker. The submit path
 * checks prize, quantity and date in that order, stopping at the first gap with a toast. It then
 * builds a GiveawayPush and shows it in a GiveawayPushDialogFragment.
 */
package app.giveaway

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import app.actions.ActionFunction
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.config.SelectMimeType
import io.token.talk.base.business.etx.textValue
import io.token.talk.base.business.network.entity.chat.GiveawayPush
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.module.R
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushDialogFragment
import java.util.ArrayList
import java.util.Calendar

class GiveawayPushAction(private val activity: GiveawayPushActivity, private val action: Int) :
    () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {

                // The picker result goes to GiveawayPushImageAction with code 2, which uploads the
                // first chosen item.
                PictureSelector.selectAlbum(
                    SelectMimeType.ofImage(),
                    1,
                    1024,
                    7,
                    4,
                    activity.mActivity,
                    ArrayList(),
                    GiveawayPushImageAction(activity, 2),
                    false,
                    true,
                    false
                )
            }
            1 -> activity.dismissProgress()
            2 -> {
                val currentDate = Calendar.getInstance()
                // With no earlier choice, the dialog opens on today; otherwise it opens on the
                // chosen day.
                if (activity.scheduledTime > 0) {
                    currentDate.timeInMillis = activity.scheduledTime
                }
                val date = currentDate.get(Calendar.DAY_OF_MONTH)
                // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
                val month = currentDate.get(Calendar.MONTH)
                val year = currentDate.get(Calendar.YEAR)

                val datePickerDialog =
                    DatePickerDialog(activity, GiveawayPushDateListener(activity), year, month, date)
                // Past days cannot be picked, but today can.
                datePickerDialog.datePicker.minDate = System.currentTimeMillis()
                datePickerDialog.show()
            }
            3 -> {
                val dialog = AlertDialog(activity.mActivity)
                dialog.setContent(activity.mActivity.getString(R.string.giveaway_input_tip))
                dialog.show()
            }
            4 -> activity.finish()
            else -> {
                val prize = activity.binding.etPrize.textValue()
                if (TextUtils.isEmpty(prize)) {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_prize))
                } else {
                    val desc =
                        activity.binding.etDescription.textValue()
                    val quantity =
                        activity.binding.etQuantity.textValue()
                    // The empty check comes first, so empty text is never parsed. Text that is not
                    // a number or does not fit in an Int is rejected like zero. Zero is
                    // rejected.
                    if (TextUtils.isEmpty(quantity) || (quantity.toIntOrNull() ?: 0) == 0) {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_quantity))
                    } else {
                        // This checks the text shown in tvDateTime, not scheduledTime itself.
                        if (TextUtils.isEmpty(activity.binding.tvDateTime.text.toString())) {
                            ToastUtil.showMessage(activity.mActivity.getString(R.string.please_select_time))
                        } else {
                            // Remaining time until the chosen end, in seconds
                            val duration =
                                (activity.scheduledTime - System.currentTimeMillis()) / 1000

                            val reminder =  activity.binding.etReminder.text.toString()
                            val requireJoin =  activity.binding.switchCompat.isChecked
                            val giveaway = GiveawayPush()
                            giveaway.title = prize
                            // This cannot throw, because toIntOrNull above already parsed the same
                            // text to a non-zero Int.
                            giveaway.amount = quantity.toInt()
                            // remark holds the cover string that GiveawayPushImageAction code 0
                            // stores after upload.
                            giveaway.background_url = activity.remark
                            giveaway.content = desc
                            giveaway.gid = activity.groupId
                            giveaway.information = reminder
                            giveaway.require_join = requireJoin
                            giveaway.duration = duration

                            val pushDialog =
                                BaseDialogFragment.showDialog(
                                    activity.mActivity,
                                    GiveawayPushDialogFragment::class.java,
                                    Bundle().apply {
                                        // The dialog gets the same GiveawayPush object through the
                                        // "giveaway" key.
                                        putSerializable("giveaway", giveaway)
                                    }) as GiveawayPushDialogFragment
                            // On dismissal, ActionFunction with code 10 is run once with the
                            // activity and this giveaway.
                            pushDialog.onDismiss =
                                { ActionFunction(10,
                                    activity,
                                    giveaway)() }
                        }
                    }
                }
            }
        }
    }
}
