/*
 * A directed edge between two vertices, optionally guarded by a condition.
 */
package pageflow

data class Edge<T, Condition>(
        val source: Vertex<T>,
        val destination: Vertex<T>,
        val condition: Condition?
)
