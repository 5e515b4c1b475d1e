/*
 * Exposes one method per service operation over a single HTTP client that each instance owns. The
 * companion invoke runs the caller's block on a fresh Config and only then constructs the client,
 * which builds httpClient from the endpoint at once. Each operation method passes its request to
 * that shared httpClient with a new serializer and deserializer for the same operation and returns
 * the result. close releases the httpClient, which lets callers wrap the client in use.
 */
package aws.sdk.kotlin.services.honeycode

import aws.sdk.kotlin.services.honeycode.model.*
import aws.sdk.kotlin.services.honeycode.serde.*
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import java.io.Closeable

/**
 * Runs each operation against the service at [Config.endpointUrl]: the operation's serializer builds
 * the request and its deserializer turns the answer into the response model or a typed exception.
 */
public class HoneycodeClient private constructor(public val config: Config) : Closeable {
    /**
     * Evaluated once during construction. If the block left endpointUrl null, requireNotNull
     * throws IllegalArgumentException with this message, and assigning config.endpointUrl later
     * does not change this client.
     */
    private val httpClient = SdkHttpClient(requireNotNull(config.endpointUrl) { "endpointUrl must be set" })

    public companion object {
        // Config's constructor is internal, so code outside this module can get a client only
        // here.
        public operator fun invoke(block: Config.() -> Unit): HoneycodeClient = HoneycodeClient(Config().apply(block))
    }

    @SdkDsl
    public class Config internal constructor() {
        public var endpointUrl: String? = null
    }

    /**
     * All ten operations share this shape. A new one needs its own serializer and deserializer
     * pair, created per call rather than cached.
     */
    public fun listTables(input: ListTablesRequest): ListTablesResponse =
        httpClient.roundTrip(input, ListTablesOperationSerializer(), ListTablesOperationDeserializer())

    public fun listTableColumns(input: ListTableColumnsRequest): ListTableColumnsResponse =
        httpClient.roundTrip(input, ListTableColumnsOperationSerializer(), ListTableColumnsOperationDeserializer())

    public fun listTableRows(input: ListTableRowsRequest): ListTableRowsResponse =
        httpClient.roundTrip(input, ListTableRowsOperationSerializer(), ListTableRowsOperationDeserializer())

    public fun queryTableRows(input: QueryTableRowsRequest): QueryTableRowsResponse =
        httpClient.roundTrip(input, QueryTableRowsOperationSerializer(), QueryTableRowsOperationDeserializer())

    public fun batchDeleteTableRows(input: BatchDeleteTableRowsRequest): BatchDeleteTableRowsResponse =
        httpClient.roundTrip(input, BatchDeleteTableRowsOperationSerializer(), BatchDeleteTableRowsOperationDeserializer())

    public fun batchUpdateTableRows(input: BatchUpdateTableRowsRequest): BatchUpdateTableRowsResponse =
        httpClient.roundTrip(input, BatchUpdateTableRowsOperationSerializer(), BatchUpdateTableRowsOperationDeserializer())

    public fun batchUpsertTableRows(input: BatchUpsertTableRowsRequest): BatchUpsertTableRowsResponse =
        httpClient.roundTrip(input, BatchUpsertTableRowsOperationSerializer(), BatchUpsertTableRowsOperationDeserializer())

    public fun startTableDataImportJob(input: StartTableDataImportJobRequest): StartTableDataImportJobResponse =
        httpClient.roundTrip(input, StartTableDataImportJobOperationSerializer(), StartTableDataImportJobOperationDeserializer())

    public fun describeTableDataImportJob(input: DescribeTableDataImportJobRequest): DescribeTableDataImportJobResponse =
        httpClient.roundTrip(input, DescribeTableDataImportJobOperationSerializer(), DescribeTableDataImportJobOperationDeserializer())

    public fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse =
        httpClient.roundTrip(input, ListTagsForResourceOperationSerializer(), ListTagsForResourceOperationDeserializer())

    override fun close(): Unit = httpClient.close()
}
