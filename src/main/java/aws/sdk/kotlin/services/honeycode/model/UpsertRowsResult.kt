/*
 * Outcome for one upsert item: the ids of the affected rows and whether those rows were updated or
 * appended. Its internal builder and the lack of a DSL mean only this module constructs it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpsertRowsResult private constructor(builder: Builder) {
    public val rowIds: List<String>? = builder.rowIds
    public val upsertAction: UpsertAction? = builder.upsertAction

    @SdkDsl
    public class Builder {
        public var rowIds: List<String>? = null
        public var upsertAction: UpsertAction? = null

        internal constructor()

        internal fun build(): UpsertRowsResult = UpsertRowsResult(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
