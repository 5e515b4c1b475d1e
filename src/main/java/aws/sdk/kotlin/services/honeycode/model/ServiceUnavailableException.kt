/*
 * Exception type that carries only a message. Its builder's constructor and build are internal, so
 * only code in this module can create instances.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ServiceUnavailableException private constructor(builder: Builder) : HoneycodeException(builder.message) {
    @SdkDsl
    public class Builder {
        public var message: String? = null

        internal constructor()

        internal fun build(): ServiceUnavailableException = ServiceUnavailableException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
