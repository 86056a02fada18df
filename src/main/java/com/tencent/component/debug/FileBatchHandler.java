/*
 * Receives a batch of new cache files; returning true lets ReportCache advance its report
 * timestamp.
 */
package com.tencent.component.debug;

import java.io.File;

public interface FileBatchHandler {
    boolean handle(File files[]);
}
