/*
 * Holds a table's id and name, both nullable. With no companion DSL and an internal builder, only
 * code in this module creates it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Table private constructor(builder: Builder) {
    public val tableId: String? = builder.tableId
    public val tableName: String? = builder.tableName

    @SdkDsl
    public class Builder {
        public var tableId: String? = null
        public var tableName: String? = null

        internal constructor()

        internal fun build(): Table = Table(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
