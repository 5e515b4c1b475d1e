/*
 * Read-only cell with a formula, a Format value and raw and formatted text, each nullable. Only
 * module code can build it; the example prints formattedValue with orEmpty, so a missing value
 * shows as an empty string.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Cell private constructor(builder: Builder) {
    public val formula: String? = builder.formula
    public val format: Format? = builder.format
    public val rawValue: String? = builder.rawValue
    public val formattedValue: String? = builder.formattedValue

    @SdkDsl
    public class Builder {
        public var formula: String? = null
        public var format: Format? = null
        public var rawValue: String? = null
        public var formattedValue: String? = null

        internal constructor()

        internal fun build(): Cell = Cell(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
