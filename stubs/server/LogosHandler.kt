package stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The products' logos as the app addresses them (BrandLogo, the asset page's ProductLogo): GET
 * /assets/brands/{exchange}/{ticker}/icon.png on the CDN, a small PNG in a colour of the product's
 * symbol for a listed product, 404 for any other.
 */
class LogosHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/assets/brands/{exchange}/{ticker}/icon.png")?.let { (exchange, ticker) ->
            val product = state.products.values.find { it.exchange.equals(exchange, true) && it.symbol.equals(ticker, true) }
                ?: return status(404)
            val image = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
            image.graphics.apply { color = Color(product.symbol.hashCode() and 0xFFFFFF); fillRect(0, 0, 40, 40) }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
        return null
    }
}
