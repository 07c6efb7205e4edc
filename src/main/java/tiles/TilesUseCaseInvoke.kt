package tiles

import com.bralatro.mobile.android.invest.data.api.model.TileConfigDTO

// Unwraps the result, falling back to an empty list on failure
private fun tilesOrEmpty(tiles: Result<List<TileConfigDTO>>): List<TileConfigDTO> =
    tiles.getOrNull() ?: emptyList()
