// Stand-in for the wallpaper API, a server that can't be reached from here: an HTTP server on
// 127.0.0.1 over a folder whose subfolders are categories of image files. It answers
// ?fungsi=latest (every image, newest first; &category=NAME: that subfolder's alone) and
// ?fungsi=category (one entry a subfolder), and serves the images. The app finds it through the
// system property wallpaper.api = origin.
package wallpaperapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder

class WallpaperApiServer(private val folder: File) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val origin get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val body = when {
            path.isNotEmpty() -> File(folder, path).takeIf { it.isFile }?.readBytes()
            query["fungsi"] == "latest" -> json(latest(query["category"]))
            query["fungsi"] == "category" -> json(categories())
            else -> null
        }
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    private fun folders(name: String?) =
        folder.listFiles { file -> file.isDirectory && (name == null || file.name == name) }.orEmpty().sortedBy { it.name }

    private fun images(category: File) = category.listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }

    private fun urlOf(image: File) = "$origin/${encode(image.parentFile.name)}/${encode(image.name)}"

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    private fun latest(category: String?) = JsonArray().apply {
        folders(category).flatMap { images(it) }.sortedByDescending { it.lastModified() }.forEach { image ->
            add(JsonObject().apply {
                addProperty("url_file", urlOf(image))
                addProperty("category_name", image.parentFile.name)
            })
        }
    }

    private fun categories() = JsonArray().apply {
        folders(null).filter { images(it).isNotEmpty() }.forEach { category ->
            add(JsonObject().apply {
                addProperty("category_name", category.name)
                addProperty("category_image", urlOf(images(category).first()))
                addProperty("category_url", "$origin/?fungsi=latest&category=${encode(category.name)}")
            })
        }
    }

    private fun json(data: JsonArray) = JsonObject().apply { add("data", data) }.toString().toByteArray()
}
