package cat.app.bicleaner.util

object ModuleUtils {
    // ModuleUtilsHooker makes it answer true.
    fun isModuleActivated() = false
}
