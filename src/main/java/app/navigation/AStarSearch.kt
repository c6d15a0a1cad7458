/*
 * findPath builds an undirected adjacency map, then runs A* ordered by cost so far plus
 * straight-line distance to the goal, keeping each node's best predecessor in cameFrom. GraphNode
 * does not override equals or hashCode, so nodes are matched by identity: edges and endpoints must
 * share the same instances.
 */
package app.navigation

import com.google.maps.android.SphericalUtil.computeDistanceBetween
import java.util.PriorityQueue

/** A* over a [Graph]: edge cost and heuristic are the distances in metres between node points. */
class AStarSearch<T> {

    /**
     * The edges from [start] to [goal] in walking order (each edge turned to point the way walked),
     * an empty list when start is the goal, or null when the goal can't be reached.
     */
    fun findPath(graph: Graph<T>, start: Graph.GraphNode<T>?, goal: Graph.GraphNode<T>?): List<Graph.GraphEdge<T>>? {
        if (start == null || goal == null) return null
        // Each edge is stored both ways, so one edge per pair is enough.
        val neighbours = HashMap<Graph.GraphNode<T>, MutableList<Graph.GraphNode<T>>>()
        for (edge in graph.edges) {
            neighbours.getOrPut(edge.from) { ArrayList() }.add(edge.to)
            neighbours.getOrPut(edge.to) { ArrayList() }.add(edge.from)
        }
        val cost = HashMap<Graph.GraphNode<T>, Double>()
        val cameFrom = HashMap<Graph.GraphNode<T>, Graph.GraphNode<T>>()
        val open = PriorityQueue<Pair<Graph.GraphNode<T>, Double>>(compareBy { it.second })
        cost[start] = 0.0
        open.add(start to computeDistanceBetween(start.latLng, goal.latLng))
        val closed = HashSet<Graph.GraphNode<T>>()
        while (open.isNotEmpty()) {
            val node = open.poll()!!.first
            // Example: A at 0 m, B 10 m, C 30 m; A pops, B gets cost 10 (priority 30), B pops, C
            // gets cost 30, C pops and the search stops.
            if (node == goal) break
            // A node may be queued several times; stale copies are skipped here.
            if (!closed.add(node)) continue
            for (next in neighbours[node].orEmpty()) {
                if (next in closed) continue
                val nextCost = cost.getValue(node) + computeDistanceBetween(node.latLng, next.latLng)
                if (nextCost < (cost[next] ?: Double.MAX_VALUE)) {
                    cost[next] = nextCost
                    cameFrom[next] = node
                    open.add(next to nextCost + computeDistanceBetween(next.latLng, goal.latLng))
                }
            }
        }
        if (goal != start && goal !in cameFrom) return null
        val path = ArrayList<Graph.GraphEdge<T>>()
        var node: Graph.GraphNode<T> = goal
        while (node != start) {
            val previous = cameFrom.getValue(node)
            path.add(Graph.GraphEdge(previous, node))
            node = previous
        }
        path.reverse()
        return path
    }
}
