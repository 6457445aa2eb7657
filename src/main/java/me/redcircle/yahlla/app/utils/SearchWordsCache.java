/*
 * Stores the search words as a single JSON string in whichever MMKV store the subclass returns
 * from store(). Reading never returns null: a missing entry, or JSON that parses to null, gives an
 * empty list.
 */
package me.redcircle.yahlla.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * CacheUtil 的搜索历史。写在 Java 里：调用方既把 CacheUtil.searchWords 当列表读，也用 null 清空它。
 */
public abstract class SearchWordsCache {
    private static final String KEY_SEARCH_WORDS = "search_words";

    protected abstract MMKV store();

    public ArrayList<String> getSearchWords() {
        String json = store().decodeString(KEY_SEARCH_WORDS);
        ArrayList<String> words = json == null ? null
                : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return words == null ? new ArrayList<String>() : words;
    }

    public void setSearchWords(ArrayList<String> words) {
        // Null writes no list, so the next getSearchWords returns an empty list.
        store().encode(KEY_SEARCH_WORDS, words == null ? null : new Gson().toJson(words));
    }
}
