package io.token.talk.mine.setting

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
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
        binding.btnNext.onClick {
            // Finish after the jump so that pressing back on the mnemonic screen does not return
            // to this guide.
            ARouter.getInstance().build("/mine/ExportMnemonicActivity").navigation()
            finish()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
