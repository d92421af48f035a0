/* Stand-in for Facebook's result callback (see e): success, cancel, error. */
package com.facebook;

public interface g<T> {
    void a(T result);

    void a();

    void a(i error);
}
