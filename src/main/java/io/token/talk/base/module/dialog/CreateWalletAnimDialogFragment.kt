/*
 * Plays a one-shot Lottie animation in a bottom sheet that cannot be cancelled. In create mode it
 * also runs two transactions on the wallet repository before playback starts. When the animation
 * ends, create mode reads the wallet flagged select from Realm, then dismisses and passes its id
 * to onFinished; other modes pass 0. show puts isCreate in the arguments and attaches the callback
 * to the instance that showDialog returns.
 */
package io.token.talk.base.module.dialog

import android.animation.Animator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import app.moment.CommonLambda

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment

import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.module.databinding.DialogFragmentCreateWalletAnimBinding

class CreateWalletAnimDialogFragment :
    BaseBottomDialogFragment<DialogFragmentCreateWalletAnimBinding>() {

    /**
     * Stays a no-op until show assigns the caller's callback.
     */
    private var onFinished: (Long) -> Unit = {

    }

    private var isCreate = true
    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentCreateWalletAnimBinding {
        return DialogFragmentCreateWalletAnimBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Bundle.getBoolean returns false for a missing key, so true applies only when arguments
        // is null.
        isCreate = arguments?.getBoolean("isCreate") ?: true
        if (isCreate) {
            val repository: BaseRepository = WalletRepository.getInstance()
            val wallet = WalletHelper.restoreWallet(null)
            val onWalletSaved: () -> Unit = {
            }
            // Both transactions run one after the other on the same repository. The second carries
            // the wallet built above and the empty onWalletSaved.
            repository.runTransaction(CommonLambda(17)::invoke)
            repository.runTransaction(androidx.lifecycle.Function1Dispatcher(repository, 17, wallet, onWalletSaved)::invoke)
        }
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isCreate) {
                    // The new (selected) wallet is read back after the animation. If none is found,
                    // the dialog stays open and nothing is reported.
                    WalletRepository.getInstance().getRealm().where(RmWallet::class.java).equalTo("select", true).findFirst()?.let {
                        dismiss()
                        onFinished(it.id)
                    }
                } else {
                    // In non-create mode the callback always receives 0, and dismiss() is not
                    // called here.
                    onFinished(0)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        binding.lottieView.setAnimation("create_wallet.json")
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires a single time.
        binding.lottieView.repeatCount = 0
        binding.lottieView.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Both calls are made in onStart, so they apply to the dialog already created. Together
        // with the key listener, no back press or outside touch closes it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the animation cannot be interrupted
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object {
        fun show(activity: FragmentActivity, isCreate: Boolean, onFinished: ((Long) -> Unit)) {
            val data = Bundle()
            data.putBoolean("isCreate", isCreate)
            (BaseDialogFragment.showDialog(
                activity,
                CreateWalletAnimDialogFragment::class.java,
                data
            ) as CreateWalletAnimDialogFragment).let {
                // Assigned after showDialog returns the instance.
                it.onFinished = onFinished
            }
        }
    }
}
