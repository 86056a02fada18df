/*
 * Decides whether an existing destination file already matches its source, which lets a copy skip
 * that file.
 */
package com.tencent.component.utils;

import java.io.File;

public interface FileComparator {
    
    boolean isSame(File a, File b);

}
