// Stand-in for the runtime's HTTP types, with the JDK's java.net.http.HttpClient as the engine.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.io.Closeable
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.util.TreeMap
import java.util.concurrent.Executors

/**
 * Only GET and POST exist in this stub; the runtime's HttpMethod also has others, such as PUT and
 * DELETE.
 */
public enum class HttpMethod { GET, POST }

public data class HttpStatusCode(val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public sealed class HttpBody {
    public object Empty : HttpBody()
    public class Bytes(public val bytes: ByteArray) : HttpBody()

    public companion object {
        public fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

public class Headers {
    internal val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
    public operator fun get(name: String): String? = values[name]
    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

public data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

public data class HttpCall(val response: HttpResponse)

/** Sends each operation's request to [endpointUrl] and hands the answer to the operation's deserializer. */
public class SdkHttpClient(private val endpointUrl: String) : Closeable {
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val client = HttpClient.newBuilder().executor(executor).build()

    public fun <I, O> roundTrip(input: I, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O {
        val context = ExecutionContext()
        val builder = serializer.serialize(context, input)
        val url = builder.url
        val query = if (url.parameters.encoded.isEmpty()) "" else url.parameters.encoded.joinToString("&", "?")
        val body = builder.body
        val request = HttpRequest.newBuilder(URI(endpointUrl.trimEnd('/') + url.path.encoded.joinToString("/", "/") + query))
            .method(builder.method.name, if (body is HttpBody.Bytes) HttpRequest.BodyPublishers.ofByteArray(body.bytes) else HttpRequest.BodyPublishers.noBody())
        builder.headers.values.forEach { (name, value) -> request.header(name, value) }
        val answer = client.send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray())
        val headers = Headers()
        // Only the first value of each response header is kept, whereas the runtime's Headers can
        // hold several values for one name.
        answer.headers().map().forEach { (name, values) -> headers.values[name] = values.first() }
        val payload = answer.body().takeIf { it.isNotEmpty() }
        val response = HttpResponse(HttpStatusCode(answer.statusCode()), headers, HttpBody.fromBytes(payload))
        return deserializer.deserialize(context, HttpCall(response), payload)
    }

    override fun close(): Unit = executor.shutdown()
}
