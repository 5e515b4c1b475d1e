/*
 * Exception type that carries only a message. Its builder's constructor and build are internal, so
 * only code in this module can create instances.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ServiceQuotaExceededException private constructor(builder: Builder) : HoneycodeException(builder.message) {
    @SdkDsl
    public class Builder {
        public var message: String? = null

        internal constructor()

        internal fun build(): ServiceQuotaExceededException = ServiceQuotaExceededException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
