/*
 * Object that exposes the AssetDTO-to-Product conversion as AssetMapper.toAsset.
 */
package app.asset

import com.bralatro.mobile.android.invest.data.api.model.AssetDTO
import invest.product.Product

object AssetMapper {
    fun toAsset(dto: AssetDTO): Product = dto.toAsset()
}
