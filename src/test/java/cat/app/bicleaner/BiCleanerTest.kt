package cat.app.bicleaner

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cat.app.bicleaner.ui.*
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
    private fun type(text: String) = rule.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(text) }

    @Test
    fun settingsAreSavedAndShownAgain() {
        println(rule.onRoot().printToString())  // the start: the texts on the screen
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
}
