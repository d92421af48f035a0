/* Stand-in for Facebook's sign-in result (see com.facebook.e). */
package com.facebook.login;

import com.facebook.a_2;

public class p {
    final a_2 accessToken;

    public p(a_2 accessToken) {
        this.accessToken = accessToken;
    }
}
