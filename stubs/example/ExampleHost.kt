// Example host, a stand-in for the framework's part: loads the module that xposed_init names into the package given,
// then calls the hooked methods as that app would, with replies from standard input ("LEVEL MESSAGE" lines).
package example

import cat.app.bicleaner.util.ModuleUtils
import com.bapis.bilibili.main.community.reply.v1.*
import de.robv.android.xposed.*
import de.robv.android.xposed.callbacks.XC_LoadPackage
import java.io.File

fun main(args: Array<String>) {
    val loader = ModuleUtils::class.java.classLoader
    val module = loader.loadClass(File("src/main/assets/xposed_init").readText().trim()).getConstructor().newInstance()
    (module as IXposedHookLoadPackage).handleLoadPackage(XC_LoadPackage.LoadPackageParam(args[0], loader))
    println("isModuleActivated: " + XposedHelpers.callMethod(ModuleUtils, "isModuleActivated"))
    val replies = generateSequence(::readLine).map { it.split(" ", limit = 2) }.map { ReplyInfo(Member(it[0].toLong()), Content(it[1])) }
    for (reply in XposedHelpers.callMethod(MainListReply(replies.toList()), "getRepliesList") as List<*>) {
        println("${(reply as ReplyInfo).member.level} ${reply.content.message}")
    }
}
