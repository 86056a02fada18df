/*
 * A marker interface with no methods; FileUtils exposes one default instance of it.
 */
package com.tencent.component.utils;

public interface FileCopyOption {
}
