// Stand-in: Brigadier can't be had here.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S)
