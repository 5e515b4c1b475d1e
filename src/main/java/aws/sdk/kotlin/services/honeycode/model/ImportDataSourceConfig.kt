/*
 * Holds a single nullable dataSourceUrl string; build reads it from the builder without checking
 * its form.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImportDataSourceConfig private constructor(builder: Builder) {
    public val dataSourceUrl: String? = builder.dataSourceUrl

    public companion object {
        /**
         * Callers create it here, as Builder's constructor is internal; an empty block leaves
         * dataSourceUrl null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ImportDataSourceConfig = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dataSourceUrl: String? = null

        internal constructor()

        internal fun build(): ImportDataSourceConfig = ImportDataSourceConfig(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
