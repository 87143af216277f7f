/*
 * Holds one extra colour role as a ColorFamily, under the generic name customColor1.
 */
package cat.app.bicleaner.theme

data class ExtendedColorScheme(
    val customColor1: ColorFamily
)
