package gg.fenredex.mod.client.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gg.fenredex.mod.client.cosmetics.BaseCosmetic
import gg.fenredex.mod.client.cosmetics.BaseCosmeticDeserializer
import gg.fenredex.mod.client.cosmetics.ModelAttachment
import gg.fenredex.mod.client.cosmetics.ModelAttachmentTypeAdapter

val gson: Gson = GsonBuilder()
    .registerTypeAdapter(BaseCosmetic::class.java, BaseCosmeticDeserializer)
    .registerTypeAdapter(ModelAttachment::class.java, ModelAttachmentTypeAdapter)
    .create()
