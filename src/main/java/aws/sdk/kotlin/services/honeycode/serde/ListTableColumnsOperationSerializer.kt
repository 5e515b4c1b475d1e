/*
 * Builds the GET request that lists a table's columns, placing both IDs in the path and an
 * optional nextToken in the query.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTableColumnsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ListTableColumnsOperationSerializer : HttpSerializer.NonStreaming<ListTableColumnsRequest> {
    override fun serialize(context: ExecutionContext, input: ListTableColumnsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Both checks run before any segment is added and throw IllegalArgumentException with
            // the given message when an ID is null.
            requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
            requireNotNull(input.tableId) { "tableId is bound to the URI and must not be null" }
            // Segment order fixes the URL shape; workbookId w1 and tableId t1 give
            // workbooks/w1/tables/t1/columns.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("workbooks"))
                add(PercentEncoding.SmithyLabel.encode("${input.workbookId}"))
                add(PercentEncoding.Path.encode("tables"))
                add(PercentEncoding.SmithyLabel.encode("${input.tableId}"))
                add(PercentEncoding.Path.encode("columns"))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // nextToken is added only when set, so a first-page request carries no query
                // parameter.
                if (input.nextToken != null) add("nextToken", input.nextToken)
            }
        }
        return builder
    }
}
