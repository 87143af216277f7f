/*
 * Holds the settings screen state. Preferences are read from one shared preferences file into a
 * PreferencesDetail flow; each change is written to the file and the flow is then reread from it.
 * The two dialog flags exist only in the flow. BilibiliHooker reads the same file name and keys
 * from inside the hooked app.
 */
package cat.app.bicleaner.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.*

data class PreferencesDetail(
    val moduleEnable: Boolean, val showFilter: Boolean, val filterByLevel: Boolean, val requiredLevel: String, val filterByRules: Boolean,
    val ruleCount: Int, val isShowAddRulesDialog: Boolean = false, val isShowClearRulesDialog: Boolean = false
)

class BiCleanerViewModel(application: Application) : AndroidViewModel(application) {
    // Android throws a SecurityException for MODE_WORLD_READABLE from API 24 on, so in that case
    // the file is opened in private mode instead.
    private val prefs = runCatching { application.getSharedPreferences(PREFS_NAME, Context.MODE_WORLD_READABLE) }
        .getOrElse { application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    val preferencesDetail = MutableStateFlow(read())

    private fun rules() = prefs.getStringSet(RULES, setOf())!!
    private fun read() = prefs.run {
        PreferencesDetail(
            getBoolean(MODULE_ENABLE, false), getBoolean(SHOW_FILTER, false), getBoolean(FILTER_BY_LEVEL, false),
            getString(REQUIRED_LEVEL, "0")!!, getBoolean(FILTER_BY_RULES, false), rules().size
        )
    }

    // Rebuilding the state from the file also resets both dialog flags to false, which is how
    // confirming or dismissing a dialog hides it.
    private fun close() = preferencesDetail.update { read() }
    // commit writes synchronously before the state is reread, so the file on disk already holds
    // the change when the state is rebuilt.
    private fun save(edit: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(edit).commit().also { close() }

    fun onModuleEnableSwitchChanged(value: Boolean) = save { putBoolean(MODULE_ENABLE, value) }
    fun onShowFilterSwitchChanged(value: Boolean) = save { putBoolean(SHOW_FILTER, value) }
    fun onFilterByLevelSwitchChanged(value: Boolean) = save { putBoolean(FILTER_BY_LEVEL, value) }
    fun onRequiredLevelSelectedChanged(value: String) = save { putString(REQUIRED_LEVEL, value) }
    fun onFilterByRulesSwitchChanged(value: Boolean) = save { putBoolean(FILTER_BY_RULES, value) }
    fun onAddRulesClicked() = preferencesDetail.update { it.copy(isShowAddRulesDialog = true) }
    // Each non-blank line becomes one rule and joins the existing set, so duplicates collapse; for
    // example, "spam\n \nad" adds the two rules spam and ad.
    fun onAddRulesDialogConfirmClicked(text: String) = save { putStringSet(RULES, rules() + text.lines().filter { it.isNotBlank() }) }
    fun onAddRulesDialogDismissClicked() = close()
    fun onClearRulesClicked() = preferencesDetail.update { it.copy(isShowClearRulesDialog = true) }
    fun onClearRulesDialogConfirmClicked() = save { remove(RULES) }
    fun onClearRulesDialogDismissClicked() = close()

    companion object {
        const val PREFS_NAME = "bicleaner"
        const val MODULE_ENABLE = "module_enable"
        const val SHOW_FILTER = "show_filter"
        const val FILTER_BY_LEVEL = "filter_by_level"
        const val REQUIRED_LEVEL = "required_level"
        const val FILTER_BY_RULES = "filter_by_rules"
        const val RULES = "rules"
    }
}
