/* Stand-in for Facebook's sharer (see com.facebook.CallbackManager) and its result. */
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
