/*
 * Describes one row update: a required row id and a string-keyed map of the cells to change. The
 * constructor throws IllegalArgumentException if either value is null.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRowData private constructor(builder: Builder) {
    public val rowId: String = requireNotNull(builder.rowId) { "A non-null value must be provided for rowId" }
    public val cellsToUpdate: Map<String, CellInput> = requireNotNull(builder.cellsToUpdate) { "A non-null value must be provided for cellsToUpdate" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateRowData = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var rowId: String? = null
        public var cellsToUpdate: Map<String, CellInput>? = null

        internal constructor()

        internal fun build(): UpdateRowData = UpdateRowData(this)

        /**
         * Replaces nulls with an empty id and an empty map, so the build that follows cannot
         * throw. The companion DSL skips this step, so a DSL block that leaves rowId unset throws.
         */
        internal fun correctErrors(): Builder = apply {
            if (rowId == null) rowId = ""
            if (cellsToUpdate == null) cellsToUpdate = emptyMap()
        }
    }
}
