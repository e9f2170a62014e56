package app.callback

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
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

import java.lang.reflect.Constructor

/** Forwards library and UI callbacks to [target]; [kind] selects which callback is meant. */
class CallbackDispatcher2(val target: Any, val kind: Int):
    BaseQuickAdapter.OnItemClickListener<Any>,
    Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.IterationFinishedEvent<Any>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer,
    Consumer<Any?>,
    com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
    com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation,
    ObjectConstructor<Any>,
    ActivityResultCallback<Any?> {

    /**
     * The media3 and exoplayer2 overloads each cast target to their own
     * RandomTrackSelection.Factory, so the target must belong to the same library as the
     * definition.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }
    override fun createAdaptiveTrackSelection(definition: com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition): com.google.android.exoplayer2.trackselection.ExoTrackSelection {
        return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a(target as com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory, definition)
    }
    /**
     * Only kind 0, 1, 14, 15, 26, 27 and 28 have their own branch here, and every other kind falls
     * through to the EmojiView branch. Each branch casts target, so a kind paired with the wrong
     * target type throws ClassCastException.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as RecommendGroupFragment
                val item = fragment.groupAdapter.items[position] as RecommendGroup
                // A tap toggles the group's gid in selectedGroups, so a second tap on the same row
                // undoes the first.
                if (fragment.selectedGroups.contains(item.gid)) {
                    fragment.selectedGroups.remove(item.gid)
                } else {
                    fragment.selectedGroups.add(item.gid)
                }
                // The row is found again by indexOf instead of reusing position, so the refresh
                // goes to the row where the item sits now. If indexOf returns -1, no row is
                // notified, but the selection toggle still stands.
                val actualIndex = fragment.groupAdapter.items.indexOf(item)
                if (actualIndex >= 0) fragment.groupAdapter.notifyItemChanged(actualIndex)
                fragment.updateSelectAllState()
            }

            1 -> {

                val fragment = target as RecommendUserFragment
                val item = fragment.userAdapter.items[position] as RecommendUser
                val userCode = item.user_code
                if (fragment.selectedUsers.contains(userCode)) {
                    fragment.selectedUsers.remove(userCode)
                } else {
                    fragment.selectedUsers.add(userCode)

                }
                val actualIndex = fragment.userAdapter.items.indexOf(item)
                if (actualIndex >= 0) fragment.userAdapter.notifyItemChanged(actualIndex)
                fragment.updateSelectAllState()
            }

            14 -> {
                val fragment = target as UserListFragment
                val item = fragment.adapter.items[position] as UserItem
                val selected = fragment.selectedItems
                // A null or empty selection is left untouched. removeIf drops every selected entry
                // with the same user_code, not just the first one.
                if (selected != null && !selected.isEmpty() && selected.any() { it.user_code == item.user_code }) {
                    selected.removeIf({ it.user_code == item.user_code })
                }
                // The row is removed whether or not it was selected, and then mItemAdapter is
                // fully refreshed, not only the removed row.
                fragment.adapter.removeAt(position)
                fragment.mItemAdapter.notifyDataSetChanged()
            }


            15 -> {
                val fragment = target as BaseBottomLoadMoreDialogFragment<*, *, *>
                val adapter = fragment.mItemAdapter
                val ov = adapter?.items?.get(position)
                // A null adapter or a null item at position ends the click silently. position must
                // still be within the list bounds, or get throws.
                if (ov == null) return

                fragment.onClickItem(ov, view, position)

            }

            26 -> {
                val dAppInfo =
                    (target as DiscoverActivity).favorAdapter.value.items[position] as DAppInfo
                val url = dAppInfo.url
                val appName = dAppInfo.title
                WebIntent.goH5Title("$url", "$appName")
            }

            27 ->{
                (target as EmojiGifActivity).also{ activity->

                        activity.adapter?.getItem (position)?.let{ item->

                            if (item.id == 0L && !activity.editMode) {
                                PictureSelector.selectAlbum(SelectMimeType.ofImage(), 1, 300, 0, 0, activity.mActivity, ArrayList(), EmojiGifEventHandler(activity, 0), false, true, true)
                            } else {
                                // In edit mode, a tap toggles the item in snapshotList. It is
                                // removed if indexOfEmoji finds it and appended otherwise.
                                if (activity.editMode) {
                                    val list = activity.snapshotList
                                    val pos = activity.indexOfEmoji(item)
                                    if (activity.indexOfEmoji(item) >= 0) list.removeAt(pos)
                                    else list.add(item)
                                    // Setting the same item back at position makes the adapter
                                    // rebind that row to show its new selection state.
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
                    // Only an existing item with id 0 opens EmojiGifActivity. Every other case,
                    // including a null item, goes to callback with the item as found.
                    if (item != null && emojiInfo?.id == 0L) {

                        val mActivity = fragment.mActivity
                        mActivity.startActivity(Intent(mActivity, EmojiGifActivity::class.java))
                    } else {
                        fragment.callback.invoke(item, 3, false)
                    }
                }

            else -> (target as EmojiView).also{ v->
                v.binding.viewPager.currentItem = position
                // The delete button is shown only on the first page.
                val k = if (position != 0) View.GONE else View.VISIBLE
                v.binding.ivDelete.visibility = k
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 11 forwards each CuesWithTiming to the SubtitleExtractor. Any other kind
            // collects it into the ImmutableList.Builder, and a value of another type throws
            // ClassCastException.
            11 -> {SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)}

            else -> {(target as ImmutableList.Builder<Any>).add(value as CuesWithTiming) }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 2 expects a LifecycleCameraProviderFunction target, and any other kind expects
            // a ProcessCameraProviderFunction.
            2 -> LifecycleCameraProvider.Companion.b(target as LifecycleCameraProviderFunction, input)
            else -> ProcessCameraProvider.Companion.a(target as ProcessCameraProviderFunction, input)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val result = AudioSource.a(target as AudioSource, completer)
        return result
    }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 23 expects target to be a Constructor, and any other kind expects a Class.
            23 -> ConstructorConstructor.s(target as Constructor<*>)
            else -> ConstructorConstructor.e(target as Class<*>)
        }
    }

    override fun consume(timeUs: Long, scratch: ParsableByteArray?) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, timeUs, scratch)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, group: TrackGroup?, tracks: IntArray?): List<Nothing> {
        val result = DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, group, tracks)
        // The cast is unchecked, so the element type of the returned list is not verified here.
        return result as List<Nothing>
    }

    override fun invoke(listener: Any?, flags: FlagSet?) {
        SimpleBasePlayer.s(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    /**
     * A null Uri is ignored. The image is sent only when checkCanSend allows it, and the send time
     * is saved only after inputCallback has run.
     */
    override fun onActivityResult(result: Any?) {
        // For ChatUiHelper's ActivityResultCallback<Uri>
        val instanceHelper = target as ChatUiHelper
        (result as Uri?)?.let { img ->

            if (instanceHelper.checkCanSend()) {
                instanceHelper.inputCallback?.invoke(img)
                instanceHelper.saveSendTime()
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?): Boolean {

        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.b(target as MaterialButton, cornerSize)
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    override fun perform(view: View, commandArguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val result = BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, commandArguments)
        return result
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            21 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> {NavigationView.a(target as NavigationView, canvas)}
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {

        return when (kind) {
            // Kind 9 uses the media3 FlacStreamMetadata, and any other kind uses the exoplayer2
            // one. The returned value is a sample number, not a time.
            9 -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
            else -> (target as com.google.android.exoplayer2.extractor.FlacStreamMetadata).getSampleNumber(timeUs)

        }
    }
}
