/*
 * Installs the reply filter in the listed Bilibili packages. It reads this app's saved settings,
 * builds the enabled filters once, and hooks getRepliesList so that each returned list passes
 * through those filters in turn.
 */
package cat.app.bicleaner.hook.handler

import cat.app.bicleaner.BuildConfig
import cat.app.bicleaner.hook.filter.*
import cat.app.bicleaner.ui.BiCleanerViewModel.Companion as Prefs
import de.robv.android.xposed.*

class BilibiliHooker : HookHandler {
    override fun matchScope(packageName: String) =
        packageName in setOf("tv.danmaku.bili", "com.bilibili.app.in", "com.bilibili.app.blue", "tv.danmaku.bilibilihd")

    override fun handleHook(classloader: ClassLoader) {
        val prefs = XSharedPreferences(BuildConfig.APPLICATION_ID, Prefs.PREFS_NAME)
        // When the module is disabled no hook is installed, so the other settings are never read.
        if (!prefs.getBoolean(Prefs.MODULE_ENABLE, false)) return
        val show = prefs.getBoolean(Prefs.SHOW_FILTER, false)
        // A filter whose switch is off becomes null through takeIf, and listOfNotNull drops it.
        // The level is stored as text, so "3" is parsed to 3L. The settings are captured here, so
        // a later change reaches only hooks installed after it.
        val filters = listOfNotNull(
            LevelFilter(prefs.getString(Prefs.REQUIRED_LEVEL, "0")!!.toLong(), show).takeIf { prefs.getBoolean(Prefs.FILTER_BY_LEVEL, false) },
            RulesFilter(prefs.getStringSet(Prefs.RULES, setOf())!!, show).takeIf { prefs.getBoolean(Prefs.FILTER_BY_RULES, false) }
        )
        XposedHelpers.findAndHookMethod("com.bapis.bilibili.main.community.reply.v1.MainListReply", classloader, "getRepliesList", object : XC_MethodHook() {
            override fun afterHookedMethod(param: MethodHookParam) {
                // Each filter receives the previous filter's output, with the level filter first
                // and the rules filter second; with no filters, fold returns the original list
                // unchanged.
                param.result = filters.fold(param.result) { result, filter -> filter.applyFilter(result) }
            }
        })
    }
}
