/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): LruCache, the Cache the Cache.Factory builds: keeps at most maxSize
 * entries and drops the least recently used one beyond that. */
package com.jess.arms.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> implements Cache<K, V> {
    private final LinkedHashMap<K, V> map;

    public LruCache(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public static Cache.Factory factory() {
        return new Cache.Factory() {
            @Override
            public <K, V> Cache<K, V> build(CacheType type) {
                return new LruCache<>(type.maxSize);
            }
        };
    }

    @Override
    public synchronized int size() {
        return map.size();
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return map.remove(key);
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }
}
