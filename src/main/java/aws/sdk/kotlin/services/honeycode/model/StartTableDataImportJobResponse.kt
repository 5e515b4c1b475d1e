/*
 * Result of starting an import, holding a job id and its status, both nullable. It has no
 * companion DSL and its builder is internal, so only code in this module builds it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartTableDataImportJobResponse private constructor(builder: Builder) {
    public val jobId: String? = builder.jobId
    public val jobStatus: TableDataImportJobStatus? = builder.jobStatus

    @SdkDsl
    public class Builder {
        public var jobId: String? = null
        public var jobStatus: TableDataImportJobStatus? = null

        internal constructor()

        internal fun build(): StartTableDataImportJobResponse = StartTableDataImportJobResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
