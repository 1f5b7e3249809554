/*
 * Spatial index for items located by a point. A leaf keeps its items in a LinkedHashSet until it
 * holds more than 50 while its depth is below 40; it then splits into four quadrants and pushes
 * its items down. Insertion picks a quadrant by comparing the point with the node's midpoints. A
 * query visits only nodes whose bounds intersect the query bounds, and adds a whole leaf at once
 * when the query encloses it.
 */
package app.spatial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import geometry.Bounds;
import geometry.Point;

/**
 * Quad tree of items located by a point.
 */
public class QuadTree<T extends QuadTree.Bounded> {
    public interface Bounded { public Point getBounds(); }

    private static final int MAX_ITEMS = 50, MAX_DEPTH = 40;
    public Set<T> items;
    /**
     * Null for a leaf; once children exist, items is null and every item lives in the four
     * children.
     */
    public List<QuadTree<T>> children = null;

    public final Bounds bounds;
    public final int depth;

    public QuadTree(double l, double r, double b, double t) { this(new Bounds(l, r, b, t)); }
    public QuadTree(Bounds bounds) { this(bounds, 0); }
    public QuadTree(double l, double r, double b, double t, int depth) {
        this(new Bounds(l, r, b, t), depth);
    }
    public QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public void insert(T item) {
        Point bounds = item.getBounds();
        if (this.bounds.contains(bounds.x, bounds.y))
            insertAt(bounds.x, bounds.y, item);
    }

    public void clear() {
        children = null;
        // Only this node's own set is emptied, and dropping children discards everything below it.
        if (items != null) items.clear();
    }

    public final void insertAt(double x, double y, T item) {
        if (children != null) {
            double midX = bounds.midX, midY = bounds.midY;
            // The quadrant order matches subdivide: with bounds 0–100 on both axes, the point (75,
            // 20) goes to child 1 (x from 50 to 100, y from 0 to 50). A point on a midline goes to
            // the upper or right child.
            int idx = y < midY ?  //south or north
                    (x < midX ? 0 : 1):
                    (x < midX ? 2 : 3);
            children.get(idx).insertAt(x, y, item);
        } else {
            if (items == null) items = new LinkedHashSet<>();
            items.add(item);
            // A leaf at depth 40 no longer splits, so many items at the same point stop at that
            // depth; equal items are stored only once.
            if (items.size() > MAX_ITEMS && depth < MAX_DEPTH) subdivide();
        }
    }

    public Collection<T> query(Bounds bounds) {
        ArrayList<T> items = new ArrayList<>();
        collectInto(bounds, items);
        return items;
    }

    public final void collectInto(Bounds bounds, Collection<T> items) {
        if (!this.bounds.intersects(bounds)) return;
        if (children != null) {
            for (QuadTree<T> child : children)
                child.collectInto(bounds, items);
        } else if (this.items != null) {
            if (bounds.encloses(this.bounds)) {
                items.addAll(this.items);
            } else {
                for (T item : this.items) {
                    if (bounds.containsPoint(item.getBounds()))
                        items.add(item);
                }
            }
        }
    }

    public final void subdivide() {
        children = new ArrayList<>(4);
        children.add(new QuadTree<T>(bounds.l, bounds.midX, bounds.b, bounds.midY, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.r, bounds.b, bounds.midY, depth + 1));
        children.add(new QuadTree<T>(bounds.l, bounds.midX, bounds.midY, bounds.t, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.r, bounds.midY, bounds.t, depth + 1));
        Set<T> items = this.items; this.items = null;
        // Reinsertion now goes down into the children, and any child that receives more than 50
        // items splits again in turn.
        for (T item : items) insertAt(item.getBounds().x, item.getBounds().y, item);
    }
}
