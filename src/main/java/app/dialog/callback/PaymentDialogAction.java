/*
 * Holds the callbacks for the login-authorization payment dialog in one Function0 class, picking
 * the behaviour by the integer action. Action 2 compares the order amount with the user's
 * available amount and then asks for identity verification, passing action 4 as the callback that
 * reaches the default branch and posts a confirm request. Action 1 posts a cancel request instead.
 * Both requests send the dialog's orderNo and route success and failure to LoginAuthOrderCallback.
 * Their onFinish chains back to action 3 or 0, which hide the progress indicator and dismiss the
 * dialog.
 */
package app.dialog.callback;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.wallet.fund.DialogCallbackDispatcher;

import com.app.common.etx.NumberTools;
import com.app.common.utils.ToastUtil;

import io.token.talk.base.business.network.entity.OrderInfo;
import io.token.talk.base.business.network.entity.SysConfigEntity;
import io.token.talk.base.business.network.request.TTHttpRequest;
import io.token.talk.base.module.R;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment;
import io.token.talk.base.module.dialog.OrderStatusTypeRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PaymentDialogAction implements Function0 {
    /**
     * Branch selector: 0 and 3 close the dialog, 1 cancels the order, 2 checks the balance and
     * starts verification, and any other value (4 in this file) confirms.
     */
    public final int action;
    public final LoginAuthorizationDialogFragment dialog;

    public PaymentDialogAction(LoginAuthorizationDialogFragment loginAuthorizationDialogFragment, int i) {
        this.action = i;
        this.dialog = loginAuthorizationDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Base server URL shared by the cancel and confirm branches.
        String str;
        switch (this.action) {
            case 0:
                LoginAuthorizationDialogFragment loginAuthorizationDialogFragment = this.dialog;
                // Reached as onFinish of the confirm request, so the progress shown in the default
                // branch is hidden before the dialog goes away.
                loginAuthorizationDialogFragment.dismissProgress();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                LoginAuthorizationDialogFragment loginAuthorizationDialogFragment2 = this.dialog;
                // This progress indicator is hidden by action 3, which is chained as this
                // request's onFinish.
                loginAuthorizationDialogFragment2.showProgressDialog();
                TTUtils.INSTANCE.getClass();
                SysConfigEntity loadSysConfig = TTUtils.INSTANCE.loadSysConfig();
                // If the config or its URL is missing, str becomes null, and String.valueOf then
                // yields the text "null" as the prefix.
                if (loadSysConfig == null || (str = loadSysConfig.getOpenapi_server_url()) == null) {
                    str = null;
                }
                String str2 = String.valueOf(str);
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.dialog.getMActivity());
                String concat = str2.concat("/api/payment/cancel");
                if (StringsKt.isBlank(concat)) {
                    throw new IllegalArgumentException("baseUrl 不能为空");
                }
                // Cancel uses LoginAuthOrderCallback modes 0 (success) and 1 (failure); onFinish
                // chains to action 3 to close the dialog.
                new TTHttpRequest<>(lifecycleScope, "", new OrderStatusTypeRef(), concat)
                        .addParam("order_no", String.valueOf(this.dialog.orderNo)).showToast(false)
                        .onSuccess((Function1) new LoginAuthOrderCallback(this.dialog, 0))
                        .onFail((Function1) new LoginAuthOrderCallback(this.dialog, 1))
                        .onFinish(new PaymentDialogAction(this.dialog, 3)).post();
                return Unit.INSTANCE;
            case 2:
                LoginAuthorizationDialogFragment loginAuthorizationDialogFragment3 = this.dialog;
                try {
                    OrderInfo orderInfo = loginAuthorizationDialogFragment3.orderInfo;
                    // Worked case: an amount of "10.5" and an available amount of "8" give 10.5 >
                    // 8, so the insufficient-balance toast shows and verification never starts.
                    double c = NumberTools.toDouble(orderInfo != null ? orderInfo.getAmount() : null);
                    OrderInfo orderInfo2 = this.dialog.orderInfo;
                    if (c > NumberTools.toDouble(orderInfo2 != null ? orderInfo2.getUser_available_amount() : null)) {
                        ToastUtil.INSTANCE.showMessage(this.dialog.getMActivity().getString(R.string.balance_insufficient));
                        return Unit.INSTANCE;
                    }
                } catch (Exception e) {
                    e.toString();
                    return Unit.INSTANCE;
                }
                TTUtils.INSTANCE.getClass();
                // Action 4 is the callback passed here and leads to the confirm request in the
                // default branch; DialogCallbackDispatcher(17) is the second callback.
                TTUtils.INSTANCE.verifyIdentity(this.dialog.getMActivity(), new PaymentDialogAction(this.dialog, 4), (Function1) new DialogCallbackDispatcher(17));
                return Unit.INSTANCE;
            case 3:
                LoginAuthorizationDialogFragment loginAuthorizationDialogFragment4 = this.dialog;
                // Used as onFinish of the cancel request; its effect is the same as action 0.
                loginAuthorizationDialogFragment4.dismissProgress();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                // Entered with action 4 after identity verification has gone through.
                LoginAuthorizationDialogFragment loginAuthorizationDialogFragment5 = this.dialog;
                loginAuthorizationDialogFragment5.showProgressDialog();
                TTUtils.INSTANCE.getClass();
                SysConfigEntity loadSysConfig2 = TTUtils.INSTANCE.loadSysConfig();
                if (loadSysConfig2 == null || (str = loadSysConfig2.getOpenapi_server_url()) == null) {
                    str = null;
                }
                String str3 = String.valueOf(str);
                LifecycleCoroutineScope lifecycleScope2 = LifecycleOwnerKt.getLifecycleScope(this.dialog.getMActivity());
                String concat2 = str3.concat("/api/payment/confirm");
                if (StringsKt.isBlank(concat2)) {
                    throw new IllegalArgumentException("baseUrl 不能为空");
                }
                // Confirm uses LoginAuthOrderCallback modes 2 and 3, and onFinish chains to action
                // 0 to close the dialog.
                new TTHttpRequest<>(lifecycleScope2, "", new OrderStatusTypeRef(), concat2)
                        .addParam("order_no", String.valueOf(this.dialog.orderNo)).showToast(false)
                        .onSuccess((Function1) new LoginAuthOrderCallback(this.dialog, 2))
                        .onFail((Function1) new LoginAuthOrderCallback(this.dialog, 3))
                        .onFinish(new PaymentDialogAction(this.dialog, 0)).post();
                return Unit.INSTANCE;
        }
    }
}
