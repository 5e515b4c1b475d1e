/*
 * Turns the HTTP response of the list-table-columns call into a ListTableColumnsResponse, or
 * throws a HoneycodeException. deserialize checks the status first; on failure it hands off to
 * throwListTableColumnsError, which never returns, so the body parser only ever sees successful
 * responses. The error path reads the error code, picks a matching per-error deserializer or falls
 * back to a generic exception, and attaches error metadata before throwing. The body parser walks
 * the JSON object key by key and fills the builder.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.HoneycodeException
import aws.sdk.kotlin.services.honeycode.model.ListTableColumnsResponse
import aws.sdk.kotlin.services.honeycode.model.TableColumn
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

internal class ListTableColumnsOperationDeserializer : HttpDeserializer.NonStreaming<ListTableColumnsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTableColumnsResponse {
        // throwListTableColumnsError returns Nothing, so execution only continues past this line
        // for a success status.
        if (!call.response.status.isSuccess()) throwListTableColumnsError(context, call, payload)
        val builder = ListTableColumnsResponse.Builder()
        // A null payload leaves every field unset, but a response is still built and returned.
        if (payload != null) {
            deserializeListTableColumnsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListTableColumnsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped with the payload bytes, and the call is copied around it, so each
    // error deserializer below receives a call that carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // unpack error details
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If even the generic error shape cannot be parsed, the parse failure becomes the cause,
        // and metadata is set with null details because no code or message was recovered.
        val err = HoneycodeException("Failed to parse response as 'restJson1' error", cause = ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The code picks the exception type; any code not listed, including a missing one, falls to
    // the generic exception carrying the parsed message.
    val e: HoneycodeException = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RequestTimeoutException" -> RequestTimeoutExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> HoneycodeException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the generic fallback.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListTableColumnsOperationBody(builder: ListTableColumnsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call; the when below matches on their indices, which are
    // tied to their registration in OBJ_DESCRIPTOR.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val TABLECOLUMNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tableColumns"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TABLECOLUMNS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null at the end of the object;
        // unrecognised keys go to skipValue, so extra response fields do not break parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                TABLECOLUMNS_DESCRIPTOR.index -> builder.tableColumns = deserializer.deserializeList(TABLECOLUMNS_DESCRIPTOR) {
                    val col0 = mutableListOf<TableColumn>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed but not kept, so [col1, null, col2]
                        // yields a two-element list.
                        if (nextHasValue()) {
                            val el0 = deserializeTableColumnDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
