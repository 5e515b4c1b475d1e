/*
 * Read-only pair of nullable email and userArn strings. With no companion factory and with an
 * internal Builder constructor and build, only this module can create it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImportJobSubmitter private constructor(builder: Builder) {
    public val email: String? = builder.email
    public val userArn: String? = builder.userArn

    @SdkDsl
    public class Builder {
        public var email: String? = null
        public var userArn: String? = null

        internal constructor()

        internal fun build(): ImportJobSubmitter = ImportJobSubmitter(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
