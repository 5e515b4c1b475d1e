/*
 * Outcome of an upsert, either Updated or Appended. fromValue matches the wire string exactly, so
 * any other text, in any letter case, becomes SdkUnknown holding that text.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class UpsertAction {
    public abstract val value: String

    public data object Updated : UpsertAction() { override val value: String = "UPDATED" }
    public data object Appended : UpsertAction() { override val value: String = "APPENDED" }
    public data class SdkUnknown(override val value: String) : UpsertAction()

    public companion object {
        public fun fromValue(value: String): UpsertAction = when (value) {
            "UPDATED" -> Updated
            "APPENDED" -> Appended
            else -> SdkUnknown(value)
        }
    }
}
