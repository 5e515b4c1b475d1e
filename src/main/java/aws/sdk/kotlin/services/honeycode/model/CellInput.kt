/*
 * Input cell carrying a single nullable fact string.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CellInput private constructor(builder: Builder) {
    public val fact: String? = builder.fact

    public companion object {
        /**
         * Public factory, since Builder's constructor is internal; an empty block gives a
         * CellInput whose fact is null.
         */
        public operator fun invoke(block: Builder.() -> Unit): CellInput = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fact: String? = null

        internal constructor()

        internal fun build(): CellInput = CellInput(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
