/*
 * Builds the one-line preview text for a message in a conversation list, paired with a boolean
 * flag, and returns both as a MessageContentResult. getMessageContent picks the text by the
 * message's concrete type, using string resources, HTML font tags or fields of the message. Group
 * notifications go to handleGroupNotification, which parses the JSON data into
 * GroupNotificationData and routes by the operation string to the rename, create, kick and add
 * builders. Several paths compare user ids against SpTokenTalkUtils.getUserId() to choose "you"
 * wording over nickname wording.
 */
package io.token.talk.base.business.im.conversation

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.MergeMessage
import com.raldazo.im.model.messages.RecallInfoMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage

import io.token.talk.base.business.R
import io.token.talk.base.business.im.GroupNotificationData
import io.token.talk.base.business.im.message.GiveawayMessage
import io.token.talk.base.business.im.message.GroupNotificationMessage
import io.token.talk.base.business.im.message.GroupShareMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.business.im.message.PersonCardMessage
import io.token.talk.base.business.im.message.RedPacketMessage
import io.token.talk.base.business.im.message.TransferMessage
import io.token.talk.base.business.sp.SpTokenTalkUtils

class UIConversationMessageUtil {
    companion object{
        /**
         * Checks the type from first to last and stops at the first match; a null messageContent
         * matches no branch and ends in the else, giving "" and false. Where a resource lookup is
         * followed by ?: "", a null context gives empty text rather than failing.
         */
        fun getMessageContent(
            context: Context?, messageContent: MessageContent?
        ): MessageContentResult {
            // Both vals are declared without a value, so every branch must assign each exactly
            // once; a new branch that skips either will not compile.
            val messageDigest: String
            val isHttpFeatureUrl: Boolean
            if (messageContent is TextMessage) {
                // Null or empty text content both give "", so the digest is never null.
                messageDigest = if (!TextUtils.isEmpty(messageContent.content)){
                    messageContent.content.toString()
                }else{
                    ""
                }
                isHttpFeatureUrl = true
            } else if (messageContent is ImageMessage) {
                messageDigest = context?.getString(R.string.message_content_image) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is VoiceMessage) {
                messageDigest = context?.getString(R.string.message_content_voice) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is VideoMessage) {
                messageDigest = context?.getString(R.string.message_content_video) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is LinkMessage) {
                messageDigest = context?.getString(R.string.message_content_link) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is PersonCardMessage){
                messageDigest = context?.getString(R.string.message_content_person_card) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is GroupShareMessage){
                messageDigest = context?.getString(R.string.message_content_group_share) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is MomentMessage) {
                messageDigest = context?.getString(R.string.message_content_moment_share) ?: ""
                isHttpFeatureUrl = true
            } else if (messageContent is GiveawayMessage) {
                val giveawayTitle = context?.getString(R.string.message_content_giveaway)
                val giveawayMessage = messageContent as GiveawayMessage
                // The digest carries an HTML font tag, so it needs an HTML-aware text view; for
                // example prize "Phone" and quantity 2 give the coloured title, a tab, then "Phone
                // x 2".
                messageDigest = "<font color='#FF545C'>${giveawayTitle}</font>\t${giveawayMessage.prize} x ${giveawayMessage.quantity}"
                isHttpFeatureUrl = true
            } else if (messageContent is TransferMessage) {
                val transferTitle = context?.getString(R.string.message_content_transfer)
                val transferMessage = messageContent as TransferMessage
                // Amount and symbol are joined with no space, so amount 10 and symbol "USDT" give
                // "10USDT" after the coloured title and a tab; this branch sets the flag to false.
                messageDigest = "<font color='#FF9709'>${transferTitle}</font>\t${transferMessage.amount}${transferMessage.symbol}"
                isHttpFeatureUrl = false
            } else if (messageContent is RedPacketMessage) {
                val packetTitle = context?.getString(R.string.message_content_packet)
                val redPacketMessage = messageContent as RedPacketMessage
                messageDigest = "<font color='#FF545C'>${packetTitle}</font>\t${redPacketMessage.title}"
                isHttpFeatureUrl = true
            } else if (messageContent is MergeMessage){
                // The merged message's title is wrapped in square brackets, so title "Chat" gives
                // "[Chat]".
                messageDigest = "[${(messageContent as MergeMessage).title}]"
                isHttpFeatureUrl = true
            } else if (messageContent is RecallInfoMessage) {
                //撤回消息显示撤回提示
                val exTen = messageContent.extra
                // The extra map decides the recall text: a "userId" equal to the current user
                // gives the "mine" text. Any other userId formats the "name" entry into the
                // "other" text, using "" when the name is missing. No extra, or no "userId" key,
                // gives the generic recall text.
                messageDigest = if (exTen != null) {
                    if (exTen.containsKey("userId")) {
                        val userId = exTen["userId"]
                        if (userId == SpTokenTalkUtils.getUserId()) {
                            context?.getString(R.string.recall_message_mine) ?: ""
                        } else {
                            val recallNickName = exTen["name"]
                            context?.getString(R.string.recall_message_other, recallNickName ?: "") ?: ""
                        }
                    }else{
                        context?.getString(R.string.recall_message) ?: ""
                    }
                } else {
                    context?.getString(R.string.recall_message) ?: ""
                }
                isHttpFeatureUrl = false
            } else if (messageContent is GroupNotificationMessage) {
                messageDigest = handleGroupNotification(context, messageContent)
                isHttpFeatureUrl = false
            }else{
                // Any type not matched above falls back to the message's own conversationDigest.
                messageDigest = messageContent?.conversationDigest() ?: ""
                isHttpFeatureUrl = false
            }
            // The constructor takes the flag first and the digest second.
            return MessageContentResult(isHttpFeatureUrl, messageDigest)
        }

        /**
         * 处理群组通知
         * 目前功能包括进群、踢人、修改群名称等
         */
        private fun handleGroupNotification(context: Context?, groupNotificationMessage: GroupNotificationMessage): String{
            //确认自己是否是操作人
            val operateData = groupNotificationMessage.data
            // Without data, nothing can tell who acted, so the message's own digest is used.
            if (operateData == null){
                return groupNotificationMessage.conversationDigest()
            }
            // A null parse result also falls back to the plain digest; malformed JSON is not
            // caught here, so a parse exception would reach the caller of getMessageContent.
            val operatorInfo = JSON.parseObject(operateData, GroupNotificationData::class.java)
            if (operatorInfo == null) {
                return groupNotificationMessage.conversationDigest()
            }
            //邀请人群昵称desc->被邀请群昵称
            val operatorNickname = operatorInfo.operatorUserName ?: ""
            val operation = groupNotificationMessage.operation
            //没有操作类型时显示通知文本
            if (TextUtils.isEmpty(operation)) {
                if (!TextUtils.isEmpty(groupNotificationMessage.message)) {
                    return operatorNickname + "\t" + groupNotificationMessage.message
                }
                return groupNotificationMessage.conversationDigest()
            }
            // The operator code becomes a string so it can be compared with the stored user id;
            // isMeOther is true when the current user performed the action.
            val operatorId = groupNotificationMessage.operator_user_code.toString()
            val currentUserID = SpTokenTalkUtils.getUserId()
            val isMeOther = operatorId == currentUserID
            val targetUserIds = operatorInfo.targetUserCodes
            val targetUserNames = operatorInfo.targetUserNames
            // Target names become one display string: ["A","B"] gives "A、B", a single name stays
            // as is, and a null or empty list gives "".
            val memberNickname = if (!targetUserNames.isNullOrEmpty()) {
                if (targetUserNames.size == 1){
                    targetUserNames[0]
                }else{
                    targetUserNames.joinToString("、")
                }
            } else {
                ""
            }
            // Operations are matched as exact, case-sensitive strings, and unknown ones use the
            // plain digest. "Add" passes only the first target id: if it equals the operator id,
            // as with operator "42" and targets ["42"], the text is the self-join wording.
            // Otherwise it is inviter wording, with "you" text when the current user is the
            // inviter.
            return when (operation) {
                //表示退出群聊
                "Quit" -> {
                    operatorNickname + (context?.getString(R.string.im_item_quit_groups) ?: "")
                }

                //表示解散群聊
                "Dismiss" -> {
                    operatorNickname + (context?.getString(R.string.im_item_dismiss_groups) ?: "")
                }

                //表示应用修改群资料
                "Rename" -> handleRenameOperation(context, isMeOther, operatorNickname, operatorInfo.targetGroupName)

                //表示应用创建群聊
                "Create" -> handleCreateOperation(context, isMeOther, operatorNickname, groupNotificationMessage)

                //表示应用移除群成员
                "Kicked" -> handleKickedOperation(context, isMeOther, targetUserIds, operatorNickname, memberNickname)

                //表示应用增加群成员
                "Add" -> handleAddOperation(context, isMeOther, operatorId, targetUserIds?.firstOrNull() ?: "", operatorNickname, memberNickname)

                else -> groupNotificationMessage.conversationDigest()
            }
        }

        //应用修改群组信息
        private fun handleRenameOperation(context: Context?, isMe:Boolean, operatorNickname: String?, groupName: String?): String{
            // Another operator's rename gives nickname, text and the quoted new name, e.g.
            // Bob…"Team". The current user's rename drops the nickname and uses the "you" text
            // before the quoted name.
            return if (!isMe) {
                val changeGroup =context?.getString(R.string.im_item_change_group_name) ?: ""
                "${operatorNickname}${changeGroup}\"${groupName}\""
            }else{
                val changeGroup =context?.getString(R.string.im_item_you_change_group_name) ?: ""
                "${changeGroup}\"${groupName}\""
            }

        }
        //handle创建群组
        private fun handleCreateOperation(context: Context?, isMe:Boolean, operatorNickname: String?, groupNotificationMessage: GroupNotificationMessage): String{
            // Another user's create gives the nickname, a tab and the created text. For the
            // current user, the plain digest is used only when context is null.
            if (!isMe){
                return operatorNickname +"\t"+ (context?.getString(R.string.im_item_created_group) ?: "")
            }
            return context?.getString(R.string.im_item_you_created_group) ?: groupNotificationMessage.conversationDigest()
        }
        /**
         * Every branch inside the loop returns, so only the first target id is checked. If it is
         * the current user, the text names the operator who removed them. Otherwise it uses
         * memberNickname, which holds every target name, with "you" wording when the current user
         * is the operator.
         */
        private fun handleKickedOperation(context: Context?, isMe:Boolean, targetUserIds:List<String>?, operatorNickname: String?, memberNickname:String?): String{
          //群成员被移除
          if (!targetUserIds.isNullOrEmpty()){
              for (memberId in targetUserIds){
                  //被踢者是我
                  if (SpTokenTalkUtils.getUserId() == memberId){
                      return "${context?.getString(R.string.im_item_you_remove_self) ?: ""}" +"\t"+"${operatorNickname}" +"\t"+ "${context?.getString(R.string.im_item_remove) ?: ""}"
                  }else{
                      //被踢者是其他人
                      //其他人踢除它
                      if (!isMe){
                          return "${operatorNickname}${context?.getString(R.string.im_item_remove_group_member) ?: ""}" +"\t"+"${memberNickname}"+"\t"+ "${context?.getString(R.string.im_item_remove) ?: ""}"
                      }else{
                          //我踢除它
                          return "${context?.getString(R.string.im_item_you_remove_group_member) ?: ""}" +"\t"+"${memberNickname}" +"\t"+ "${context?.getString(R.string.im_item_remove) ?: ""}"
                      }
                  }
              }
          }
          // Reached only when the target id list is null or empty, giving an empty digest.
          return ""
        }
        //handle群成员操作
        private fun handleAddOperation(context: Context?, isMe:Boolean, operatorId: String?, kickedId: String, operatorNickname: String?, memberNickname:String?): String{
          //自己主动加群，不需要其他人邀请,如果是操作人是自己
          if (operatorId == kickedId ) {
              //自己申请加群
              return "${memberNickname}\t${context?.getString(R.string.im_join_group) ?: ""}"
          } else {
              //别人邀请加群
              //判断自己是否是邀请人，是则邀请人显示为"你"
              return if (!isMe) {
                  "${operatorNickname}\t${context?.getString(R.string.im_item_invitation) ?: ""}\t${memberNickname}\t${context?.getString(R.string.im_join_group) ?: ""}"
              }else{
                  "${context?.getString(R.string.im_item_you_invitation) ?: ""}\t${memberNickname}\t${context?.getString(R.string.im_join_group) ?: ""}"
              }
          }
        }
    }
}
