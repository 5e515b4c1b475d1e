/*
 * Groups two nullable option objects, a DestinationOptions and a DelimitedTextImportOptions, each
 * set independently of the other.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImportOptions private constructor(builder: Builder) {
    public val destinationOptions: DestinationOptions? = builder.destinationOptions
    public val delimitedTextOptions: DelimitedTextImportOptions? = builder.delimitedTextOptions

    public companion object {
        /**
         * Builder's constructor is internal, so this factory is the public way to create the
         * options; setting only one option leaves the other null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ImportOptions = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var destinationOptions: DestinationOptions? = null
        public var delimitedTextOptions: DelimitedTextImportOptions? = null

        internal constructor()

        internal fun build(): ImportOptions = ImportOptions(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
