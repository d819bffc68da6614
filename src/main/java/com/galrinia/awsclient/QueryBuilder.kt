/*
 * Exposes setters for Query's protected request state. build returns this same instance, so later
 * setter calls still change the built query.
 */
package com.galrinia.awsclient

open class QueryBuilder :Query() {

    fun QueryBuilderSetType(type: TypeQuery) {
        this.type = type
    }

    fun addHeader(key: String, value: String) {
        // Copies first, so a map passed in earlier is never mutated.
        val map = this.requestProperty.toMutableMap()
        map.put(key, value)
        this.requestProperty = map.toMap()
    }

    fun QueryBuilderSetRequestProperty(requestProperty: Map<String, String>) {
        this.requestProperty = requestProperty
    }

    fun QueryBuilderSetBodyBytes(bytes: ByteArray) {
        this.setBodyBytes(bytes)
    }

    open fun build(): Query {
        return this
    }
}
