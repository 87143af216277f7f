/*
 * Returns false unless ModuleUtilsHooker's hook replaces the result with true.
 */
package cat.app.bicleaner.util

object ModuleUtils {
    fun isModuleActivated() = false
}
