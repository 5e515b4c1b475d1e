/*
 * Turns the HTTP answer to a ListTables call into a ListTablesResponse or a thrown exception. A
 * non-success status goes to throwListTablesError, which reads the error's name, picks the
 * matching per-error deserializer, records error metadata on the result and throws it. A success
 * status parses the JSON body field by field into a builder, then runs correctErrors and builds.
 * The body arrives already read as bytes, so each step works from the same payload array.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.HoneycodeException
import aws.sdk.kotlin.services.honeycode.model.ListTablesResponse
import aws.sdk.kotlin.services.honeycode.model.Table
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

internal class ListTablesOperationDeserializer : HttpDeserializer.NonStreaming<ListTablesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTablesResponse {
        // throwListTablesError returns Nothing, so for a non-success status no builder is created
        // and nothing below runs.
        if (!call.response.status.isSuccess()) throwListTablesError(context, call, payload)
        val builder = ListTablesResponse.Builder()
        // A null payload leaves every field at its builder default; correctErrors and build still
        // run.
        if (payload != null) deserializeListTablesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListTablesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already read payload is put back into a copy of the response, so the per-error
    // deserializers and the error metadata see a response that still carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, a generic exception with the parse failure as
        // cause is thrown instead, with null error details passed to the metadata.
        throw HoneycodeException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Matching is exact and case-sensitive on the parsed name; for example "ThrottlingException"
    // goes to ThrottlingExceptionDeserializer, while a null or unlisted name falls to a plain
    // HoneycodeException carrying only the error message.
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

    // Runs for the modeled exceptions and the fallback alike, after construction, and records the
    // wrapped response rather than the original one.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * The field and object descriptors are rebuilt on every call; the field indices that the loop
 * below compares against come from them.
 */
internal fun deserializeListTablesOperationBody(builder: ListTablesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val TABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tables"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TABLES_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Loops until findNextFieldIndex returns null at the end of the object; any key not in
            // OBJ_DESCRIPTOR is skipped, so extra fields in the answer do not fail parsing.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                TABLES_DESCRIPTOR.index -> builder.tables = deserializer.deserializeList(TABLES_DESCRIPTOR) {
                    val col0 = mutableListOf<Table>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped rather than added: [tableA,
                        // null, tableB] yields a list of two tables.
                        val el0 = if (nextHasValue()) {
                            deserializeTableDocument(deserializer)
                        } else {
                            deserializeNull()
                            // Without this continue, the null read by deserializeNull would fall
                            // through to col0.add.
                            continue
                        }
                        col0.add(el0)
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
