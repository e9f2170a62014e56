/*
 * Builds a three-row settings list for theme, language and chat background, and applies what the
 * user picks on a choice screen. initView fills the theme and language option lists and works out
 * the current label for each. The theme label comes from the stored theme and the language label
 * from the configuration's first locale. It marks the matching option as selected and then submits
 * the rows. eventObserver opens the choice screen with one row's options and current selection
 * under its request code. onActivityResult reads the picked ChoiceItem from the "item" extra,
 * stores it as the new selection and applies it, restarting through the splash screen if applying
 * fails.
 */
package io.token.talk.mine.general

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.language.LanguageType
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.language.ModernLanguageManager
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.module.arouter.RouterMine
import app.market.search.DispatchCallback
import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.theme.ModernThemeManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.base.module.adapter.FormAction
import io.token.talk.base.module.adapter.GeneralListAction
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.mine.R
import io.token.talk.resource.ThemeNightEnum
import java.util.ArrayList

/**
 * 通用设置-主题和语言，背景
 */

@Route(path = "/mine/GeneralSettingActivity")
class GeneralSettingActivity : BaseActivity<ActivityListBinding>() {

    private val adapter by lazy {
        BindItemAdapter()
    }



    companion object {
        /**
         * Passed to RouterMine.openChoiceItem and matched in onActivityResult to tell the theme
         * result from the language result, so the two values must stay distinct.
         */
        const val REQUEST_CODE_THEME = 12
        const val REQUEST_CODE_LANGUAGE = 13
    }

    //主题数据
    var themeItems: ArrayList<ChoiceItem>? = null
    /**
     * Set in initView from the stored theme and replaced by each theme result; handed back to the
     * choice screen as the preselected option, and null when no option's content contains
     * themeContent.
     */
    var selectedThemeItem: ChoiceItem? = null
    /**
     * Label shown on the theme row; each ThemeNightEnum branch in initView must produce the same
     * text as one option's content, or no option becomes selected.
     */
    private var themeContent = ""

    //语言数据
    var languageItems: ArrayList<ChoiceItem>? = null
    /**
     * Plays the same role as selectedThemeItem, but for the language choice screen and
     * REQUEST_CODE_LANGUAGE.
     */
    var selectedLanguageItem: ChoiceItem? = null
    /**
     * Label for the language row; any locale other than the two listed falls back to the English
     * label, so the English option is preselected.
     */
    private var languageContent = ""

    override fun getViewBind(inflater: LayoutInflater): ActivityListBinding {
        return ActivityListBinding.inflate(inflater)
    }

    /**
     * The option lists must exist before eventObserver runs, because it dereferences themeItems
     * and languageItems with !!.
     */
    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.general_settings))

        // The type of each option is a ThemeNightEnum code, which onActivityResult turns back into
        // the enum through fromCode.
        themeItems = ArrayList();
        themeItems!!.add(ChoiceItem(ThemeNightEnum.FOLLOW_SYSTEM.code, mActivity.getString(R.string.automatic), mActivity.getString(R.string.automatic)))
        themeItems!!.add(ChoiceItem(ThemeNightEnum.LIGHT.code, mActivity.getString(R.string.theme_default_mode), mActivity.getString(R.string.theme_default_mode)))
        themeItems!!.add(ChoiceItem(ThemeNightEnum.NIGHT.code, mActivity.getString(R.string.dark_mode), mActivity.getString(R.string.dark_mode)))

        // The when has no else branch, so it must cover every ThemeNightEnum value; a new enum
        // value needs a branch here and an option above.
        themeContent = when (SpTokenTalkUtils.getAppTheme()) {
            ThemeNightEnum.FOLLOW_SYSTEM -> mActivity.getString(R.string.automatic)
            ThemeNightEnum.LIGHT -> mActivity.getString(R.string.theme_default_mode)
            ThemeNightEnum.NIGHT -> mActivity.getString(R.string.dark_mode)
        }

        // The first match wins, and matching uses contains rather than equality, so a label that
        // is a substring of another label would select the earlier option.
        for (item in themeItems!!) {
            if (item.content!!.contains(themeContent)) {
                selectedThemeItem = item
                break
            }
        }

        // 语言
        languageItems = ArrayList()
        // Types 0 and 1 must match the 0 and 1 branches in onActivityResult, which map them back
        // to the CHINESE and ENGLISH locales.
        languageItems!!.add(ChoiceItem(0, mActivity.getString(R.string.chinese), mActivity.getString(R.string.chinese)))
        languageItems!!.add(ChoiceItem(1, mActivity.getString(R.string.english), mActivity.getString(R.string.english)))

        // Only the language part of the primary locale is compared, so the region and script of
        // the locale are ignored.
        val language = mActivity.resources.configuration.locales[0].language

        // 使用 LanguageType 枚举确定当前语言
        languageContent = when (language) {
            LanguageType.CHINESE.locale.language -> mActivity.getString(R.string.chinese)
            LanguageType.ENGLISH.locale.language -> mActivity.getString(R.string.english)
            else -> mActivity.getString(R.string.english)
        }

        for (item in languageItems!!) {
            if (item.content!!.contains(languageContent)) {
                selectedLanguageItem = item
                break
            }
        }

        val itemsData = ArrayList<Item>()
        //主题&语言
        itemsData.add(ItemManager.builder().id(0).title(R.string.theme_dark).content(themeContent).style(ItemStyle.TOP).onItemClick(DispatchCallback(this, 4)::invoke).build())
        itemsData.add(ItemManager.builder().id(1).title(R.string.language).content(languageContent).style(ItemStyle.CENTER).onItemClick(DispatchCallback(this, 4)::invoke).build())
        itemsData.add(ItemManager.builder().id(2).title(R.string.chat_bg).style(ItemStyle.DOWN).onItemClick(DispatchCallback(this, 4)::invoke).build())
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = adapter
        adapter.submitList(itemsData)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without RESULT_OK, without data or without an "item" extra is ignored, so the
        // current selection stays as it was.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("item")) {
            when (requestCode) {
                REQUEST_CODE_THEME -> {

                    // On API 33 and later, the typed getSerializableExtra is used and a missing
                    // value becomes an empty ChoiceItem; below that, the untyped value is cast
                    // directly.
                    val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("item", ChoiceItem::class.java)
                            ?: ChoiceItem()
                    } else {
                        @Suppress("DEPRECATION")
                        data.getSerializableExtra("item") as ChoiceItem
                    }

                    selectedThemeItem = item

                    // A null type skips applying the theme, although the selection has already
                    // been replaced.
                    selectedThemeItem?.type?.let { type ->
                        try {
                            val theme = ThemeNightEnum.fromCode(type)
                            // 应用主题
                            ModernThemeManager.changeTheme(this, theme)
                            ToastUtil.showMessage(getString(R.string.set_success))

                        } catch (e: Exception) {
                            // Any exception from fromCode or changeTheme lands here. The fallback
                            // saves the theme code through SpUtils under "app_theme", restarts
                            // through the splash screen and finishes this activity; only if that
                            // throws too is the failure toast shown.
                            e.printStackTrace()
                            try {
                                val theme = ThemeNightEnum.fromCode(type)
                                // 备用方案：保存类型后重新启动主页
                                SpUtils.getInstance().putValue(theme.code, "app_theme")
                                TTUtils.openSplashScreen()
                                this.finish()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                // 最后的备用方案
                                ToastUtil.showMessage("主题设置失败，请重试")
                            }
                        }
                    }
                }

                REQUEST_CODE_LANGUAGE -> {
                    // This is the same version split as in the theme branch, written with the
                    // condition reversed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        selectedLanguageItem = data.getSerializableExtra("item") as ChoiceItem
                    } else {
                        selectedLanguageItem = data.getSerializableExtra("item", ChoiceItem::class.java)
                            ?: ChoiceItem()
                    }

                    // Type 0 maps to the Chinese locale; 1 and any other value map to English.
                    selectedLanguageItem?.type?.let { type ->
                        try {
                            // 使用 LanguageType 设置语言
                            val languageType = when (type) {
                                0 -> LanguageType.CHINESE.locale  // 中文
                                1 -> LanguageType.ENGLISH.locale  // 英文
                                else -> LanguageType.ENGLISH.locale  // 默认英文
                            }

                            // 设置应用语言
                            ModernLanguageManager.setAppLanguage(this, languageType)

                            // Below API 33 the app goes through the splash screen and this
                            // activity finishes. On 33 and later, only this activity is recreated
                            // and a success toast is shown.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                TTUtils.openSplashScreen()
                                this.finish()
                            } else {
                                this.recreate()
                                ToastUtil.showMessage(getString(R.string.set_success))
                            }
                        } catch (e: Exception) {
                            // Any failure while setting the language also ends with the splash
                            // restart and finish, so no error toast is shown on this path.
                            e.printStackTrace()
                            TTUtils.openSplashScreen()
                            this.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only GeneralListAction ids 0 to 2 are acted on; other ids and other action types do nothing.
     */
    private fun eventObserver(action: FormAction) {
        when (action) {
            is GeneralListAction -> {
                when (action.id) {
                    0 -> {
                        // 主题
                        RouterMine.openChoiceItem(this, getString(R.string.theme_dark), selectedThemeItem, themeItems!!, REQUEST_CODE_THEME)
                    }

                    1 -> {
                        // 语言
                        RouterMine.openChoiceItem(this, getString(R.string.language), selectedLanguageItem, languageItems!!, REQUEST_CODE_LANGUAGE)
                    }

                    2 -> {
                        // Navigates by route string, so the target activity must be registered
                        // under exactly this path.
                        ARouter.getInstance().build("/mine/ChatBackgroundActivity").navigation()
                    }
                }
            }
        }
    }

}
