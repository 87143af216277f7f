/*
 * MainHook calls handleHook with the app's class loader only after matchScope accepts that package
 * name.
 */
package cat.app.bicleaner.hook.handler

interface HookHandler {
    fun matchScope(packageName: String): Boolean
    fun handleHook(classloader: ClassLoader)
}
