/*
 * Builds a ResourceNotFoundException from an HTTP error response. deserialize hands any payload to
 * deserializeResourceNotFoundExceptionError, which sets the message. The builder then goes through
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        if (payload != null) {
            deserializeResourceNotFoundExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Only the message field is taken from the payload, and reading it is left to
 * deserializeErrorMessage.
 */
internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
