/*
 * Read-only result of listTables with nullable tables, nextToken and workbookCursor; the example
 * treats a null tables list as empty via orEmpty. Builder's internal constructor and build keep
 * creation inside the module.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTablesResponse private constructor(builder: Builder) {
    public val tables: List<Table>? = builder.tables
    public val nextToken: String? = builder.nextToken
    public val workbookCursor: Long? = builder.workbookCursor

    @SdkDsl
    public class Builder {
        public var tables: List<Table>? = null
        public var nextToken: String? = null
        public var workbookCursor: Long? = null

        internal constructor()

        internal fun build(): ListTablesResponse = ListTablesResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
