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

private class Fail(val status: Int, val type: String, msg: String) : Exception(msg)

private fun bad(m: String): Nothing = throw Fail(400, "ValidationException", m)
private fun missing(m: String): Nothing = throw Fail(404, "ResourceNotFoundException", m)
private fun dec(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
private fun obj() = json.createObjectNode()
private fun arr(l: List<Any>): JsonNode = json.valueToTree(l)
private fun ObjectNode.s(k: String, v: JsonNode?) = apply { if (v != null) replace(k, v) }
private fun req(n: JsonNode, k: String): JsonNode = n[k]?.takeUnless { it.isNull } ?: bad("$k is required")
private fun list(n: JsonNode, k: String) = req(n, k).also { if (!it.isArray) bad("$k must be a list") }.toList()
private fun failed(id: String, m: String) = obj().put("id", id).put("errorMessage", m)
private fun JsonNode.keys() = fieldNames().asSequence().toList()

private class StandIn(val data: ObjectNode) {
    val jobs = HashMap<List<String>, ObjectNode>()
    var seq = 0

    fun handle(x: HttpExchange) {
        val (code, out) = try {
            200 to route(x)
        } catch (e: Exception) {
            val f = e as? Fail ?: Fail(500, "InternalServerException", e.toString())
            x.responseHeaders.add("X-Amzn-ErrorType", f.type)
            f.status to obj().put("message", f.message)
        }
        val b = json.writeValueAsBytes(out)
        x.responseHeaders.add("Content-Type", "application/json")
        x.sendResponseHeaders(code, b.size.toLong())
        x.responseBody.use { it.write(b) }
    }

    @Synchronized
    fun route(x: HttpExchange): JsonNode {
        val p = x.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::dec)
        val r = x.requestMethod + " " + p.drop(4).joinToString("/")
        val b = if (r.startsWith("GET")) obj().apply {
            x.requestURI.rawQuery?.split('&')?.forEach { put(dec(it.substringBefore('=')), dec(it.substringAfter('=', ""))) }
        } else x.requestBody.readBytes().let {
            if (it.isEmpty()) obj() else runCatching { json.readTree(it) }.getOrNull() as? ObjectNode ?: bad("Bad JSON")
        }
        if (p.size == 2 && p[0] == "tags" && r == "GET ") return obj().s("tags", data["tags"][p[1]] ?: missing("No resource ${p[1]}"))
        if (p.size < 3 || p[0] != "workbooks" || p[2] != "tables") missing("No route")
        val wb = data["workbooks"][p[1]] as? ObjectNode ?: missing("No workbook ${p[1]}")
        val o = obj()
        fun <T> page(all: List<T>): List<T> {
            fun num(k: String, ok: (Int) -> Boolean) = b[k]?.asText()?.let { it.toIntOrNull()?.takeIf(ok) ?: bad("Invalid $k") }
            val from = num("nextToken") { it in 0..all.size } ?: 0
            val n = num("maxResults") { it > 0 } ?: all.size
            val end = minOf(all.size, from + n)
            if (end < all.size) o.put("nextToken", "$end")
            return all.subList(from, end)
        }
        if (p.size == 3) {
            if (r != "GET ") missing("No route")
            val all = wb["tables"].properties().map { (id, t) -> obj().put("tableId", id).put("tableName", t["tableName"].asText()) }
            o.putArray("tables").addAll(page(all))
            return o.put("workbookCursor", wb["workbookCursor"].asLong())
        }
        val t = wb["tables"][p[3]] as? ObjectNode ?: missing("No table ${p[3]}")
        val rs = t["rows"] as ObjectNode
        val cols = t["columns"].toList()
        val ids = cols.map { it["tableColumnId"].asText() }
        fun rows(sel: List<String>, key: String, item: (JsonNode, String) -> ObjectNode) {
            val a = o.s("columnIds", arr(ids)).putArray("rows")
            page(sel).forEach { id ->
                a.add(obj().put("rowId", id).s(key, arr(cols.map { item(it, rs[id].path(it["tableColumnId"].asText()).asText()) })))
            }
        }
        fun unknownCol(cells: JsonNode) = cells.keys().firstOrNull { it !in ids }?.let { "Column $it not found" }
        when (r) {
            "GET columns" -> o.putArray("tableColumns").addAll(page(cols))
            "POST rows/list" -> {
                val want = b["rowIds"]?.let { list(b, "rowIds").map { it.asText() } }
                rows(want?.filter(rs::has) ?: rs.keys(), "cells") { c, f ->
                    obj().put("formula", f.takeIf { it.startsWith("=") }).put("format", c["format"].asText()).put("rawValue", f).put("formattedValue", f)
                }
                want?.filterNot(rs::has)?.takeIf { it.isNotEmpty() }?.let { o.s("rowIdsNotFound", arr(it)) }
            }
            "POST rows/query" -> rows(filter(t, req(b, "filterFormula")), "dataItems") { _, f -> obj().put("rawValue", f).put("formattedValue", f) }
            "POST rows/batchdelete" -> o.s("failedBatchItems", arr(list(b, "rowIds").map { it.asText() }.filter { rs.remove(it) == null }.map { failed(it, "Row $it not found") }))
            "POST rows/batchupdate" -> o.s("failedBatchItems", arr(list(b, "rowsToUpdate").onEach { req(it, "rowId"); req(it, "cellsToUpdate") }.mapNotNull { u ->
                val id = u["rowId"].asText()
                val cells = u["cellsToUpdate"]
                val row = rs[id] as? ObjectNode ?: return@mapNotNull failed(id, "Row $id not found")
                unknownCol(cells)?.let { failed(id, it) } ?: null.also { set(row, cells) }
            }))
            "POST rows/batchupsert" -> {
                val items = list(b, "rowsToUpsert")
                val hits = items.map { req(it, "batchItemId"); req(it, "cellsToUpdate"); filter(t, req(it, "filter")) }
                val res = o.putObject("rows")
                o.s("failedBatchItems", arr(items.zip(hits).mapNotNull { (u, h) ->
                    val id = u["batchItemId"].asText()
                    val cells = u["cellsToUpdate"]
                    unknownCol(cells)?.let { return@mapNotNull failed(id, it) }
                    val changed = h.ifEmpty { listOf(newRow(rs)) }
                    changed.forEach { set(rs[it] as ObjectNode, cells) }
                    res.s(id, obj().s("rowIds", arr(changed)).put("upsertAction", if (h.isEmpty()) "APPENDED" else "UPDATED"))
                    null
                }))
            }
            "POST import" -> {
                val id = "job-${++seq}"
                val job = import(b, rs, ids, wb)
                jobs[p + id] = job.s("jobMetadata", obj().s("submitter", data["submitter"])
                    .put("submitTime", System.currentTimeMillis() / 1000).s("importOptions", b["importOptions"]).s("dataSource", b["dataSource"]))
                return o.put("jobId", id).put("jobStatus", job["jobStatus"].asText())
            }
            else -> return jobs[p]?.takeIf { r.startsWith("GET") } ?: missing("No job or route")
        }
        if ("batch" in r) bump(wb)
        return o.put("workbookCursor", wb["workbookCursor"].asLong())
    }

    fun bump(wb: ObjectNode) = wb.put("workbookCursor", wb["workbookCursor"].asLong() + 1)

    fun newRow(rs: ObjectNode) = "new-row-${++seq}".also { rs.putObject(it) }

    fun set(row: ObjectNode, cells: JsonNode) = cells.properties().forEach { (c, v) -> row.put(c, v.path("fact").asText()) }

    fun filter(t: JsonNode, f: JsonNode): List<String> {
        val fm = req(f, "formula").asText().trim()
        val (tn, cn, v) = Regex("""=Filter\((.+?),"\1\[(.+?)]=%","(.*)"\)""").matchEntire(fm)?.destructured ?: bad("Bad formula $fm")
        if (tn != t["tableName"].asText()) bad("Unknown table $tn")
        val c = t["columns"].firstOrNull { it["tableColumnName"].asText() == cn }?.get("tableColumnId")?.asText() ?: bad("Unknown column $cn")
        return t["rows"].properties().filter { it.value.path(c).asText() == v }.map { it.key }
    }

    fun import(b: ObjectNode, rs: ObjectNode, ids: List<String>, wb: ObjectNode): ObjectNode {
        val url = b.path("dataSource").path("dataSourceConfig")["dataSourceUrl"]?.asText() ?: bad("dataSourceUrl is required")
        val opts = req(b, "importOptions")
        val d = req(opts, "delimitedTextOptions")
        val delim = d["delimiter"]?.asText()?.takeIf { it.isNotEmpty() } ?: bad("delimiter is required")
        val cs = runCatching { Charset.forName(d["dataCharacterEncoding"]?.asText() ?: "UTF-8") }.getOrElse { bad("Bad dataCharacterEncoding") }
        val map = opts.path("destinationOptions")["columnMap"]?.properties()?.associate { (c, v) -> c to v["columnIndex"].asInt() }
            ?: ids.withIndex().associate { (i, c) -> c to i + 1 }
        fun fail(code: String, m: String): Nothing = throw Fail(0, code, m)
        return try {
            map.keys.firstOrNull { it !in ids }?.let { fail("INVALID_TABLE_COLUMN_ID_ERROR", "Column $it not found") }
            val u = runCatching { URL(url) }.getOrNull()?.takeIf { it.protocol == "file" || it.host == "127.0.0.1" } ?: fail("INVALID_URL_ERROR", "Bad URL $url")
            val lines = String(u.openStream().use { it.readBytes() }, cs).lines().dropLastWhile { it.isEmpty() }.drop(if (d.path("hasHeaderRow").asBoolean()) 1 else 0)
                .filter { it.isNotBlank() || !d.path("ignoreEmptyRows").asBoolean() }
            lines.forEach { l ->
                val f = l.split(delim)
                val row = rs[newRow(rs)] as ObjectNode
                map.forEach { (c, i) -> f.getOrNull(i - 1)?.let { row.put(c, it) } }
            }
            bump(wb)
            obj().put("jobStatus", "COMPLETED").put("message", "Imported ${lines.size} rows")
        } catch (e: Exception) {
            val code = (e as? Fail)?.type ?: "FILE_NOT_FOUND_ERROR"
            obj().put("jobStatus", "FAILED").put("message", e.message ?: e.toString()).put("errorCode", code)
        }
    }
}

fun startStandIn(port: Int = 0): HttpServer {
    val s = StandIn(json.readTree(StandIn::class.java.getResourceAsStream("/standin-data.json")) as ObjectNode)
    return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/", s::handle); start() }
}

fun main(args: Array<String>) {
    val s = startStandIn(args.firstOrNull()?.toInt() ?: 0)
    println("stand-in listening on http://127.0.0.1:${s.address.port}")
    Thread.currentThread().join()
}
