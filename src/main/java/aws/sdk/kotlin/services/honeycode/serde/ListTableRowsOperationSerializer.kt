/*
 * Turns a ListTableRowsRequest into a POST request. serialize checks the two URI-bound ids, builds
 * the path, then asks serializeListTableRowsOperationBody for the JSON body and sets the content
 * type. The body carries only maxResults, nextToken and rowIds; workbookId and tableId travel only
 * in the path.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ListTableRowsOperationSerializer : HttpSerializer.NonStreaming<ListTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: ListTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // requireNotNull throws IllegalArgumentException with this message before any path or body
        // is built, so a missing id never yields a partial request.
        val workbookId = requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
        val tableId = requireNotNull(input.tableId) { "tableId is bound to the URI and must not be null" }
        // The path becomes workbooks/{workbookId}/tables/{tableId}/rows/list; each id goes in as a
        // single SmithyLabel-encoded segment, while the literal words use Path encoding.
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("workbooks"))
                add(PercentEncoding.SmithyLabel.encode(workbookId))
                add(PercentEncoding.Path.encode("tables"))
                add(PercentEncoding.SmithyLabel.encode(tableId))
                add(PercentEncoding.Path.encode("rows"))
                add(PercentEncoding.Path.encode("list"))
            }
        }
        builder.body = HttpBody.fromBytes(serializeListTableRowsOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder and adds application/json only
        // when none is present.
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeListTableRowsOperationBody(context: ExecutionContext, input: ListTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val ROWIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(ROWIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out of the JSON rather than written as null, so a request with
        // all three unset produces an object with no keys.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // rowIds is written as a JSON array in list order; an empty list still produces an empty
        // array, while a null list omits the key.
        input.rowIds?.let { rowIds ->
            listField(ROWIDS_DESCRIPTOR) {
                for (el0 in rowIds) serializeString(el0)
            }
        }
    }
    return serializer.toByteArray()
}
