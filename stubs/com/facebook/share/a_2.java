/* Stand-in for Facebook's sharer (see com.facebook.e) and its result. */
package com.facebook.share;

public interface a_2 {
    final class a_3 {
    }
}
