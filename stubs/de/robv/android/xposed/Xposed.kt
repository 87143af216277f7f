// Stand-in for the Xposed framework API, which no registry serves; callMethod runs hooks too.
package de.robv.android.xposed

import de.robv.android.xposed.callbacks.XC_LoadPackage
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

interface IXposedHookLoadPackage {
    fun handleLoadPackage(lpparam: XC_LoadPackage.LoadPackageParam)
}

abstract class XC_MethodHook {
    open fun afterHookedMethod(param: MethodHookParam) {}

    class MethodHookParam(var result: Any?)
}

object XposedBridge {
    val hooks = HashMap<Any, XC_MethodHook>()

    /**
     * Prints to standard output in this stub, unlike Xposed, which writes to its own log.
     */
    fun log(text: String) = println(text)
}

object XposedHelpers {
    fun findAndHookMethod(className: String, classLoader: ClassLoader, methodName: String, callback: XC_MethodHook) {
        XposedBridge.hooks[classLoader.loadClass(className).getMethod(methodName)] = callback
    }

    fun callMethod(obj: Any, methodName: String, vararg args: Any?) =
        obj.javaClass.methods.first { it.name == methodName && it.parameterCount == args.size }.let { method ->
            XC_MethodHook.MethodHookParam(method.invoke(obj, *args)).also { XposedBridge.hooks[method]?.afterHookedMethod(it) }.result
        }

    fun getObjectField(obj: Any, fieldName: String) = obj.javaClass.getField(fieldName).get(obj)
    fun setObjectField(obj: Any, fieldName: String, value: Any?) = obj.javaClass.getField(fieldName).set(obj, value)
}

/**
 * packageName is ignored in this stub, which reads the file from the directory in the
 * xposed.prefs.dir system property; Xposed finds the file through the package name.
 */
class XSharedPreferences(packageName: String, prefFileName: String) {
    private val entries = File(System.getProperty("xposed.prefs.dir"), "$prefFileName.xml").takeIf { it.exists() }?.let {
        val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement.childNodes
        List(nodes.length, nodes::item).filterIsInstance<Element>().associateBy { it.getAttribute("name") }
    }.orEmpty()

    fun getBoolean(key: String, defValue: Boolean) = entries[key]?.getAttribute("value")?.toBoolean() ?: defValue
    fun getString(key: String, defValue: String?) = entries[key]?.textContent ?: defValue
    fun getStringSet(key: String, defValues: Set<String>?) =
        entries[key]?.getElementsByTagName("string")?.let { s -> List(s.length) { s.item(it).textContent }.toSet() } ?: defValues
}
