/*
 * Holds an optional index for one source column. Callers create it with the companion DSL, e.g.
 * SourceDataColumnProperties { columnIndex = 2 }, and an index left unset stays null.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SourceDataColumnProperties private constructor(builder: Builder) {
    public val columnIndex: Int? = builder.columnIndex

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SourceDataColumnProperties = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var columnIndex: Int? = null

        internal constructor()

        internal fun build(): SourceDataColumnProperties = SourceDataColumnProperties(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
