/* Stand-in for Facebook's request response (see CallbackManager). */
package com.facebook;

public class GraphResponse {
}
