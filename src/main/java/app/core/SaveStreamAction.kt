package app.core

import cq.h0_2
import gi.g_2
import java.io.File

internal class SaveStreamAction(
    private val response: h0_2,
    private val file: File,
) {
    fun save() {
        // use closes the stream even when writing the file throws.
        response.c().J0().use { inputStream -> file.writeBytes(g_2.s(inputStream)) }
    }
}
