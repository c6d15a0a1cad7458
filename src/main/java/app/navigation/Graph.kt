/*
 * Plain holder of node and edge lists. GraphNode and GraphEdge are ordinary classes, so equality
 * is by identity, and toString shows only each node's value and point.
 */
package app.navigation

import com.google.android.gms.maps.model.LatLng

/** A walking graph of one floor: nodes at map points and the edges between them (walkable both ways). */
class Graph<T>(val nodes: List<GraphNode<T>>, val edges: List<GraphEdge<T>>) {

    class GraphNode<T>(val value: T, val latLng: LatLng) {
        override fun toString() = "GraphNode($value, $latLng)"
    }

    class GraphEdge<T>(val from: GraphNode<T>, val to: GraphNode<T>) {
        override fun toString() = "GraphEdge(${from.value} -> ${to.value})"
    }
}
