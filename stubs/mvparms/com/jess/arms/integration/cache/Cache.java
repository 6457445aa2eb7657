/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): Cache<K, V>, with the Factory the AppComponent hands out. */
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    interface Factory {
        <K, V> Cache<K, V> build(CacheType type);
    }

    int size();

    V get(K key);

    V put(K key, V value);

    V remove(K key);

    void clear();
}
