/*
 * In this app's own process, forces ModuleUtils.isModuleActivated to return true after it runs, so
 * the main screen can report that the module is active.
 */
package cat.app.bicleaner.hook.handler

import cat.app.bicleaner.BuildConfig
import cat.app.bicleaner.util.ModuleUtils
import de.robv.android.xposed.*

class ModuleUtilsHooker : HookHandler {
    override fun matchScope(packageName: String) = packageName == BuildConfig.APPLICATION_ID

    override fun handleHook(classloader: ClassLoader) =
        XposedHelpers.findAndHookMethod(ModuleUtils::class.java.name, classloader, "isModuleActivated", object : XC_MethodHook() {
            override fun afterHookedMethod(param: MethodHookParam) {
                param.result = true
            }
        })
}
