package app.holders;

import base.Holder;

/**
 * Variant of Holder that has keys attached to it.
 *
 * @param <K> key
 * @param <T> value
 */
public abstract class KeyedHolder<K, T> extends Holder<T> {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final K key;

    public KeyedHolder(K key) {
        this.key = key;
    }
}
