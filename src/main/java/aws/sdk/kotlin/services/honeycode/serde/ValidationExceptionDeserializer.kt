/*
 * Builds a ValidationException from an HTTP error response, taking its message from the body when
 * there is one.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException {
        val builder = ValidationException.Builder()
        // With no payload the builder stays empty, so the exception is built without a message.
        if (payload != null) {
            deserializeValidationExceptionError(builder, payload)
        }

        return builder.apply { correctErrors() }.build()
    }
}

internal fun deserializeValidationExceptionError(builder: ValidationException.Builder, payload: ByteArray) {
    // The whole payload goes to deserializeErrorMessage, and no other field of the builder is set.
    builder.message = deserializeErrorMessage(payload)
}
