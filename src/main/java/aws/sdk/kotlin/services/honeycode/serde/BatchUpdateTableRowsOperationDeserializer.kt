/*
 * Turns the HTTP reply of the batch row update call into a BatchUpdateTableRowsResponse, or into a
 * thrown exception when the status is not a success. The deserializer class checks the status and
 * hands failures to throwBatchUpdateTableRowsError, which never returns. It maps the parsed error
 * code to a modeled exception, or a generic one, and attaches response metadata. On success,
 * deserializeBatchUpdateTableRowsOperationBody reads the JSON body into the builder, collecting
 * failed items into a list that drops JSON nulls, and the class then finishes and builds the
 * builder.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsResponse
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

internal class BatchUpdateTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<BatchUpdateTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchUpdateTableRowsResponse {
        val response = call.response
        // A non-success status ends here with a thrown exception, because the error helper returns
        // Nothing; the payload is passed on so the error body can be read.
        if (!response.status.isSuccess()) throwBatchUpdateTableRowsError(context, call, payload)
        val builder = BatchUpdateTableRowsResponse.Builder()
        // With a null payload, no fields are read and the builder is still finished and built.
        if (payload != null) {
            deserializeBatchUpdateTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwBatchUpdateTableRowsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedCall carries the payload bytes so the modeled exception deserializer below reads the
    // same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A reply that can't be parsed as an error becomes a generic HoneycodeException with the
        // parse failure as its cause; apply attaches response metadata with no error details
        // before it is thrown.
        throw HoneycodeException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(this, wrappedResponse, null)
        }
    }
    // Map the error code to its modeled exception, falling back to the generic service exception
    val ex = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RequestTimeoutException" -> RequestTimeoutExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> HoneycodeException(errorDetails.message)
    }
    // Metadata from the response and the parsed error details is attached to whichever exception
    // the when chose, modeled or generic, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeBatchUpdateTableRowsOperationBody(builder: BatchUpdateTableRowsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILEDBATCHITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failedBatchItems"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILEDBATCHITEMS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; unknown
        // keys are skipped with skipValue, and a repeated key overwrites the earlier value.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FAILEDBATCHITEMS_DESCRIPTOR.index -> {
                    // The list is created before deserializeList runs and assigned after it
                    // returns, so a reply of [item, null, item] gives two items, and an empty JSON
                    // array still sets failedBatchItems to an empty list rather than leaving it
                    // unset.
                    val col0 = mutableListOf<FailedBatchItem>()
                    deserializer.deserializeList(FAILEDBATCHITEMS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null is consumed with deserializeNull so the reader moves
                            // past it, then it becomes null and is not added.
                            val el0 = if (nextHasValue()) deserializeFailedBatchItemDocument(deserializer) else { deserializeNull(); null }
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                    builder.failedBatchItems = col0
                }
                // workbookCursor is read from a JSON number into a Long.
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
