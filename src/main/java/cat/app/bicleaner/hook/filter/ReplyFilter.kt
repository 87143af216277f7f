/*
 * Shrinks a reply list by dropping each reply for which the keep predicate is false, and logs the
 * dropped message when showFilter is set; the two subclasses supply the predicates.
 */
package cat.app.bicleaner.hook.filter

import cat.app.bicleaner.hook.util.call
import de.robv.android.xposed.XposedBridge

open class ReplyFilter(private val showFilter: Boolean, private val keep: (Any?) -> Boolean) : ResultFilter {
    override fun applyFilter(result: Any?) = (result as List<*>).filter { reply ->
        keep(reply).also { if (!it && showFilter) XposedBridge.log("Filtered: ${reply.call("getContent").call("getMessage")}") }
    }
}

/**
 * Keeps replies whose member level is at least level: with level 3, levels 5 and 4 stay and level
 * 1 is dropped.
 */
class LevelFilter(level: Long, showFilter: Boolean) : ReplyFilter(showFilter, { it.call("getMember").call("getLevel") as Long >= level })

/**
 * Keeps a reply only if no rule is a case-sensitive substring of its message, so rules {"spam",
 * "ad"} drop "an ad" and also "bad", while an empty set keeps every reply.
 */
class RulesFilter(rules: Set<String>, showFilter: Boolean) :
    ReplyFilter(showFilter, { reply -> rules.none { reply.call("getContent").call("getMessage").toString().contains(it) } })
