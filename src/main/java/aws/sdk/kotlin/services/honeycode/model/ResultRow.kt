/*
 * One row of a QueryTableRowsResponse: a nullable rowId and a nullable list of DataItem values.
 * Only module code can build it, as Builder's constructor and build are internal.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResultRow private constructor(builder: Builder) {
    public val rowId: String? = builder.rowId
    public val dataItems: List<DataItem>? = builder.dataItems

    @SdkDsl
    public class Builder {
        public var rowId: String? = null
        public var dataItems: List<DataItem>? = null

        internal constructor()

        internal fun build(): ResultRow = ResultRow(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
