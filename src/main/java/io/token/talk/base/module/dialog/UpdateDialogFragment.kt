/*
 * Shows an app update dialog for a LatestVersion taken from the "latestVersion" argument, or from
 * AppConfigManager when that is missing. The dialog dismisses itself when there is no version data
 * or when the offered version_code is not above the installed one. When the installed version is
 * below min_version_code, the update is forced: initView hides the close icon and onStart blocks
 * cancelling. initView also looks in the APK cache directory for a file named after the download
 * link. If that file is found, it stores its path in mDownFilePath and offers install and
 * re-download; otherwise the button starts a download through FileCacheManager.
 */
package io.token.talk.base.module.dialog

import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.web.WebIntent
import app.dialog.callback.UpdateDialogButtonAction
import app.dialog.callback.UpdateDownloadCallback
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.download.FileCacheManager
import com.app.common.download.FileType
import com.app.common.etx.setOnClick
import com.app.common.language.LanguageType
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentUpdateBinding
import java.io.File

/**
 * 版本更新弹窗，低于最低版本时为强制更新，不能关闭
 */
class UpdateDialogFragment : BaseCenterDialogFragment<DialogFragmentUpdateBinding>() {

    companion object {}

    /**
     * Stays null until initView fills it; onStart reads it again to decide whether the dialog may
     * be cancelled.
     */
    private var latestVersion: LatestVersion? = null
    /**
     * Absolute path of the cached APK, which initView assigns when it finds the file on disk.
     */
    lateinit var mDownFilePath: String

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentUpdateBinding {
        return DialogFragmentUpdateBinding.inflate(inflater, container, false)
    }

    /**
     * Checks that the file exists, then wraps it in a content URI whose authority is the package
     * name plus ".FileProvider". That authority must match a provider declared in the manifest.
     * The read-permission flag lets the installer open the URI.
     */
    fun installApk() {
        val file = File(mDownFilePath)
        if (!file.exists()) {
            ToastUtil.showMessage(mActivity.getString(R.string.version_install_file_not_found))
            return
        }
        // Any exception from building the URI or starting the installer is printed and shown as
        // the install_failed toast.
        try {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val fileUri = FileProvider.getUriForFile(
                    mActivity,
                    mActivity.applicationContext.packageName + ".FileProvider",
                    file
                )
                setDataAndType(fileUri, "application/vnd.android.package-archive")
                mActivity.startActivityForResult(this, 99)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showMessage(mActivity.getString(R.string.install_failed))
        }
    }

    /**
     * Disabling the button and hiding the re-download link and divider stops a second download
     * from starting while one runs. The progress lambda scales the fraction to a whole percentage
     * by truncation, so 0.457 shows "45%". needReLoad is true from the update button and false
     * from the re-download link.
     */
    fun downloadApk(needReLoad: Boolean) {
        binding.btnUpdate.isEnabled = false
        binding.tvReLoad.isVisible = false
        binding.ivLine.isVisible = false
        // Success installs, failure shows the retry state, the finish restores the buttons.
        FileCacheManager.getInstance().download(
            mActivity, needReLoad, FileType.APK, latestVersion?.apk_download_link,
            UpdateDownloadCallback(this, 0), UpdateDownloadCallback(this, 1),
            { _, _, progress -> binding.btnUpdate.text = getString(R.string.version_downloading, "${(progress * 100).toInt()}%") },
            UpdateDialogButtonAction(this, 2)
        )
    }

    override fun initView() {
        // The typed getSerializable overload exists only from API 33 (TIRAMISU); older versions
        // use the untyped call with a safe cast. Any exception yields null, so the fallback below
        // runs.
        latestVersion = try {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("latestVersion", LatestVersion::class.java)
                } else {
                    it.getSerializable("latestVersion") as? LatestVersion
                }
            }
        } catch (e: Exception) {
            null
        }
        if (latestVersion == null) {
            latestVersion = AppConfigManager.getInstance().latestVersion
        }
        // Returns before any view binding when neither the argument nor the config manager has
        // version data.
        if (latestVersion == null) {
            dismiss()
            return
        }
        // An equal version also counts as current: 120 offered against 120 installed shows the
        // toast and dismisses.
        if (latestVersion!!.version_code <= AppUtils.getAppVersionCode(mActivity.packageName)) {
            ToastUtil.showMessage(mActivity.getString(R.string.version_current_latest))
            dismiss()
            return
        }
        // With min_version_code 100 and installed 95, the icon is hidden and the update cannot be
        // skipped.
        binding.ivClose.isVisible = latestVersion!!.min_version_code <= AppUtils.getAppVersionCode(mActivity.packageName)
        binding.tvVersionCode.text = mActivity.getString(R.string.version_label, latestVersion?.version_name)
        // Uses the Chinese change list only when the app language matches the Chinese locale's
        // language; any other language gets the English list.
        val list = if (AppConstant.getLanguage() == LanguageType.CHINESE.locale.language) {
            latestVersion?.version_content
        } else {
            latestVersion?.en_version_content
        }
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        val adapter = ListItemAdapter()
        binding.rvList.adapter = adapter
        adapter.submitList(list)
        // 检查安装包是否已下载，已下载则记录其路径
        val manager = FileCacheManager.getInstance()
        val type = FileType.APK
        val apkDownloadLink = latestVersion?.apk_download_link
        var isExist = false
        if (!TextUtils.isEmpty(apkDownloadLink)) {
            // type is always APK here, so this resolves to apkPath.
            val dirPath = when (type) {
                FileType.IMAGE -> manager.picturesPath
                FileType.JSON -> manager.jsonPath
                FileType.APK -> manager.apkPath
                FileType.VOICE -> manager.musicPath
                FileType.VIDEO -> manager.videoPath
                FileType.SHARED -> manager.sharedPath
            }
            FileCacheManager.ensureDirectory(dirPath)
            if ((apkDownloadLink == null || apkDownloadLink.startsWith("http")) && File(dirPath).exists()) {
                // Takes the text after the last '/', so ".../app/v2.apk" gives "v2.apk". A link
                // without '/' gives lastIndexOf -1, so the whole link is used.
                val fileName = apkDownloadLink?.substring(apkDownloadLink.lastIndexOf('/') + 1)
                val file = File("$dirPath/$fileName")
                if (file.exists()) {
                    mDownFilePath = file.absolutePath
                    isExist = true
                }
            }
        }
        binding.btnUpdate.text = mActivity.getString(
            if (isExist) {
                R.string.version_install_now
            } else {
                R.string.version_update_now
            }
        )
        // The re-download link and its divider appear only when a cached APK exists, so the user
        // can replace it.
        binding.tvReLoad.isVisible = isExist
        binding.ivLine.isVisible = isExist
        // 下载更新
        binding.btnUpdate.setOnClick {
            // Installs only while the label still reads install_now. Once a download has changed
            // the label to progress text, a tap downloads again.
            if (binding.btnUpdate.text.toString() == getString(R.string.version_install_now) && isExist) {
                installApk()
                return@setOnClick
            }
            downloadApk(true)
        }
        binding.tvReLoad.setOnClick { downloadApk(false) }
        // 取消
        binding.ivClose.setOnClick {
            dismiss()
        }
        // 访问网站
        binding.websiteLoad.setOnClick {
            WebIntent.goH5Title(TTUtils.loadSysConfig()?.website.toString())
        }
    }

    /**
     * Runs after the dialog exists. For a forced update it turns off cancel and outside-touch
     * dismissal. The key listener returns true for BACK, which consumes the key so it does
     * nothing.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null && latestVersion != null) {
            if (latestVersion!!.min_version_code > AppUtils.getAppVersionCode(mActivity.packageName)) {
                dialog?.run {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                }
            }
        }
    }

    /**
     * Binds each change-log string to tvContent in item_update_item.
     */
    inner class ListItemAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_update_item, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            holder.setText(R.id.tvContent, item)
        }
    }
}
