package dev.nortavo.mcdsl.command

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.tree.LiteralCommandNode

/**
 * Creates a new literal command through the type-safe DSL.
 */
fun <S> literalCommand(name: String, builder: DslCommandBuilder<S>.() -> Unit = {}): LiteralCommandNode<S> =
    DslCommandBuilder<S>(LiteralArgumentBuilder.literal<S>(name)).apply(builder).build()

/**
 * Creates a mutable builder for a literal command.
 */
fun <S> literalCommandBuilder(
    name: String,
    builder: DslCommandBuilder<S>.() -> Unit = {}
): DslCommandBuilder<S> {
    return DslCommandBuilder<S>(LiteralArgumentBuilder.literal<S>(name)).apply(builder)
}

/**
 * Creates a builder marked as a branch source, backed by a placeholder literal.
 */
fun <S> branchCommandBuilder(builder: DslCommandBuilder<S>.() -> Unit = {}): DslCommandBuilder<S> {
    return DslCommandBuilder<S>(LiteralArgumentBuilder.literal<S>("__branch__")).apply {
        // Set before the caller's block runs, so that block already sees the flag.
        isBranchSource = true
        builder()
    }
}

/**
 * Sets [value] for the duration of [block], then restores the previous value (or removes it if there was none).
 */
private inline fun <T> ThreadLocal<T>.use(
    value: T,
    block: (T) -> Unit,
) {
    val previous = get()

    try {
        set(value)

        block(value)
    } finally {
        // Runs even if block throws; a null previous means nothing was set, so the entry is
        // removed rather than set to null.
        if (previous == null) {
            remove()
        } else {
            set(previous)
        }
    }
}
