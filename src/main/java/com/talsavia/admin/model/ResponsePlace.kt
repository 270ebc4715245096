/*
 * Wraps a place result, defaulting to an empty ResponseResult instance.
 */
package com.talsavia.admin.model

class ResponsePlace {
    var result: ResponseResult = ResponseResult()
}
