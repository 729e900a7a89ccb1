// Stand-in: Brigadier can't be had here.
package com.mojang.brigadier.tree

class LiteralCommandNode<S>(val literal: String, val children: List<LiteralCommandNode<S>>)
