/*
 * Drives a connection-status banner from a chat connection status and an error code. Callers set
 * activity, layout, messageText and errorIcon before calling updateState; each is null-checked, so
 * unset ones are skipped. updateState hides the banner when no wallet is cached. Otherwise it
 * shows the banner with an error icon and picks a message in order: missing network first, then a
 * login state needing validation, then the status and code. stateCallback receives whether a
 * connecting hint applies, plus its text.
 */
package io.token.talk.base.module.widget

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.logger.LogUtils
import com.app.common.utils.NetworkUtils
import com.raldazo.im.JIMConst
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.im.JIMManager

class LoginConnectStateView {
    /**
     * Gets true with the connecting text only in the CONNECTING case; every other path passes
     * false and "".
     */
    var stateCallback: (Boolean, String?) -> Unit = { _, _ -> }
    var activity: FragmentActivity?= null;
    var layout: LinearLayout? = null
    var messageText: TextView? = null
    var errorIcon: ImageView? = null
    /**
     * Last status passed to updateState, including the CONNECTING set by the IDLE branch's nested
     * call.
     */
    var connectionStatus: JIMConst.ConnectionStatus = JIMConst.ConnectionStatus.CONNECTING


    fun hideLayout(){
        if(layout != null){
            layout?.visibility = View.GONE;
        }
    }
    fun updateState(status: JIMConst.ConnectionStatus, code: Int){
        val user = AppCacheManager.getInstance().getWallet()
        if(null == user){
            hideLayout()
            return
        }
        LogUtils.d("status=${status},code=${code}")
        this.connectionStatus = status;
        // Resets the caller's hint before any branch decides what to show.
        stateCallback.invoke(false,"")
        if(layout != null){
            layout!!.visibility = View.VISIBLE
        }
        if(messageText != null){
            // Setting isSelected is posted to the view's message queue rather than applied
            // immediately.
            messageText!!.post { messageText?.isSelected = true };
        }
        if(errorIcon != null){
            errorIcon!!.setImageResource(R.mipmap.icon_error_notice)
        }

        // Missing network overrides every status and code, so even CONNECTED leaves the banner
        // visible with the no-network text.
        if (!NetworkUtils.isConnect()) {
            messageText?.text = activity?.resources?.getString(R.string.net_not);
            stateCallback.invoke(false,"") ;
            return
        }
        val loginState = LoginStateEnum.fromCode(user.loginState)
        // A login needing validation, or whose validation failed, overrides the connection status
        // with the kicked message.
        if(loginState == LoginStateEnum.VALIDA_FAILED
            || loginState == LoginStateEnum.NEED_VALIDA
            ){
            messageText?.text = activity?.resources?.getString(R.string.login_kicked)
            stateCallback.invoke(false,"");
            return
        }
        //根据状态进行处理
        when (status) {
            JIMConst.ConnectionStatus.CONNECTED -> {
                hideLayout();
            }
            JIMConst.ConnectionStatus.CONNECTING -> {

                hideLayout();
                stateCallback.invoke(true,activity?.resources?.getString(R.string.login_connecting));
            }
            JIMConst.ConnectionStatus.IDLE -> {
                hideLayout()
                // Starts a new connection with the stored token, then recurses once as CONNECTING
                // with code -1, which hides the banner and sends the connecting hint.
                JIMManager.connect2(SpTokenTalkUtils.getChatImToken())
                updateState(JIMConst.ConnectionStatus.CONNECTING, -1)
            }
            JIMConst.ConnectionStatus.DISCONNECTED -> {
                //入参 JIMConst.ConnectionStatus.DISCONNECTED  1.连接断开时  code 不为0时，连接失败
                stateCallback.invoke(false,"")
                //校验的状态
                if(user.loginState == LoginStateEnum.NEED_VALIDA.code
                    || user.loginState == LoginStateEnum.VALIDA_FAILED.code){
                    messageText?.text = activity?.resources?.getString(R.string.login_kicked)
                    return
                }

                // Code 0 shows the kicked message and 11011 the account-kicked text; any other
                // code is appended in brackets, e.g. 503 gives the disconnect text followed by
                // "[503]".
                when(code){
                    0->{
                        messageText?.text = activity?.resources?.getString(R.string.login_kicked);
                    }
                    11011->{
                        messageText?.text  = activity?.getString(R.string.account_kicked_message)
                    }
                    else->{
                        messageText?.text  = "${activity?.getString(R.string.login_disconnect)}[${code}]"
                    }
                }
            }
            else -> {
                stateCallback.invoke(false,"");
                // Statuses not matched above land here. Code 11010 gets a fixed suffix, codes 0
                // and -1 show the FAILURE status value in brackets, and any other code is shown
                // raw.
                if(code == 11010){
                    messageText?.text  = "${activity?.getString(R.string.account_kicked)} [11010] [USER_PROHIBITED]"
                    return
                }
                if(code == 0 || code == -1){
                    messageText?.text  = "${activity?.getString(R.string.login_disconnect)} [${JIMConst.ConnectionStatus.FAILURE.status}]"
                }else{
                    messageText?.text  = "${activity?.getString(R.string.login_disconnect)}[${code}]"
                }
            }
        }
    }
}
