/*
 * One colour role: a base colour and a container colour, each paired with an on-colour for content
 * drawn over it.
 */
package cat.app.bicleaner.theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color,
)
