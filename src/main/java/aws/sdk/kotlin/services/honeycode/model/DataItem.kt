/*
 * Read-only value inside a ResultRow's dataItems: an optional overrideFormat plus raw and
 * formatted text. Unlike Cell it has no formula, and with no public factory only module code
 * creates it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataItem private constructor(builder: Builder) {
    public val overrideFormat: Format? = builder.overrideFormat
    public val rawValue: String? = builder.rawValue
    public val formattedValue: String? = builder.formattedValue

    @SdkDsl
    public class Builder {
        public var overrideFormat: Format? = null
        public var rawValue: String? = null
        public var formattedValue: String? = null

        internal constructor()

        internal fun build(): DataItem = DataItem(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
