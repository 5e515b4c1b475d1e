/*
 * Turns a QueryTableRowsRequest into a POST request to
 * workbooks/{workbookId}/tables/{tableId}/rows/query with a JSON body. serialize checks the two
 * URI-bound ids, builds the path, then calls serializeQueryTableRowsOperationBody and marks the
 * body as application/json unless a Content-Type is already set. The ids go only into the path,
 * while the body carries filterFormula, maxResults and nextToken.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.QueryTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class QueryTableRowsOperationSerializer : HttpSerializer.NonStreaming<QueryTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: QueryTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Both ids must be present before anything else is built; a null id throws
        // IllegalArgumentException with the given message.
        val workbookId = requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
        val tableId = requireNotNull(input.tableId) { "tableId is bound to the URI and must not be null" }
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("workbooks"))
                // Only the two ids use SmithyLabel encoding; the fixed words use Path encoding.
                add(PercentEncoding.SmithyLabel.encode(workbookId))
                add(PercentEncoding.Path.encode("tables"))
                add(PercentEncoding.SmithyLabel.encode(tableId))
                add(PercentEncoding.Path.encode("rows"))
                add(PercentEncoding.Path.encode("query"))
            }
        }
        // The body is serialized to bytes at this point, so the request holds a finished byte
        // array rather than a reference to input.
        builder.body = HttpBody.fromBytes(serializeQueryTableRowsOperationBody(context, input))
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * Builds the JSON request body from filterFormula, maxResults and nextToken, in that field order.
 */
internal fun serializeQueryTableRowsOperationBody(context: ExecutionContext, input: QueryTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    val FILTERFORMULA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("filterFormula"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTERFORMULA_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Each property is written only when non-null, so an unset value is left out of the body
    // rather than sent as JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // filterFormula is a nested object, so its fields are written by
        // serializeFilterDocument.
        input.filterFormula?.let {field(FILTERFORMULA_DESCRIPTOR, it, ::serializeFilterDocument)}
        // maxResults is written as a JSON number with no range check here, so 0 or a negative
        // value is sent as given.
        input.maxResults?.let{field(MAXRESULTS_DESCRIPTOR, it)}
        input.nextToken?.let{field(NEXTTOKEN_DESCRIPTOR, it)}
    }
    return serializer.toByteArray()
}
