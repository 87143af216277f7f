package cat.app.bicleaner.hook

import cat.app.bicleaner.BuildConfig
import cat.app.bicleaner.ui.BiCleanerViewModel
import de.robv.android.xposed.XposedBridge
import example.main
import java.io.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainHookTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = BiCleanerViewModel(app)

    // What the example host prints, for a newly started app of the package, with the settings that viewModel saved.
    private fun host(packageName: String): List<String> {
        System.setProperty("xposed.prefs.dir", File(app.dataDir, "shared_prefs").path)
        System.setIn("5 hello\n1 low\n4 buy spam\n".byteInputStream())
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed))
        XposedBridge.hooks.clear()
        main(arrayOf(packageName))
        System.setOut(out)
        return printed.toString().lines().drop(1).dropLast(1)
    }

    @Test
    fun filtersRepliesBySavedSettings() {
        viewModel.onFilterByLevelSwitchChanged(true)
        viewModel.onRequiredLevelSelectedChanged("3")
        viewModel.onFilterByRulesSwitchChanged(true)
        viewModel.onAddRulesDialogConfirmClicked("spam\nnothing")
        assertEquals(listOf("isModuleActivated: false", "5 hello", "1 low", "4 buy spam"), host("tv.danmaku.bili"))
        viewModel.onModuleEnableSwitchChanged(true)
        assertEquals(listOf("isModuleActivated: false", "5 hello"), host("tv.danmaku.bili"))
        viewModel.onShowFilterSwitchChanged(true)
        assertEquals(listOf("isModuleActivated: false", "Filtered: low", "Filtered: buy spam", "5 hello"), host("com.bilibili.app.in"))
    }

    @Test
    fun activationHookAnswersTrueInOwnPackage() {
        assertEquals(listOf("isModuleActivated: true", "5 hello", "1 low", "4 buy spam"), host(BuildConfig.APPLICATION_ID))
    }
}
