/*
 * Turns the HTTP reply of the batch row delete call into a BatchDeleteTableRowsResponse, or into a
 * thrown exception when the status is not a success. The deserializer class checks the status
 * first. On failure, control passes to throwBatchDeleteTableRowsError, which never returns. On
 * success, the raw JSON bytes go to deserializeBatchDeleteTableRowsOperationBody, which fills a
 * builder that the class then finishes. The error path reads the error code from the headers and
 * body, picks a matching exception deserializer and attaches response metadata before throwing.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchDeleteTableRowsResponse
import aws.sdk.kotlin.services.honeycode.model.FailedBatchItem
import aws.sdk.kotlin.services.honeycode.model.HoneycodeException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class BatchDeleteTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<BatchDeleteTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchDeleteTableRowsResponse {
        val response = call.response
        // The error helper returns Nothing, so a non-success status never reaches the builder
        // below; the same payload bytes are passed on so the error body can be parsed.
        if (!response.status.isSuccess()) throwBatchDeleteTableRowsError(context, call, payload)
        val builder = BatchDeleteTableRowsResponse.Builder()
        // A null payload leaves both fields unset rather than failing, and the builder is still
        // finished and built.
        if (payload != null) {
            deserializeBatchDeleteTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwBatchDeleteTableRowsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload bytes and the call is copied with
    // it, so the exception deserializers below get a call whose body holds these same bytes.
    val payloadResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = payloadResponse)
    // If the error cannot be parsed from the headers and body, a generic HoneycodeException is
    // thrown with the parse failure as its cause, and no error details are attached to it.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        val ex = HoneycodeException("Failed to parse response as 'restJson1' error", err)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }

    // Each known error code gets its own exception type; any other code falls back to a
    // HoneycodeException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RequestTimeoutException" -> RequestTimeoutExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> HoneycodeException(errorDetails.message)
    }
    setAseErrorMetadata(ex, payloadResponse, errorDetails)
    throw ex
}

internal fun deserializeBatchDeleteTableRowsOperationBody(builder: BatchDeleteTableRowsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built on every call, and their JSON names must match the keys in the
    // reply body; their indexes are what findNextFieldIndex is compared against below.
    val FAILEDBATCHITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failedBatchItems"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILEDBATCHITEMS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; keys not in
        // OBJ_DESCRIPTOR are skipped, and a key that appears twice is assigned twice, so its last
        // value wins.
        loop@while(true) {
            when (findNextFieldIndex()) {
                FAILEDBATCHITEMS_DESCRIPTOR.index -> builder.failedBatchItems =
                    deserializer.deserializeList(FAILEDBATCHITEMS_DESCRIPTOR) {
                        val col0 = mutableListOf<FailedBatchItem>()
                        while (hasNextElement()) {
                            // null elements are consumed and left out of the list
                            val el0 = if (nextHasValue()) { deserializeFailedBatchItemDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // workbookCursor is read from a JSON number into a Long.
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
