// Stand-in for the runtime's request builder: method, path segments, query, headers and body.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class HttpRequestBuilder {
    public var method: HttpMethod = HttpMethod.GET
    public val url: UrlBuilder = UrlBuilder()
    public val headers: Headers = Headers()
    public var body: HttpBody = HttpBody.Empty
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit): UrlBuilder = url.apply(block)

public class UrlBuilder {
    public val path: PathBuilder = PathBuilder()
    public val parameters: ParametersBuilder = ParametersBuilder()
}

public class PathBuilder {
    public val encoded: MutableList<String> = mutableListOf()
    public fun encodedSegments(block: MutableList<String>.() -> Unit): Unit = encoded.block()
}

public class ParametersBuilder {
    public val encoded: MutableList<String> = mutableListOf()

    public inner class DecodedParameters(private val encoding: PercentEncoding) {
        public fun add(name: String, value: String) {
            encoded.add(encoding.encode(name) + "=" + encoding.encode(value))
        }
    }

    public fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit): Unit = DecodedParameters(encoding).block()
}
