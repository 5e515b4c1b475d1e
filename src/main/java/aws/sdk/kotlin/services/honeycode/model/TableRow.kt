/*
 * Pairs a row id with its list of cells, both nullable. The builder is internal and there is no
 * DSL, so only this module builds rows.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TableRow private constructor(builder: Builder) {
    public val rowId: String? = builder.rowId
    public val cells: List<Cell>? = builder.cells

    @SdkDsl
    public class Builder {
        public var rowId: String? = null
        public var cells: List<Cell>? = null

        internal constructor()

        internal fun build(): TableRow = TableRow(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
