package com.nortaro.ontv.api

/**
 * Marks an Api method with a request tag. MainInterceptor reads it from the call's Invocation and
 * sends requests tagged "streaming" to the streaming host.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Tag(val value: String)
