package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.utils.TesterEnvironment

internal val CosmeticModelSpriteGetAtlasClosure: () -> Unit =
    { TesterEnvironment.print("CosmeticModelSprite#getAtlasId() was called, answering the block atlas") }
