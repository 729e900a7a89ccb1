/*
 * Tests the command DSL extensions against the stubbed Brigadier types: building literal nodes
 * from builders, splicing a branch builder into a parent, and registering plain and coroutine
 * suggestion providers. The suggestion tests share two helpers.
 */
package dev.nortavo.mcdsl.command

import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import dev.nortavo.mcdsl.command.extension.*
import kotlinx.coroutines.*
import org.junit.Assert.assertEquals
import org.junit.Test

class McdslTest {
    private fun suggestMatching(builder: SuggestionsBuilder, context: CommandContext<List<String>>) =
        context.source.filter { it.startsWith(builder.remaining) }.forEach(builder::suggest)

    /**
     * Runs the registered provider with source ["ab", "b", "ac"] and remaining "a", so only "ab"
     * and "ac" pass the prefix filter, in source order; get() blocks until the future completes.
     */
    private fun suggested(register: RequiredArgumentBuilder<List<String>, Unit>.() -> Unit) =
        RequiredArgumentBuilder<List<String>, Unit>().apply(register).suggestionsProvider
            .getSuggestions(CommandContext(listOf("ab", "b", "ac")), SuggestionsBuilder("a")).get().list

    @Test
    fun literalCommandTakesABuilderChangedAfterItWasMade() {
        val sub = literalCommandBuilder<Unit>("sub")
        sub.then(literalCommandBuilder("leaf"))
        // The leaf is added after sub was made, so the assertion passes only if then(sub) reads
        // the builder's children when the root is built.
        val node = literalCommand<Unit>("root") { then(sub) }.children.single()
        assertEquals("sub leaf", "${node.literal} ${node.children.single().literal}")
    }

    @Test
    fun branchChildrenReplaceThePlaceholderAndSawTheFlag() {
        // The child literal depends on isBranchSource, so the expected "a" shows the block ran
        // with it true.
        val branch = branchCommandBuilder<Unit> { then(literalCommandBuilder(if (isBranchSource) "a" else "z")) }
        val root = literalCommand<Unit>("root") { then(literalCommandBuilder("b")); then(branch) }
        assertEquals(listOf("b", "a"), root.children.map { it.literal })
    }

    @Test
    fun suggestsAddsTheBlocksSuggestions() =
        assertEquals(listOf("ab", "ac"), suggested { suggests(::suggestMatching) })

    @Test
    fun suggestsCoroutineBridgesTheSuspendBlock() {
        val scope = CoroutineScope(Dispatchers.Default)
        assertEquals(listOf("ab", "ac"), suggested { suggestsCoroutine(scope, ::suggestMatching) })
    }
}
