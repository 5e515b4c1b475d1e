/*
 * Writes a Filter as a JSON object with optional formula and contextRowId members, leaving out
 * each one that is null.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.Filter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeFilterDocument(serializer: Serializer, input: Filter) {
    val CONTEXTROWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("contextRowId"))
    val FORMULA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("formula"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTEXTROWID_DESCRIPTOR)
        field(FORMULA_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // formula is written first, whatever order the descriptor lists the members in. For
        // example, a formula f with no contextRowId gives {"formula":"f"}.
        input.formula?.let { field(FORMULA_DESCRIPTOR, it) }
        input.contextRowId?.let { field(CONTEXTROWID_DESCRIPTOR, it) }
    }
}
