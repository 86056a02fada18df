/*
 * An empty FileCopyOption that FileUtils exposes as defaultCopyOption.
 */
package com.tencent.component.utils;

final class DefaultFileCopyOption implements FileCopyOption {
}
