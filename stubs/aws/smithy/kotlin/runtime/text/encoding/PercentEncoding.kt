// Stand-in for the runtime's percent-encoding: every byte outside the kept set becomes %XX.
package aws.smithy.kotlin.runtime.text.encoding

public class PercentEncoding private constructor(private val kept: String) {
    public fun encode(value: String): String = buildString {
        for (byte in value.toByteArray(Charsets.UTF_8)) {
            val code = byte.toInt() and 0xff
            if (code < 128 && code.toChar() in kept) append(code.toChar()) else append("%%%02X".format(code))
        }
    }

    public companion object {
        private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        public val SmithyLabel: PercentEncoding = PercentEncoding(UNRESERVED)
        public val Path: PercentEncoding = PercentEncoding("$UNRESERVED!$&'()*+,;=:@")
    }
}
