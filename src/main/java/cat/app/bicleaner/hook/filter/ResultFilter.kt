/*
 * Contract for mapping a nullable value to another, possibly null, value.
 */
package cat.app.bicleaner.hook.filter

interface ResultFilter {
    fun applyFilter(result: Any?): Any?
}
