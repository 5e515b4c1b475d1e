// Stand-in for the table service, which can't be had: serves the ten routes from data in memory.
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.Charset

private val json = ObjectMapper().configure(JsonNodeFeature.WRITE_NULL_PROPERTIES, false)

private class Fail(val status: Int, val type: String, message: String) : Exception(message)

private fun invalid(message: String): Nothing = throw Fail(400, "ValidationException", message)
private fun missing(message: String): Nothing = throw Fail(404, "ResourceNotFoundException", message)
private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)
private fun newObject() = json.createObjectNode()
private fun toArray(items: List<Any>): JsonNode = json.valueToTree(items)
private fun ObjectNode.putNode(key: String, value: JsonNode?) = apply { if (value != null) replace(key, value) }
private fun required(node: JsonNode, key: String): JsonNode = node[key]?.takeUnless { it.isNull } ?: invalid("$key is required")
private fun requiredList(node: JsonNode, key: String) = required(node, key).also { if (!it.isArray) invalid("$key must be a list") }.toList()
private fun requireKeys(node: JsonNode, vararg keys: String) = keys.forEach { required(node, it) }
private fun failed(id: String, message: String) = newObject().put("id", id).put("errorMessage", message)

private class StandIn(val data: ObjectNode) {
    // Keyed by the job's describe path: the import path's segments plus the job id.
    val jobs = HashMap<List<String>, ObjectNode>()
    var sequence = 0

    fun handle(exchange: HttpExchange) {
        val (status, out) = try {
            200 to route(exchange)
        } catch (e: Exception) {
            val fail = e as? Fail ?: Fail(500, "InternalServerException", e.toString())
            exchange.responseHeaders.add("X-Amzn-ErrorType", fail.type)
            fail.status to newObject().put("message", fail.message)
        }
        val bytes = json.writeValueAsBytes(out)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    fun route(exchange: HttpExchange): JsonNode {
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
        val route = exchange.requestMethod + " " + segments.drop(4).joinToString("/")
        val body = if (route.startsWith("GET")) newObject().apply {
            exchange.requestURI.rawQuery?.split('&')?.forEach { put(decode(it.substringBefore('=')), decode(it.substringAfter('=', ""))) }
        } else exchange.requestBody.readBytes().let { bytes ->
            if (bytes.isEmpty()) newObject() else runCatching { json.readTree(bytes) }.getOrNull() as? ObjectNode ?: invalid("Bad JSON")
        }
        if (segments.size == 2 && segments[0] == "tags" && route == "GET ") {
            return newObject().putNode("tags", data["tags"][segments[1]] ?: missing("No resource ${segments[1]}"))
        }
        if (segments.size < 3 || segments[0] != "workbooks" || segments[2] != "tables") missing("No route")
        val workbook = data["workbooks"][segments[1]] as? ObjectNode ?: missing("No workbook ${segments[1]}")
        val out = newObject()
        // A page token is the index of the page's first item.
        fun <T> page(all: List<T>): List<T> {
            fun number(key: String, valid: (Int) -> Boolean) = body[key]?.asText()?.let { it.toIntOrNull()?.takeIf(valid) ?: invalid("Invalid $key") }
            val from = number("nextToken") { it in 0..all.size } ?: 0
            val count = number("maxResults") { it > 0 } ?: all.size
            val end = minOf(all.size, from + count)
            if (end < all.size) out.put("nextToken", "$end")
            return all.subList(from, end)
        }
        if (segments.size == 3) {
            if (route != "GET ") missing("No route")
            val tables = workbook["tables"].properties().map { (id, table) -> newObject().put("tableId", id).put("tableName", table["tableName"].asText()) }
            out.putArray("tables").addAll(page(tables))
            return out.put("workbookCursor", workbook["workbookCursor"].asLong())
        }
        val table = workbook["tables"][segments[3]] as? ObjectNode ?: missing("No table ${segments[3]}")
        val rows = table["rows"] as ObjectNode
        val columns = table["columns"].toList()
        val columnIds = columns.map { it["tableColumnId"].asText() }
        fun putRows(rowIds: List<String>, key: String, item: (JsonNode, String) -> ObjectNode) {
            val array = out.putNode("columnIds", toArray(columnIds)).putArray("rows")
            for (id in page(rowIds)) {
                val items = columns.map { column -> item(column, rows[id].path(column["tableColumnId"].asText()).asText()) }
                array.add(newObject().put("rowId", id).putNode(key, toArray(items)))
            }
        }
        fun unknownColumn(id: String, cells: JsonNode) = cells.fieldNames().asSequence().firstOrNull { it !in columnIds }?.let { failed(id, "Column $it not found") }
        when (route) {
            "GET columns" -> out.putArray("tableColumns").addAll(page(columns))
            "POST rows/list" -> {
                val wanted = if (body.has("rowIds")) requiredList(body, "rowIds").map { it.asText() } else null
                putRows(wanted?.filter(rows::has) ?: rows.properties().map { it.key }, "cells") { column, fact ->
                    newObject().put("formula", fact.takeIf { it.startsWith("=") }).put("format", column["format"].asText()).put("rawValue", fact).put("formattedValue", fact)
                }
                val notFound = wanted?.filterNot(rows::has).orEmpty()
                if (notFound.isNotEmpty()) out.putNode("rowIdsNotFound", toArray(notFound))
            }
            "POST rows/query" -> {
                val matches = filter(table, required(body, "filterFormula"))
                putRows(matches, "dataItems") { _, fact -> newObject().put("rawValue", fact).put("formattedValue", fact) }
            }
            "POST rows/batchdelete" -> {
                val absent = requiredList(body, "rowIds").map { it.asText() }.filter { rows.remove(it) == null }
                out.putArray("failedBatchItems").addAll(absent.map { failed(it, "Row $it not found") })
            }
            "POST rows/batchupdate" -> {
                val updates = requiredList(body, "rowsToUpdate")
                updates.forEach { requireKeys(it, "rowId", "cellsToUpdate") }
                val failures = out.putArray("failedBatchItems")
                for (update in updates) {
                    val id = update["rowId"].asText()
                    val cells = update["cellsToUpdate"]
                    val failure = if (rows.has(id)) unknownColumn(id, cells) else failed(id, "Row $id not found")
                    if (failure != null) failures.add(failure) else set(rows[id] as ObjectNode, cells)
                }
            }
            "POST rows/batchupsert" -> {
                val upserts = requiredList(body, "rowsToUpsert")
                val matches = upserts.map {
                    requireKeys(it, "batchItemId", "cellsToUpdate")
                    filter(table, required(it, "filter"))
                }
                val results = out.putObject("rows")
                val failures = out.putArray("failedBatchItems")
                for ((upsert, matched) in upserts.zip(matches)) {
                    val id = upsert["batchItemId"].asText()
                    val cells = upsert["cellsToUpdate"]
                    val failure = unknownColumn(id, cells)
                    if (failure != null) {
                        failures.add(failure)
                        continue
                    }
                    val changed = matched.ifEmpty { listOf(newRow(rows)) }
                    changed.forEach { set(rows[it] as ObjectNode, cells) }
                    val action = if (matched.isEmpty()) "APPENDED" else "UPDATED"
                    results.putNode(id, newObject().putNode("rowIds", toArray(changed)).put("upsertAction", action))
                }
            }
            "POST import" -> {
                val id = "job-${++sequence}"
                // The import is carried out within this request, so the returned jobStatus is
                // already COMPLETED or FAILED. In the table service, by contrast, an import job
                // goes on in the background after the start call returns.
                val job = import(body, rows, columnIds, workbook)
                val metadata = newObject().putNode("submitter", data["submitter"]).put("submitTime", System.currentTimeMillis() / 1000)
                metadata.putNode("importOptions", body["importOptions"]).putNode("dataSource", body["dataSource"])
                jobs[segments + id] = job.putNode("jobMetadata", metadata)
                return out.put("jobId", id).put("jobStatus", job["jobStatus"].asText())
            }
            else -> return jobs[segments]?.takeIf { route.startsWith("GET") } ?: missing("No job or route")
        }
        if ("batch" in route) bump(workbook)
        return out.put("workbookCursor", workbook["workbookCursor"].asLong())
    }

    fun bump(workbook: ObjectNode) = workbook.put("workbookCursor", workbook["workbookCursor"].asLong() + 1)

    fun newRow(rows: ObjectNode) = "new-row-${++sequence}".also { rows.putObject(it) }

    fun set(row: ObjectNode, cells: JsonNode) = cells.properties().forEach { (column, cell) -> row.put(column, cell.path("fact").asText()) }

    fun filter(table: JsonNode, filter: JsonNode): List<String> {
        val formula = required(filter, "formula").asText().trim()
        // The filter must be exactly of the form =Filter(T,"T[C]=%","v"), and rows match only when
        // column C's text equals v exactly. Any other formula is rejected as Bad formula, whereas
        // the table service evaluates general filter formulas.
        val (tableName, columnName, value) = Regex("""=Filter\((.+?),"\1\[(.+?)]=%","(.*)"\)""").matchEntire(formula)?.destructured ?: invalid("Bad formula $formula")
        if (tableName != table["tableName"].asText()) invalid("Unknown table $tableName")
        val columnId = table["columns"].firstOrNull { it["tableColumnName"].asText() == columnName }?.get("tableColumnId")?.asText() ?: invalid("Unknown column $columnName")
        return table["rows"].properties().filter { it.value.path(columnId).asText() == value }.map { it.key }
    }

    fun import(body: ObjectNode, rows: ObjectNode, columnIds: List<String>, workbook: ObjectNode): ObjectNode {
        val url = body.path("dataSource").path("dataSourceConfig")["dataSourceUrl"]?.asText() ?: invalid("dataSourceUrl is required")
        val options = required(body, "importOptions")
        val delimited = required(options, "delimitedTextOptions")
        val delimiter = delimited["delimiter"]?.asText()?.takeIf { it.isNotEmpty() } ?: invalid("delimiter is required")
        val charset = runCatching { Charset.forName(delimited["dataCharacterEncoding"]?.asText() ?: "UTF-8") }.getOrElse { invalid("Bad dataCharacterEncoding") }
        val columnMap = options.path("destinationOptions")["columnMap"]?.properties()?.associate { (column, source) -> column to source["columnIndex"].asInt() }
            ?: columnIds.withIndex().associate { (index, column) -> column to index + 1 }
        return try {
            val unknown = columnMap.keys.firstOrNull { it !in columnIds }
            if (unknown != null) throw Fail(0, "INVALID_TABLE_COLUMN_ID_ERROR", "Column $unknown not found")
            val source = runCatching { URL(url) }.getOrNull()
            if (source == null || source.protocol != "file" && source.host != "127.0.0.1") throw Fail(0, "INVALID_URL_ERROR", "Bad URL $url")
            val text = source.readText(charset)
            val lines = text.lines().dropLastWhile { it.isEmpty() }.drop(if (delimited.path("hasHeaderRow").asBoolean()) 1 else 0)
                .filter { it.isNotBlank() || !delimited.path("ignoreEmptyRows").asBoolean() }
            for (line in lines) {
                val fields = line.split(delimiter)
                val row = rows[newRow(rows)] as ObjectNode
                columnMap.forEach { (column, index) -> fields.getOrNull(index - 1)?.let { row.put(column, it) } }
            }
            bump(workbook)
            newObject().put("jobStatus", "COMPLETED").put("message", "Imported ${lines.size} rows")
        } catch (e: Exception) {
            val errorCode = (e as? Fail)?.type ?: "FILE_NOT_FOUND_ERROR"
            newObject().put("jobStatus", "FAILED").put("message", e.message ?: e.toString()).put("errorCode", errorCode)
        }
    }
}

fun startStandIn(port: Int = 0): HttpServer {
    // Tables, rows, tags and the submitter all come from the standin-data.json resource and are
    // changed only in memory, so each start begins from the same data and nothing is kept once the
    // server stops.
    val data = json.readTree(StandIn::class.java.getResourceAsStream("/standin-data.json")) as ObjectNode
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/", StandIn(data)::handle)
    server.start()
    return server
}

fun main(args: Array<String>) {
    val server = startStandIn(args.firstOrNull()?.toInt() ?: 0)
    println("stand-in listening on http://127.0.0.1:${server.address.port}")
    Thread.currentThread().join()
}
