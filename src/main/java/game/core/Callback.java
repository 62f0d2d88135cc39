/*
 * Single hook that Request.fire calls, handing over the request's id and data.
 */
package game.core;

public interface Callback {
    void onResult(int id, Object data);
}
