/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.telmelio.hlrummy.main;

import androidx.core.content.FileProvider;

public class shareProvider extends FileProvider {
}
