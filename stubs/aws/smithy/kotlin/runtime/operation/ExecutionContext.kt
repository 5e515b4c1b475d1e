// Stand-in for the runtime's per-call context; the serializers take it but read nothing from it.
package aws.smithy.kotlin.runtime.operation

public class ExecutionContext
