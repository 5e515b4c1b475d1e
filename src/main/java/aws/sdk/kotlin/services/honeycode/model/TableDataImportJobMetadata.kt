/*
 * Describes a submitted import job: who submitted it, when, with which import options and from
 * which data source. Every field is nullable and is copied unchanged from the builder, and
 * submitTime is a java.time.Instant. Callers can also build it through the companion DSL, which
 * calls build without correctErrors.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

public class TableDataImportJobMetadata private constructor(builder: Builder) {
    public val submitter: ImportJobSubmitter? = builder.submitter
    public val submitTime: Instant? = builder.submitTime
    public val importOptions: ImportOptions? = builder.importOptions
    public val dataSource: ImportDataSource? = builder.dataSource

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TableDataImportJobMetadata = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var submitter: ImportJobSubmitter? = null
        public var submitTime: Instant? = null
        public var importOptions: ImportOptions? = null
        public var dataSource: ImportDataSource? = null

        internal constructor()

        internal fun build(): TableDataImportJobMetadata = TableDataImportJobMetadata(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
