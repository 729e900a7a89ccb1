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
 * Wraps a Brigadier literal [builder], which a DSL block can also call directly.
 */
class DslCommandBuilder<S>(val builder: LiteralArgumentBuilder<S>) {
    var isBranchSource = false

    /** Adds [child] as a subcommand, or its children when it is a branch source. */
    fun then(child: DslCommandBuilder<S>) {
        val nodes = if (child.isBranchSource) child.builder.arguments else listOf(child.build())
        nodes.forEach { builder.then(it) }
    }

    /** Builds the node of this command. */
    fun build(): LiteralCommandNode<S> = builder.build()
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
