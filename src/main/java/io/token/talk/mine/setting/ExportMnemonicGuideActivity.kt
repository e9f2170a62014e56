/*
 * Shows a guide step before the mnemonic screen, on the themed background with an empty title bar
 * and no divider line. Its only control is the next button, which dispatches the action that leads
 * on and finishes this screen.
 */
package io.token.talk.mine.setting

import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityExportMnemonicGuideBinding

/**
 * 导出助记词(查看助记词)
 */
@Route(path = "/mine/ExportMnemonicGuideActivity")
class ExportMnemonicGuideActivity : BaseActivity<ActivityExportMnemonicGuideBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityExportMnemonicGuideBinding  = ActivityExportMnemonicGuideBinding.inflate(inflater)

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.apply {
            showTitleBar("")
            hideLine()
        }
        // Finishes after the jump, so back on the mnemonic screen does not return to this guide.
        binding.btnNext.onClick { ActionDispatcher(this, 20)() }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
