/*
 * Drives the settings screen under Robolectric, then runs the hooks against the saved preferences
 * file to check that replies are filtered and that the activation status is overridden.
 */
package cat.app.bicleaner

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cat.app.bicleaner.hook.MainHook
import cat.app.bicleaner.util.ModuleUtils
import com.bapis.bilibili.main.community.reply.v1.*
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class BiCleanerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).performClick() }

    @Test
    fun settingsAreSavedAndReadByTheHooks() {
        println(rule.onRoot().printToString())  // the start
        rule.onNodeWithText("Module not activated").assertExists()
        click("Enable module", "Filter by level", "Filter by rules", "Required level", "3", "Add reply filter rules")
        // The blank middle line is dropped, so confirming stores two rules, and dismissing the
        // clear dialog keeps both of them.
        rule.onNode(hasSetTextAction()).performTextInput("spam\n \nad")
        click("Confirm", "Clear reply filter rules", "Dismiss")
        rule.onNodeWithText("2 rules").assertExists()
        // XSharedPreferences here reads from this directory, so the hooks see the file the screen
        // has just committed.
        System.setProperty("xposed.prefs.dir", "${rule.activity.dataDir}/shared_prefs")
        listOf("tv.danmaku.bili", BuildConfig.APPLICATION_ID).forEach {
            MainHook().handleLoadPackage(XC_LoadPackage.LoadPackageParam(it, javaClass.classLoader!!))
        }
        val replies = listOf(5L to "hi", 1L to "hi", 4L to "an ad").map { ReplyInfo(Member(it.first), Content(it.second)) }
        // Required level 3 drops the level 1 reply and the rule "ad" drops "an ad", leaving only
        // the first reply.
        assertEquals(replies.take(1), XposedHelpers.callMethod(MainListReply(replies), "getRepliesList"))
        // The hook installed for this app's package turns the false from ModuleUtils into true.
        assertEquals(true, XposedHelpers.callMethod(ModuleUtils, "isModuleActivated"))
        click("Clear reply filter rules", "Confirm")
        rule.onNodeWithText("0 rules").assertExists()
    }
}
