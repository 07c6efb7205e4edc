/*
 * A directed graph that maps each vertex to its set of outgoing edges, each of which may carry a
 * condition. getOrAddVertex registers vertices, reusing one with equal data and making the first
 * new one the root. addEdge stores edges only under a source registered this way.
 * findVertexInterval measures the breadth-first distance from the root to a matching vertex.
 */
package pageflow

import app.core.isNotNull

class PageGraph<T, Condition> {
    var root: Vertex<T>? = null
    private val adjacency = mutableMapOf<Vertex<T>, MutableSet<Edge<T, Condition>>>()

    /**
     * Skips an edge with the same destination and condition; if the source was never registered,
     * nothing is stored.
     */
    fun addEdge(source: Vertex<T>, destination: Vertex<T>, condition: Condition?) {
        val edges = getEdges(source)

        // avoid duplication in edges
        val hasEdge = edges != null && edges.any { it.destination == destination && it.condition == condition }
        if (!hasEdge) {
            val edge = Edge(source, destination, condition)
            adjacency[source]?.add(edge)
        }
    }

    /**
     * Searches every vertex linearly by data equality; a value with no match gets a new vertex
     * with an empty edge set.
     */
    fun getOrAddVertex(data: T): Vertex<T>? {
        var vertex = findVertex { it == data }
        if (!vertex.isNotNull()) {
            vertex = Vertex(data)
            adjacency[vertex] = hashSetOf()
            if (root == null) root = vertex
        }
        return vertex
    }

    fun getEdges(vertex: Vertex<T>) = adjacency[vertex]

    fun findVertex(predicate: (T) -> Boolean) = adjacency.keys.firstOrNull { predicate.invoke(it.data) }

    override fun toString(): String {
        val strBuilder = StringBuilder()
        adjacency.forEach { (k, v) ->
            val dataString = v.joinToString(transform = { it.destination.data.toString() })
            strBuilder.append("${k.data} -> [$dataString]\n")
        }
        return strBuilder.toString()
    }

    /** The edges of each vertex, for callers that rewire a vertex's edges. */
    internal val adjacencyMap: MutableMap<Vertex<T>, MutableSet<Edge<T, Condition>>> get() = adjacency

    /**
     * 1-based position of the first vertex matching predicate on the shortest path from root
     * (root is 1); -1 when no reachable vertex matches.
     */
    fun findVertexInterval(predicate: (Vertex<T>) -> Boolean): Int {
        val start = root ?: return -1
        // The depth map also serves as the visited set, so cycles never re-enqueue a vertex.
        val depth = mutableMapOf(start to 1)
        val queue = ArrayDeque(listOf(start))
        while (queue.isNotEmpty()) {
            val vertex = queue.removeFirst()
            // Example: with edges A→B→C, root A and a predicate matching C, the result is 3.
            if (predicate(vertex)) return depth.getValue(vertex)
            getEdges(vertex).orEmpty().forEach { edge ->
                if (edge.destination !in depth) {
                    depth[edge.destination] = depth.getValue(vertex) + 1
                    queue.addLast(edge.destination)
                }
            }
        }
        return -1
    }
}
