/*
 * Builds the GET request that lists a workbook's tables. The workbook id becomes the middle path
 * segment between the fixed "workbooks" and "tables" segments, and optional paging values become
 * query parameters.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTablesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListTablesOperationSerializer : HttpSerializer.NonStreaming<ListTablesRequest> {
    override fun serialize(context: ExecutionContext, input: ListTablesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // A null workbookId throws IllegalArgumentException here, before any path segment is
            // added.
            requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("workbooks"))
                add(PercentEncoding.SmithyLabel.encode("${input.workbookId}"))
                add(PercentEncoding.Path.encode("tables"))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // Each parameter is added only when it is set, so a request with neither value
                // gets no query string.
                input.maxResults?.let { value -> add("maxResults", value.toString()) }
                input.nextToken?.let { value -> add("nextToken", value) }
            }
        }
        return builder
    }
}
