/*
 * Routes item clicks from quick-adapter lists back to the screen held in target, casting target to
 * the type that kind implies and then changing that screen's selection sets, adapters or
 * navigation. Kinds 0 and 1 toggle recommended groups or users, 14 drops a picked user from a
 * header strip, 15 forwards to a bottom dialog, 26 opens a web page, 27 and 28 handle GIF emoji
 * items, and any other kind switches an EmojiView page. Target and kind must agree, because each
 * branch casts with as and a mismatch throws ClassCastException. onActivityResult ignores kind and
 * always treats target as a ChatUiHelper.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.activity.result.ActivityResultCallback

import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.config.SelectMimeType

import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.entity.RecommendGroup
import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.module.fragment.UserListFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment
import io.token.talk.base.module.im.input.widget.emoji.EmojiView
import io.token.talk.base.module.web.WebIntent
import io.token.talk.main.RecommendGroupFragment
import io.token.talk.main.RecommendUserFragment
import io.token.talk.mine.dapp.DiscoverActivity
import app.chat.emoji.EmojiGifEventHandler

/** Forwards UI callbacks to [target]; [kind] selects which callback is meant. */
class ItemClickResultDispatcher(val target: Any, val kind: Int):
    BaseQuickAdapter.OnItemClickListener<Any>,
    ActivityResultCallback<Any?> {

    /**
     * The position is used directly as an index into the list that the branch's cast selects, so
     * it must be in range for that list.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as RecommendGroupFragment
                val item = fragment.adapter.items[position] as RecommendGroup
                // Toggles membership by gid: a gid already selected is removed, and any other gid
                // is added.
                if (fragment.mSelectedGroups.contains(item.gid)) {
                    fragment.mSelectedGroups.remove(item.gid)
                } else {
                    fragment.mSelectedGroups.add(item.gid)
                }
                // Redraws the row at the index where the item is found, and skips the redraw when
                // indexOf returns -1.
                val actualIndex = fragment.adapter.items.indexOf(item)
                if (actualIndex >= 0) fragment.adapter.notifyItemChanged(actualIndex)
                // Runs after the set has changed, so the select-all state sees the new selection.
                fragment.updateSelectAllState()
            }

            1 -> {

                val fragment = target as RecommendUserFragment
                val item = fragment.adapter.items[position] as RecommendUser
                // Users are tracked by user_code rather than by the item object.
                val userCode = item.user_code
                if (fragment.mSelectedUsers.contains(userCode)) {
                    fragment.mSelectedUsers.remove(userCode)
                } else {
                    fragment.mSelectedUsers.add(userCode)

                }
                val actualIndex = fragment.adapter.items.indexOf(item)
                if (actualIndex >= 0) fragment.adapter.notifyItemChanged(actualIndex)
                fragment.updateSelectAllState()
            }

            14 -> {
                val fragment = target as UserListFragment
                val item = fragment.headAdapter.items[position] as UserItem
                val selected = fragment.selectedItems
                // A null or empty selection skips removal; otherwise every selected entry with the
                // same user_code is removed.
                if (selected != null && !selected.isEmpty() && selected.any() { it.user_code == item.user_code }) {
                    selected.removeIf({ it.user_code == item.user_code })
                }
                // The head row goes away whether or not it was in the selection, and the whole
                // main list is then redrawn so its rows match the reduced selection.
                fragment.headAdapter.removeAt(position)
                fragment.mItemAdapter.notifyDataSetChanged()
            }


            15 -> {
                val fragment = target as BaseBottomLoadMoreDialogFragment<Any, *>
                val adapter = fragment.mItemAdapter
                val ov = adapter?.items?.get(position)
                // A null adapter or a null item ends the click without calling onClickItem.
                if (ov == null) return

                fragment.onClickItem(ov, view, position)

            }

            26 -> {
                val dAppInfo =
                    (target as DiscoverActivity).favorAdapter.items[position] as DAppInfo
                val url = dAppInfo.url
                val appName = dAppInfo.title
                // The favourite's url and title go in as strings to open the page with that title.
                WebIntent.goH5Title("$url", "$appName")
            }

            27 ->{
                (target as EmojiGifActivity).also{ activity->

                        activity.adapter?.getItem (position)?.let{ item->

                            if (item.id == 0L && !activity.editMode) {
                                // An item with id 0 outside edit mode opens the album picker for a
                                // single image, and the result goes to EmojiGifEventHandler.
                                PictureSelector.selectAlbum(SelectMimeType.ofImage(), 1, 300, 0, 0, activity.mActivity, ArrayList(), EmojiGifEventHandler(activity, 0), false, true, true)
                            } else {
                                // In edit mode a click toggles the emoji in snapshotList: an emoji
                                // found at index 2 is removed from there, and a missing one (index
                                // -1) is appended.
                                if (activity.editMode) {
                                    val list = activity.snapshotList
                                    val pos = activity.indexOfEmoji(item)
                                    if (activity.indexOfEmoji(item) >= 0) list.removeAt(pos)
                                    else list.add(item)
                                    // Setting the same item back at its position makes the adapter
                                    // rebind that row so it shows the new state.
                                    activity.adapter?.set(position, item)
                                }
                            }
                        }
                    }
            }

            28 -> (target as EmojiGifFragment).also { fragment ->

                    var emojiInfo: EmojiInfo? = null
                    val item = fragment.adapter?.getItem (position)?.let{ item->
                        emojiInfo = item as EmojiInfo?
                        item
                    }
                    // An EmojiInfo with id 0 opens the GIF management screen instead of being
                    // passed on.
                    if (item != null && emojiInfo?.id == 0L) {

                        val mActivity = fragment.mActivity
                        mActivity.startActivity(Intent(mActivity, EmojiGifActivity::class.java))
                    } else {
                        // Any other item, including a null one, is passed on through the fragment
                        // callback with the values 3 and false.
                        fragment.callback.invoke(item, 3, false)
                    }
                }

            else -> (target as EmojiView).also{ v->
                v.binding.viewPager.currentItem = position
                // The delete icon shows only on the first page; for example, position 2 hides it.
                val k = if (position != 0) View.GONE else View.VISIBLE
                v.binding.ivDelete.visibility = k
            }
        }
    }

    /**
     * A null Uri is ignored. The image is sent only when checkCanSend allows it, and the send time
     * is saved only after onDocumentPicked has run.
     */
    override fun onActivityResult(result: Any?) {
        // For ChatUiHelper's ActivityResultCallback<Uri>
        val instanceHelper = target as ChatUiHelper
        (result as Uri?)?.let { img ->

            if (instanceHelper.checkCanSend()) {
                instanceHelper.onDocumentPicked?.invoke(img)
                instanceHelper.saveSendTime()
            }
        }
    }
}
