// Stand-in: Brigadier can't be had here.
package com.mojang.brigadier.suggestion

import com.mojang.brigadier.context.CommandContext
import java.util.concurrent.CompletableFuture

fun interface SuggestionProvider<S> {
    fun getSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions>
}

class Suggestions(val list: List<String>)

class SuggestionsBuilder(val remaining: String) {
    private val result = mutableListOf<String>()

    fun suggest(text: String) { result += text }

    /**
     * Unlike Brigadier, this keeps duplicates and insertion order and does not sort.
     */
    fun build() = Suggestions(result.toList())

    fun buildFuture() = CompletableFuture.completedFuture(build())
}
