package cat.app.bicleaner

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import cat.app.bicleaner.ui.*
import java.io.FileOutputStream
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun type(text: String) = rule.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(text) }

    /** The start: writes the screen to target/screen.png and prints its texts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showScreen() {
        rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream("target/screen.png"))
        println(rule.onRoot().printToString())
    }

    @Test
    fun settingsAreSavedAndShownAgain() {
        assertEquals((0..6).map { "$it" }, rule.activity.resources.getStringArray(R.array.levels).toList())
        rule.onNodeWithText("Module not activated").assertExists()
        click("Filter by level")
        click("Required level")
        click("3")
        click("Add reply filter rules")
        type("spam\n \nad")
        click("Confirm")
        click("2 rules")
        type("")
        click("Confirm")
        click("Clear reply filter rules")
        click("Dismiss")
        val prefs = rule.activity.getSharedPreferences(BiCleanerViewModel.PREFS_NAME, 0)
        assertEquals(setOf("spam", "ad"), prefs.getStringSet(BiCleanerViewModel.RULES, null))
        click("Clear reply filter rules")
        click("Confirm")
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("0 rules").assertExists()
        val saved = BiCleanerViewModel(rule.activity.application).preferencesDetail.value
        assertEquals(PreferencesDetail(false, false, true, "3", false, 0), saved)
    }
}
