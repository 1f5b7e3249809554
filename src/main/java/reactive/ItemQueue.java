/*
 * Minimal queue contract for items of type T: offer, poll, an emptiness check and clear.
 */
package reactive;

public interface ItemQueue<T> {
    boolean offer(T t);

    T poll();

    boolean isEmpty();

    void clear();
}
