/*
 * Turns the HTTP result of a StartTableDataImportJob call into either a response object or a
 * thrown exception. deserialize checks the status first and sends any non-success response to
 * throwStartTableDataImportJobError. That function reads the restJson1 error code, picks a
 * matching exception deserializer, attaches error metadata and throws. Success bodies go to
 * deserializeStartTableDataImportJobOperationBody, which fills the builder's jobId and jobStatus
 * from JSON before the response is built.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.HoneycodeException
import aws.sdk.kotlin.services.honeycode.model.StartTableDataImportJobResponse
import aws.sdk.kotlin.services.honeycode.model.TableDataImportJobStatus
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class StartTableDataImportJobOperationDeserializer : HttpDeserializer.NonStreaming<StartTableDataImportJobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartTableDataImportJobResponse {
        val response = call.response
        // throwStartTableDataImportJobError returns Nothing, so on any non-success status control
        // never reaches the builder below.
        if (!response.status.isSuccess()) throwStartTableDataImportJobError(context, call, payload)

        val builder = StartTableDataImportJobResponse.Builder()
        // A null payload leaves every response field at its builder default instead of failing.
        payload?.let { deserializeStartTableDataImportJobOperationBody(builder, it) }

        // correctErrors is called on every success path, including a null payload, before build.
        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwStartTableDataImportJobError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The copied call carries the payload bytes so each error deserializer below reads the same
    // body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body itself cannot be parsed, a generic HoneycodeException wrapping the parse
    // failure is thrown, with response metadata attached but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        val e = HoneycodeException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Known codes map to their own exception deserializers, each reading the wrapped call. Any
    // other code, for example "ConflictException", falls through to a generic HoneycodeException
    // that carries only the parsed message.
    val e = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RequestTimeoutException" -> RequestTimeoutExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> HoneycodeException(errorDetails.message)
    }
    // Metadata is attached after the dispatch, so typed and fallback exceptions both carry the
    // same response and error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}


internal fun deserializeStartTableDataImportJobOperationBody(builder: StartTableDataImportJobResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built anew on each call, and findNextFieldIndex reports a matched JSON
    // key by the index of its descriptor.
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("jobId"))
    val JOBSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("jobStatus"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(JOBID_DESCRIPTOR)
        field(JOBSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown JSON keys are skipped with skipValue, and a null index ends the object. A
            // field missing from the body leaves its builder value untouched.
            when (findNextFieldIndex()) {
                JOBID_DESCRIPTOR.index -> builder.jobId = deserializeString()
                // The jobStatus field is read as a plain string and then mapped to the enum
                // through TableDataImportJobStatus.fromValue.
                JOBSTATUS_DESCRIPTOR.index -> builder.jobStatus = TableDataImportJobStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
