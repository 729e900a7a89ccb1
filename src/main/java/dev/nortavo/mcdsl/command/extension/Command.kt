/*
 * Adapts Brigadier suggestion providers to Kotlin lambdas that take the builder first, either run
 * directly or as suspend blocks inside a caller-supplied coroutine scope.
 */
package dev.nortavo.mcdsl.command.extension

import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.future

fun <S, T> RequiredArgumentBuilder<S, T>.suggests(block: (SuggestionsBuilder, CommandContext<S>) -> Unit) {
    suggests { context, builder ->
        block(builder, context)
        // The block has already run, so this already-completed future carries every suggestion it
        // added.
        builder.buildFuture()
    }
}

/**
 * Registers suspend-based suggestions and bridges them to Brigadier's future result type.
 */
fun <S, T> RequiredArgumentBuilder<S, T>.suggestsCoroutine(
    scope: CoroutineScope,
    block: suspend (SuggestionsBuilder, CommandContext<S>) -> Unit,
) {
    suggests { context, builder ->
        scope.future {
            block(builder, context)
            // Building inside the coroutine means the future completes only after the suspend
            // block returns.
            builder.build()
        }
    }
}
