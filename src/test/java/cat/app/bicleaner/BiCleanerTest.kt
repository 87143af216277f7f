package cat.app.bicleaner

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cat.app.bicleaner.ui.*
import de.robv.android.xposed.XposedBridge
import java.io.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class BiCleanerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).performClick() }
    private fun type(text: String) = rule.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(text) }

    // The example host's output past its first line, for a newly started app of the package and three replies.
    private fun host(packageName: String): List<String> {
        System.setProperty("xposed.prefs.dir", File(rule.activity.dataDir, "shared_prefs").path)
        System.setIn("5 hi\n1 lo\n4 spam\n".byteInputStream())
        val out = System.out
        val printed = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
        XposedBridge.hooks.clear()
        example.main(arrayOf(packageName))
        System.setOut(out)
        return printed.toString().trim().lines().drop(1)
    }

    /** The start: writes the screen to target/screen.png and prints its texts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showScreen() {
        rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream("target/screen.png"))
        println(rule.onRoot().printToString())
    }

    @Test
    fun settingsAreSavedAndShownAgain() {
        rule.onNodeWithText("Module not activated").assertExists()
        click("Filter by level", "Required level", "3", "Add reply filter rules")
        type("spam\n \nad")
        click("Confirm", "2 rules")
        type("")
        click("Confirm", "Clear reply filter rules", "Dismiss")
        rule.onNodeWithText("2 rules").assertExists()
        click("Clear reply filter rules", "Confirm")
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("0 rules").assertExists()
        assertEquals(PreferencesDetail(false, false, true, "3", false, 0), BiCleanerViewModel(rule.activity.application).preferencesDetail.value)
    }

    @Test
    fun hookFiltersRepliesBySavedSettings() {
        val viewModel = BiCleanerViewModel(rule.activity.application)
        viewModel.onFilterByLevelSwitchChanged(true)
        viewModel.onRequiredLevelSelectedChanged("3")
        viewModel.onFilterByRulesSwitchChanged(true)
        viewModel.onAddRulesDialogConfirmClicked("spam\nnothing")
        assertEquals(listOf("isModuleActivated: false", "5 hi", "1 lo", "4 spam"), host("tv.danmaku.bili"))
        viewModel.onModuleEnableSwitchChanged(true)
        assertEquals(listOf("isModuleActivated: false", "5 hi"), host("tv.danmaku.bili"))
        viewModel.onShowFilterSwitchChanged(true)
        assertEquals(listOf("isModuleActivated: false", "Filtered: lo", "Filtered: spam", "5 hi"), host("com.bilibili.app.in"))
    }

    @Test
    fun activationHookAnswersTrueInOwnPackage() =
        assertEquals(listOf("isModuleActivated: true", "5 hi", "1 lo", "4 spam"), host(BuildConfig.APPLICATION_ID))
}
