/*
 * Describes one table column by id, name and format, each nullable. It has no companion DSL and
 * its builder is internal, so it is created only inside this module.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TableColumn private constructor(builder: Builder) {
    public val tableColumnId: String? = builder.tableColumnId
    public val tableColumnName: String? = builder.tableColumnName
    public val format: Format? = builder.format

    @SdkDsl
    public class Builder {
        public var tableColumnId: String? = null
        public var tableColumnName: String? = null
        public var format: Format? = null

        internal constructor()

        internal fun build(): TableColumn = TableColumn(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
