@file:JvmName("BatchDeleteTableRowsOperationSerializerKt")

package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchDeleteTableRowsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeBatchDeleteTableRowsOperationBody(context: ExecutionContext, input: BatchDeleteTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val ROWIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(ROWIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null token leaves the key out of the JSON; an empty string would still be written.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        // A null list omits "rowIds", while an empty list writes []. The two reach the service as
        // different requests.
        if (input.rowIds != null) { listField(ROWIDS_DESCRIPTOR) {
            for (el0 in input.rowIds) {
                serializeString(el0)
            }
        } }
    }

    return serializer.toByteArray()
}
