/*
 * Provides the Compose pieces of the settings screen: clickable and toggleable list rows, a row
 * that opens a dropdown of choices, and confirm or dismiss dialogs that share one AlertDialog
 * layout.
 */
package cat.app.bicleaner.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cat.app.bicleaner.R

@Composable
fun BiCleanerPreference(title: String, summary: String, onClick: () -> Unit) =
    ListItem({ Text(title) }, Modifier.clickable(onClick = onClick), null, { Text(summary) })

@Composable
fun BiCleanerSwitchPreference(title: String, summary: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    ListItem({ Text(title) }, Modifier.toggleable(checked, onValueChange = onCheckedChange), null, { Text(summary) }, null, { Switch(checked, null) })

@Composable
fun BiCleanerSelectionPreference(title: String, selected: String, entries: Set<String>, onSelectionChange: (String) -> Unit) {
    // The menu's visibility is local to this composable. Picking an entry closes the menu and then
    // reports the choice; dismissing the menu reports nothing.
    var expanded by remember { mutableStateOf(false) }
    BiCleanerPreference(title, selected) { expanded = true }
    DropdownMenu(expanded, { expanded = false }) {
        entries.forEach { DropdownMenuItem({ Text(it) }, { expanded = false; onSelectionChange(it) }) }
    }
}

/**
 * A tap outside the dialog or a back press calls onDismiss, the same callback the dismiss button
 * uses.
 */
@Composable
private fun BiCleanerDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit, text: @Composable () -> Unit) = AlertDialog(
    onDismiss, { TextButton(onConfirm) { Text(stringResource(R.string.confirm)) } }, Modifier,
    { TextButton(onDismiss) { Text(stringResource(R.string.dismiss)) } }, null, { Text(title) }, text
)

/**
 * The caller owns text and receives every edit through onValueChange.
 */
@Composable
fun BiCleanerTextFieldDialog(title: String, text: String, onValueChange: (String) -> Unit, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    BiCleanerDialog(title, onConfirm, onDismiss) { OutlinedTextField(text, onValueChange) }

@Composable
fun BiCleanerAlertDialog(title: String, text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    BiCleanerDialog(title, onConfirm, onDismiss) { Text(text) }
