/*
 * Callback bound to a CreateWalletActivity. Type 0 compares the two password fields and opens the
 * create-wallet animation dialog; any other type returns whether the device can authenticate with
 * biometrics.
 */
package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.module.BiometricsManager
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment
import io.token.talk.wallet.R

class CreateWalletCallback(
    private val activity: CreateWalletActivity,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                activity.run {
                    val pwd = binding.setOnePwd.textOf()
                    // The two texts must match exactly. On a mismatch only a toast is shown and no
                    // dialog opens; on a match, the pwd read first is the value passed to the
                    // finish action.
                    if (pwd == binding.setAgainPwd.textOf()) {
                        CreateWalletAnimDialogFragment.show(
                            activity = mActivity,
                            isCreate = true,
                            onFinished = androidx.test.espresso.ActionFunction1(11, activity, pwd)::invoke
                        )
                    } else ToastUtil.showMessage(mActivity.getString(R.string.two_pwd_diff))
                }
                // Gives type 0 a Unit result, so both branches of the when yield an Any? value.
                Unit
            }

            else -> {
                activity.run {
                    BiometricsManager(mActivity).canAuthenticate()
                }
            }
        }
    }
}
