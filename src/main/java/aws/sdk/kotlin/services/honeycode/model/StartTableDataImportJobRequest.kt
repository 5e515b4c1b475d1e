/*
 * Immutable request for starting a table data import. The companion invoke runs the caller's block
 * on a fresh builder and copies each of the six nullable fields into the request unchanged. No
 * field is checked on this path, so anything the block leaves unset stays null. The DSL calls
 * build without correctErrors.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartTableDataImportJobRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val destinationTableId: String? = builder.destinationTableId
    public val dataSource: ImportDataSource? = builder.dataSource
    public val dataFormat: ImportSourceDataFormat? = builder.dataFormat
    public val importOptions: ImportOptions? = builder.importOptions
    public val clientRequestToken: String? = builder.clientRequestToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StartTableDataImportJobRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var destinationTableId: String? = null
        public var dataSource: ImportDataSource? = null
        public var dataFormat: ImportSourceDataFormat? = null
        public var importOptions: ImportOptions? = null
        public var clientRequestToken: String? = null

        internal constructor()

        internal fun build(): StartTableDataImportJobRequest = StartTableDataImportJobRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
