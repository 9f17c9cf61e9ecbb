package datetime.model

internal data class DTPatternsModel(var patternMap: Map<String, DTPattern> = linkedMapOf()) {

    // An entry with a non-empty alias resolves to the aliased entry; unknown locales use "default".
    fun findPattern(locale: String): DTPattern? {
        val pattern = patternMap[locale]
        if (pattern != null) {
            return if (pattern.alias.isNotEmpty()) {
                // Only one alias step is followed, and a missing alias target returns null rather
                // than falling back to "default".
                patternMap[pattern.alias]
            } else {
                pattern
            }
        }
        return patternMap["default"]
    }
}
