// Stand-in: Brigadier can't be had here.
package com.mojang.brigadier.builder

import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.tree.LiteralCommandNode

class LiteralArgumentBuilder<S>(val literal: String) {
    val arguments = mutableListOf<LiteralCommandNode<S>>()

    fun then(node: LiteralCommandNode<S>) { arguments += node }

    fun build() = LiteralCommandNode(literal, arguments.toList())

    companion object {
        fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name)
    }
}

class RequiredArgumentBuilder<S, T> {
    /**
     * Reading this before it is set throws, unlike Brigadier, which returns null.
     */
    lateinit var suggestionsProvider: SuggestionProvider<S>

    fun suggests(provider: SuggestionProvider<S>) { suggestionsProvider = provider }
}
