/*
 * Shows the app's only screen, a scrolling column that first says whether the hook framework has
 * activated the module and then lists the settings driven by BiCleanerViewModel.
 */
package cat.app.bicleaner

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import cat.app.bicleaner.ui.*
import cat.app.bicleaner.util.ModuleUtils

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // ModuleUtils gives false here unless the hook in ModuleUtilsHooker has turned
                    // its result into true.
                    ListItem({ Text(stringResource(if (ModuleUtils.isModuleActivated()) R.string.module_activated else R.string.module_not_activated)) })
                    SettingContent(viewModel { BiCleanerViewModel(application) })
                }
            }
        }
    }
}
