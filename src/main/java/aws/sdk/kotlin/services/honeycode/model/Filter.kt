/*
 * Holds the value for QueryTableRowsRequest.filterFormula: a nullable formula string and a
 * nullable contextRowId.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Filter private constructor(builder: Builder) {
    public val formula: String? = builder.formula
    public val contextRowId: String? = builder.contextRowId

    public companion object {
        /**
         * Builder's constructor is internal, so this is how callers make a Filter; unset fields
         * stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): Filter = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var formula: String? = null
        public var contextRowId: String? = null

        internal constructor()

        internal fun build(): Filter = Filter(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
