package com.veldatra.sanguofengyunpu.entity

/**
 * One episode of the plot: its title and its paragraphs, one per line.
 */
data class Drama(val title: String, val content: String) {
    companion object {
        /**
         * Reads one entry of R.array.juqing: the first line is the title, the remaining lines are
         * the paragraphs.
         */
        fun fromStringArray(text: String): Drama {
            val lines = text.trim().lines()
            return Drama(lines.first().trim(), lines.drop(1).joinToString("\n") { it.trim() })
        }
    }
}
