/*
 * Read-only result of listTableColumns: nullable lists of TableColumn, a nextToken and a
 * workbookCursor. No companion factory exists and Builder's constructor and build are internal, so
 * only module code creates it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTableColumnsResponse private constructor(builder: Builder) {
    public val tableColumns: List<TableColumn>? = builder.tableColumns
    public val nextToken: String? = builder.nextToken
    public val workbookCursor: Long? = builder.workbookCursor

    @SdkDsl
    public class Builder {
        public var tableColumns: List<TableColumn>? = null
        public var nextToken: String? = null
        public var workbookCursor: Long? = null

        internal constructor()

        internal fun build(): ListTableColumnsResponse = ListTableColumnsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
