/*
 * Null-tolerant reflection shortcuts over XposedHelpers. On a null receiver, call and get return
 * null, and set does nothing.
 */
package cat.app.bicleaner.hook.util

import de.robv.android.xposed.XposedHelpers

fun Any?.call(methodName: String, vararg args: Any?) = this.let {
    if (it != null)
        XposedHelpers.callMethod(it, methodName, *args)
    else null
}

fun Any?.get(fieldName: String) = this.let {
    if(it != null)
        XposedHelpers.getObjectField(it, fieldName)
    else null
}

fun Any?.set(fieldName: String, value: Any?) = this.let {
    if(it != null)
        XposedHelpers.setObjectField(it, fieldName, value)
}
