/*
 * Acts directly as a request map, so it is passed wherever a HashMap<String, Any> of parameters is
 * expected.
 */
package com.garrovia.chat.common.net.entity

class SearchRequest(val keyword: String): HashMap<String, Any>() {
    init {
        // Runs at construction, so every instance already holds the keyword under the "keyword"
        // key.
        put("keyword", keyword)
    }
}
