/*
 * Lists the four states used to tag a response's outcome.
 */
package com.welnorio.data.source.remote

enum class StatusResponse {
    SUCCESS,
    EMPTY,
    LOADING,
    ERROR
}
