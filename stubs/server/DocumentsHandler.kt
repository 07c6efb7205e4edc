package stubs

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** The legal documents that /configuration lists, each served as a one-page PDF of its title. */
class DocumentsHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? = call.route("GET", "/legal/{file}")?.let { (file) ->
        state.legalDocuments[file]?.let { title ->
            MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().writeUtf8(pdf(title)))
        } ?: status(404)
    }

    companion object {
        const val LEGAL = "https://invest.example/legal/"

        /** A minimal PDF whose one page shows [text]. */
        fun pdf(text: String): String {
            val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            )
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString()
        }
    }
}
