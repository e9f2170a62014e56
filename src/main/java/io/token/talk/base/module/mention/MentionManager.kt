/*
 * Tracks @-mentions typed into chat input boxes, with one MentionInstance per conversation id that
 * holds the MentionBlock ranges currently in the text. addInstance must run for a targetId first;
 * until then the other methods find no instance and change nothing. insertMention writes a name
 * into the EditText and records its range. onTextChanged shifts or drops ranges as the text
 * changes, and deleteMentionBefore removes a whole mention when the cursor sits at its end.
 * getMentionedUsers turns the ranges into MomentAtUser objects, and the singleton from getInstance
 * keeps all of this state across screens.
 */
package io.token.talk.base.module.mention

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.network.entity.moment.MomentAtUser
import io.token.talk.base.module.im.input.ChatUiHelper
import java.util.Stack
import app.chat.callbacks.MentionInsertTask

/**
 * 提及管理器
 */
class MentionManager {

    /**
     * Searched front to back with firstOrNull; addInstance adds at most one entry per targetId,
     * and no method in this class removes entries.
     */
    var instances: Stack<MentionInstance> = Stack()
    /**
     * Keyed by conversation id and read only by onTextChanged.
     */
    var listeners = HashMap<String, IMentionedInputListener>()

    companion object {
        private var instance: MentionManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MentionManager {
            if (instance == null) {
                synchronized(MentionManager::class.java) {
                    if (instance == null) {
                        instance = MentionManager()
                    }
                }
            }
            return instance!!
        }

        // 找到 position 位置上的 MentionBlock
        private fun findBlockAt(position: Int, blocks: ArrayList<MentionBlock>?): MentionBlock? {
            // Matches only inserted blocks that strictly contain position. For a block with start
            // 3 and end 8, positions 4 to 7 match while 3 and 8 do not, so typing right before or
            // right after a mention leaves it intact.
            if (blocks != null)
                for (it in blocks) {
                    if (it.inserted
                        && position < it.end
                        && position > it.start
                    )
                        return it
                }
            return null
        }
    }

    fun insertMention(targetId: String, item: UserInfo, input: EditText?, type: Int) {
        // 添加提及的类型
        // type = 0, 插入带@前缀的名字
        // type = 1, 输入框中已有@, 只插入名字
        if (instances.isEmpty()) return

        val instance = instances.firstOrNull { it.targetId.equals(targetId, false) }
        if (instance != null && input != null) {
            val item_name = item.userName
            val mention = if (type == 0)
                "@$item_name "
            else
                "$item_name "
            val mentionLen = mention.length
            // 记录插入的位置
            val pos = input.selectionStart
            // 同一位置已有的MentionBlock先移除
            val oldBlock = findBlockAt(pos, instance.blocks)
            // A mention whose range strictly encloses the cursor stops being tracked, but its text
            // stays in the input.
            if (oldBlock != null) instance.blocks?.remove(oldBlock)
            val newBlock = MentionBlock()
            newBlock.userId = item.userId
            // Stays false until setText below finishes, so findBlockAt and the shift loop in
            // onTextChanged ignore this block while the text is being replaced.
            newBlock.inserted = false
            newBlock.userName = item.userName
            newBlock.portrait = item.portrait
            if (type == 1) {
                newBlock.start = pos - 1
            } else {
                newBlock.start = pos
            }
            newBlock.end = pos + mentionLen
            instance.blocks?.add(newBlock)

            val ss = SpannableString(mention)
            ss.setSpan(ForegroundColorSpan(Color.BLACK), 0, mentionLen, 0)
            // Copies the current text into a builder so the coloured span can be inserted at pos;
            // setText then replaces the whole content, and the cursor moves to the end of the
            // mention.
            val editable = SpannableStringBuilder(input.text)
            editable.insert(pos, ss)
            input.setText(editable)
            input.setSelection(newBlock.end)
            newBlock.inserted = true
        }
    }

    /**
     * Registers a conversation once and ignores a repeated targetId; the empty blocks list created
     * here is what the !! in getMentionedUsers depends on.
     */
    fun addInstance(targetId: String) {
        for (s in instances) {
            if (s.targetId.equals(targetId, false)) return
        }
        val instance = MentionInstance()
        instance.targetId = targetId
        instance.blocks = arrayListOf()
        instances.add(instance)
    }

    /**
     * Copies every tracked block into a MomentAtUser, passing start and end unchanged and the
     * inserted flag as offset; returns an empty list when no instance matches.
     */
    fun getMentionedUsers(targetId: String?): ArrayList<MomentAtUser> {
        val result = ArrayList<MomentAtUser>()
        if (instances.isEmpty()) {
            return result
        }
        val instance = instances.firstOrNull { it.targetId.equals(targetId, false) }
        instance?.let {
            for (block in it.blocks!!) {
                val user = MomentAtUser()
                user.user_code = block.userId
                user.username = block.userName
                user.pic = block.portrait
                user.offset = block.inserted
                user.start = block.start
                user.end = block.end
                result.add(user)
            }
        }
        return result
    }

    /**
     *
     * @param targetId 会话ID
     * @param input 输入框
     * @param pos 光标位置
     * @return  true删除了@用户 false未删除任何内容
     */
    fun deleteMentionBefore(targetId: String, input: EditText, pos: Int): Boolean {

        // Only a block whose end equals the cursor counts, and the nameLen + 1 characters before
        // the cursor are deleted. For a block for bob running from 3 to 8 with the cursor at 8,
        // this deletes the range 4 to 8.
        if (instances.isEmpty() || pos <= 0) return false
        val instance = instances.firstOrNull { it.targetId.equals(targetId, false) } ?: return false
        try {
            val block = instance.blocks?.firstOrNull { pos == it.end }
            if (block != null) {
                // The block leaves the list before the text is deleted. If the delete throws, for
                // example because startPos is negative, the exception is caught, the block stays
                // removed and the method returns false.
                instance.blocks?.remove(block)
                val nameLen = block.userName?.length ?: 0
                val startPos = pos - nameLen - 1
                input.editableText.delete(startPos, pos)
                input.setSelection(startPos)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     *
     * @param targetId 会话ID
     * @param start 文本变化的位置
     * @param text 输入信息
     * @param remove 操作类型 增加 删除
     * @param len 操输入框文本长度 增加或者减少
     */
    fun onTextChanged(targetId: String, start: Int, text: String, remove: Boolean, len: Int) {
        // instance is looked up only when remove is true, so the position update at the end runs
        // only in that case.
        var instance: MentionInstance? = null

        if (remove) {
            if (instances.isEmpty()) return
            instance = instances.firstOrNull { it.targetId.equals(targetId, false) } ?: return
        }

        if (len == 1 && !TextUtils.isEmpty(text)) {
            val single = text.length == 1
            val next = text.substring(text.length - 1)
            val isCmd = text.startsWith(if (single) "/" else " /", false)
            val isMutex = text.startsWith(if (single) "$" else " $", false)
            // 群聊中输入@后延迟处理提及
            if (remove) {
                // Reached only for a single typed "@" on the remove path. For each listener whose
                // conversation is a group, the keyboard is hidden and a MentionInsertTask is
                // posted on the input view 200 ms later.
                if (text.startsWith("@", false) and listeners.isNotEmpty()) {
                    for (entry in listeners.entries.iterator()) {
                        val cid = entry.key
                        // Every listener must be a ChatUiHelper.OnMention2, or this cast throws.
                        val helper = (entry.value as ChatUiHelper.OnMention2).helper
                        val conversation = helper.conversation
                        if (conversation.conversationType != Conversation.ConversationType.GROUP)
                            continue
                        helper.hideSoftInput()
                        val rebind = helper.binding
                        rebind.etInput.postDelayed(MentionInsertTask(targetId, helper, 1), 200L)
                    }
                }
            }
            if (isCmd || isMutex) {
                for (entry in listeners.entries.iterator()) {
                    val cid = entry.key
                    val listener = entry.value
                }
            }
        }
        if (instance != null) {
            // 找到当前的block 一组@ 一个block
            val oldBlock: MentionBlock? = findBlockAt(start, instance.blocks)
            if (instance.blocks != null && oldBlock != null) instance.blocks!!.remove(oldBlock)
            // 更新每个@用户的位置
            instance.blocks?.let {
                // 输入位置在@之前的需要后移
                for (block in it) {
                    // Blocks that start at or after the edit move by len; a block at 3 to 8 with
                    // an edit at 0 and len 2 becomes 5 to 10. Blocks still marked not inserted are
                    // not moved.
                    if (start <= block.start && block.inserted) {
                        block.start += len
                        block.end += len
                    }
                    // Every remaining block is marked inserted after the pass, including any that
                    // was skipped above.
                    block.inserted = true
                }
            }

        }
    }

}
