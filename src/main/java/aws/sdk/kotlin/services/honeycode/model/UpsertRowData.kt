/*
 * Describes one item of a batch upsert: a required batchItemId, an optional Filter and a required
 * string-keyed map of cells to write. If batchItemId or cellsToUpdate is null, the constructor
 * throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpsertRowData private constructor(builder: Builder) {
    public val batchItemId: String = requireNotNull(builder.batchItemId) { "A non-null value must be provided for batchItemId" }
    public val filter: Filter? = builder.filter
    public val cellsToUpdate: Map<String, CellInput> = requireNotNull(builder.cellsToUpdate) { "A non-null value must be provided for cellsToUpdate" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpsertRowData = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var batchItemId: String? = null
        public var filter: Filter? = null
        public var cellsToUpdate: Map<String, CellInput>? = null

        internal constructor()

        internal fun build(): UpsertRowData = UpsertRowData(this)

        /**
         * Fills in an empty id and an empty map so that build cannot fail, and leaves filter null.
         * The companion DSL does not call this, so a DSL block missing either required value
         * throws.
         */
        internal fun correctErrors(): Builder = apply {
            if (batchItemId == null) batchItemId = ""
            if (cellsToUpdate == null) cellsToUpdate = emptyMap()
        }
    }
}
