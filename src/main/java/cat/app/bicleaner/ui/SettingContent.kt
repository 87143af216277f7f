/*
 * Renders the settings screen as a column of switch, selection and clickable preference rows bound
 * to the view model's preference state. Each row reads its value from one collected state object
 * and reports user changes through a view model callback instead of changing anything locally. The
 * screen recomposes whenever the view model publishes new state. Both dialogs are shown only while
 * flags in that state are true, so opening and closing them goes through the view model. The
 * add-rules dialog keeps its typed text locally until confirm hands it to the view model.
 */
package cat.app.bicleaner.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import cat.app.bicleaner.R

@Composable
fun SettingContent(viewModel: BiCleanerViewModel) {
    // collectAsState subscribes to the flow and recomposes on each new emission; the delegate
    // unwraps the current value.
    val state by viewModel.preferencesDetail.collectAsState()

    // Dialog value
    var ruleText by remember { mutableStateOf("") }

    // The summary mirrors the checked flag, so true shows the enable string and false the disable
    // string.
    BiCleanerSwitchPreference(
        title = stringResource(id = R.string.module_enable),
        summary = stringResource(id = if (state.moduleEnable) R.string.enable else R.string.disable),
        checked = state.moduleEnable,
        onCheckedChange = { viewModel.onModuleEnableSwitchChanged(it) }
    )

    BiCleanerSwitchPreference(
        title = stringResource(id = R.string.show_filter_replies),
        summary = stringResource(id = if (state.showFilter) R.string.enable else R.string.disable),
        checked = state.showFilter,
        onCheckedChange = { viewModel.onShowFilterSwitchChanged(it) }
    )

    // ------------------- filter level filter -------------------
    BiCleanerSwitchPreference(
        title = stringResource(id = R.string.filter_by_level),
        summary = stringResource(id = if (state.filterByLevel) R.string.enable else R.string.disable),
        checked = state.filterByLevel,
        onCheckedChange = { viewModel.onFilterByLevelSwitchChanged(it) }
    )

    // Converting the string array to a Set drops any duplicate level labels.
    BiCleanerSelectionPreference(
        title = stringResource(id = R.string.filter_required_level),
        selected = state.requiredLevel,
        entries = stringArrayResource(id = R.array.levels).toSet(),
        onSelectionChange = { viewModel.onRequiredLevelSelectedChanged(it) }
    )

    // ------------------- rules filter -------------------
    BiCleanerSwitchPreference(
        title = stringResource(id = R.string.filter_by_rules),
        summary = stringResource(id = if (state.filterByRules) R.string.enable else R.string.disable),
        checked = state.filterByRules,
        onCheckedChange = { viewModel.onFilterByRulesSwitchChanged(it) }
    )

    // The rule count is formatted into the row_format string, so a count of 3 fills that template
    // with 3.
    BiCleanerPreference(
        title = stringResource(id = R.string.add_reply_filter_rules),
        summary = stringResource(id = R.string.row_format, state.ruleCount),
        onClick = { viewModel.onAddRulesClicked() }
    )

    BiCleanerPreference(
        title = stringResource(id = R.string.clear_reply_filter_rules),
        summary = "",
        onClick = { viewModel.onClearRulesClicked() }
    )

    // ruleText is held outside the dialog, so its content persists across openings while this
    // composable stays in composition.
    if (state.isShowAddRulesDialog) {
        BiCleanerTextFieldDialog(
            title = stringResource(id = R.string.add_reply_filter_rules),
            text = ruleText,
            onValueChange = { ruleText = it },
            onConfirm = { viewModel.onAddRulesDialogConfirmClicked(ruleText) },
            onDismiss = { viewModel.onAddRulesDialogDismissClicked() }
        )
    }

    // The dialog stays visible until the state flag turns false; here only the view model
    // callbacks can change it.
    if (state.isShowClearRulesDialog) {
        BiCleanerAlertDialog(
            title = stringResource(id = R.string.clear_reply_filter_rules),
            text = stringResource(id = R.string.clear_all_reply_rule_ask),
            onConfirm = { viewModel.onClearRulesDialogConfirmClicked() },
            onDismiss = { viewModel.onClearRulesDialogDismissClicked() }
        )
    }
}
