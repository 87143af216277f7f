package cat.app.bicleaner

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cat.app.bicleaner.hook.MainHook
import cat.app.bicleaner.ui.*
import cat.app.bicleaner.util.ModuleUtils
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
    fun settingsAreSavedAndShownAgain() {
        println(rule.onRoot().printToString())  // the start
        rule.onNodeWithText("Module not activated").assertExists()
        click("Filter by level", "Required level", "3", "Add reply filter rules")
        rule.onNode(hasSetTextAction()).performTextInput("spam\n \nad")
        click("Confirm", "Clear reply filter rules", "Dismiss")
        rule.onNodeWithText("2 rules").assertExists()
        click("Clear reply filter rules", "Confirm")
        assertEquals(PreferencesDetail(false, false, true, "3", false, 0), BiCleanerViewModel(rule.activity.application).preferencesDetail.value)
    }

    @Test
    fun activationHookAnswersTrue() {
        MainHook().handleLoadPackage(XC_LoadPackage.LoadPackageParam(BuildConfig.APPLICATION_ID, javaClass.classLoader!!))
        assertEquals(true, XposedHelpers.callMethod(ModuleUtils, "isModuleActivated"))
    }
}
