/*
 * Decodes the response for describing a table import job. The deserializer class sends non-success
 * statuses to throwHoneycodeError. For a success, the body reader fills errorCode, jobStatus,
 * message and the nested jobMetadata from the JSON object, ignoring unknown keys. correctErrors
 * and build then produce the response.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.DescribeTableDataImportJobResponse
import aws.sdk.kotlin.services.honeycode.model.ErrorCode
import aws.sdk.kotlin.services.honeycode.model.TableDataImportJobStatus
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

internal class DescribeTableDataImportJobOperationDeserializer : HttpDeserializer.NonStreaming<DescribeTableDataImportJobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeTableDataImportJobResponse {
        // For failures this never returns, because throwHoneycodeError always throws.
        if (!call.response.status.isSuccess()) throwHoneycodeError(context, call, payload)
        val builder = DescribeTableDataImportJobResponse.Builder()
        // A missing body yields a response whose fields are all unset.
        if (payload != null) deserializeDescribeTableDataImportJobOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeDescribeTableDataImportJobOperationBody(builder: DescribeTableDataImportJobResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("errorCode"))
    val JOBMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("jobMetadata"))
    val JOBSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("jobStatus"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(JOBMETADATA_DESCRIPTOR)
        field(JOBSTATUS_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // errorCode and jobStatus arrive as plain strings and are converted with each
                // enum's fromValue.
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = ErrorCode.fromValue(deserializeString())
                // The nested object is read with the same deserializer, so the metadata reader
                // consumes it in place before the loop looks for the next field.
                JOBMETADATA_DESCRIPTOR.index -> builder.jobMetadata = deserializeTableDataImportJobMetadataDocument(deserializer)
                // Status strings must match exactly. For example, "IN_PROGRESS" becomes
                // InProgress, and any other text becomes SdkUnknown holding the raw string.
                JOBSTATUS_DESCRIPTOR.index -> builder.jobStatus = TableDataImportJobStatus.fromValue(deserializeString())
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
