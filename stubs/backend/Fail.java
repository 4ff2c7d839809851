/* Stand-in for the app's backend (not served): a request that the backend refuses. */
package backend;

/** Thrown by a handler: the reply becomes the failure envelope {code, msg: message, data: null}. */
public final class Fail extends RuntimeException {
    final int code;

    public Fail(String msg) {
        this(StubBackend.FAIL, msg);
    }

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
