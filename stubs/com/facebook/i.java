/* Stand-in for Facebook's error (see e). */
package com.facebook;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
