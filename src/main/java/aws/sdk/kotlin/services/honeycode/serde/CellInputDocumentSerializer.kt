/*
 * Writes a CellInput as a JSON object whose only possible member is "fact". When fact is null the
 * member is omitted and the result is {}. For example, a fact of "42" gives {"fact":"42"}.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.CellInput
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCellInputDocument(serializer: Serializer, input: CellInput) {
    val FACT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("fact"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FACT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.fact?.let { field(FACT_DESCRIPTOR, it) }
    }
}
