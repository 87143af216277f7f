/*
 * Xposed entry point: for each loaded package, it offers the package name to every registered
 * handler and lets each matching handler install its hooks with that app's class loader.
 */
package cat.app.bicleaner.hook

import cat.app.bicleaner.hook.handler.BilibiliHooker
import cat.app.bicleaner.hook.handler.HookHandler
import cat.app.bicleaner.hook.handler.ModuleUtilsHooker
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage

class MainHook : IXposedHookLoadPackage {
    private val handlers: Array<HookHandler> = arrayOf(
        ModuleUtilsHooker(),
        BilibiliHooker()
    )

    override fun handleLoadPackage(lpparam: XC_LoadPackage.LoadPackageParam) {
        for (handler in handlers) {
            // Handlers are tried in array order, and more than one may match a package. The log
            // line runs only if handleHook returns without throwing.
            if (handler.matchScope(lpparam.packageName)) {
                handler.handleHook(lpparam.classLoader)
                XposedBridge.log("Hook: ${lpparam.packageName} successfully!")
            }
        }
    }
}
