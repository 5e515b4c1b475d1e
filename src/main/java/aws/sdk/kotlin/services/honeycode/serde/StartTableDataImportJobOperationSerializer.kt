/*
 * Builds the HTTP request that starts a table data import job. The serializer class sets a POST
 * method and a path made from the workbook and destination table ids. It then gets the JSON body
 * bytes from the body function and marks them as JSON. The body function writes only the request
 * fields that are not null, each under the JSON name its descriptor gives.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.StartTableDataImportJobRequest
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

public class StartTableDataImportJobOperationSerializer: HttpSerializer.NonStreaming<StartTableDataImportJobRequest> {
    override fun serialize(context: ExecutionContext, input: StartTableDataImportJobRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // Each id is encoded as a single label, so a slash inside it cannot add a segment. For
            // example, ids w1 and t2 give /workbooks/w1/tables/t2/import.
            val segments = listOf("workbooks", PercentEncoding.SmithyLabel.encode(input.workbookId.toString()), "tables", PercentEncoding.SmithyLabel.encode(input.destinationTableId.toString()), "import")
            path.encodedSegments { addAll(segments) }
        }

        // The body function is called whatever the input holds, so the request always gets a body
        // built from the input.
        val payload = serializeStartTableDataImportJobOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that is already set unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeStartTableDataImportJobOperationBody(context: ExecutionContext, input: StartTableDataImportJobRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON member names come only from these descriptors, so renaming a Kotlin property leaves
    // the wire name unchanged.
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val DATAFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dataFormat"))
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dataSource"))
    val IMPORTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("importOptions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(DATAFORMAT_DESCRIPTOR)
        field(DATASOURCE_DESCRIPTOR)
        field(IMPORTOPTIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is left out of the JSON object entirely rather than written as null.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        // The enum is written by its string value, not by its Kotlin name.
        input.dataFormat?.let { field(DATAFORMAT_DESCRIPTOR, it.value) }
        // Nested structs are written by their own document serializers, which are passed in as the
        // value writers.
        input.dataSource?.let { field(DATASOURCE_DESCRIPTOR, it, ::serializeImportDataSourceDocument) }
        input.importOptions?.let { field(IMPORTOPTIONS_DESCRIPTOR, it, ::serializeImportOptionsDocument) }
    }
    // The bytes hold the finished JSON object once the struct block has closed.
    return serializer.toByteArray()
}
