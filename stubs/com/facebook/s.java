/* Stand-in for Facebook's request response (see e). */
package com.facebook;

public class s {
}
