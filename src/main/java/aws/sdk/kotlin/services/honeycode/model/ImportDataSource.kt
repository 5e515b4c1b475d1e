/*
 * Wraps one nullable ImportDataSourceConfig.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImportDataSource private constructor(builder: Builder) {
    public val dataSourceConfig: ImportDataSourceConfig? = builder.dataSourceConfig

    public companion object {
        /**
         * Public factory, since Builder's constructor is internal; a source is built by nesting,
         * e.g. ImportDataSource { dataSourceConfig = ImportDataSourceConfig { dataSourceUrl = u }
         * }.
         */
        public operator fun invoke(block: Builder.() -> Unit): ImportDataSource = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dataSourceConfig: ImportDataSourceConfig? = null

        internal constructor()

        internal fun build(): ImportDataSource = ImportDataSource(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
