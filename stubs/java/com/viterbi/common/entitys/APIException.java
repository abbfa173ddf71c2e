// Stand-in for the maker's base library (not served): request failure wrapper.
package com.viterbi.common.entitys;

public class APIException extends RuntimeException {

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
