/*
 * Immutable holder that pairs a parsed response body with its status code and message; all three
 * are set once, in the constructor.
 */
package common.http.result;

/**
 * One answer of a LiveData call: the parsed body, or the error when there is none.
 */
public class ApiResource<T> {
    public final T body;
    public final int code;
    public final String message;

    public ApiResource(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }
}
