/*
 * Whether a playlist read is still loading, has loaded or has failed.
 */
package alnera.ru.domain

enum class DataStatus {
    LOADING,
    LOADED,
    ERROR
}
