package com.dorrevo.app.feature.playlist

// Default content type for the indexed sentence list: reads the item and reports no type.
class ItemsIndexedGetter(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Every item reports a null content type; the lookup still throws for an index outside the
        // list.
        this@ItemsIndexedGetter.items[index]
        return null
    }
}
