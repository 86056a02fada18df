/*
 * Copies, moves and deletes single files and whole directory trees, reporting success as a
 * boolean. Directory copy and move walk the tree, recreate each name under dest, and pass each
 * file to copySingleFile or renameFile. In those methods an optional filter skips files, and a
 * FileComparator skips copies whose target already matches. A move uses rename only when both
 * paths agree on StorageUtils.isDataPath; otherwise it copies each file and then deletes the
 * source. The delete variants work bottom-up and can keep directories or remove only what a filter
 * accepts.
 */
package com.tencent.component.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileUtils {
    
    private FileUtils() {
    }
    
    /**
     * The comparator used by the copy overloads that take none.
     */
    public static final FileComparator defaultComparator = new DefaultFileComparator();
    public static final FileComparator contentComparator = new FileContentComparator();
    
    public static final FileCopyOption defaultCopyOption = new DefaultFileCopyOption();
    
    public static boolean copy(File src, File dest) {
        return copy(src, dest, null);
    }

    public static boolean copy(File src, File dest, FileFilter filter) {
        return copy(src, dest, filter, defaultComparator);
    }

    public static boolean copy(File src, File dest, FileFilter filter, FileComparator comparator) {
        if (src == null || dest == null) {
            return false;
        }
        if (!src.exists()) {
            return false;
        }
        // Identical absolute paths count as success and nothing is touched.
        if (src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return true;
        }
        if (src.isFile()) {
            return copySingleFile(src, dest, filter, comparator);
        }
        // A directory copy continues past failed children and returns false if any child failed.
        // An empty source directory returns true without creating dest, and an unlistable one
        // returns false.
        boolean ret = true;
        File[] subDirs = src.listFiles();
        if (subDirs != null) {
            for (File file : subDirs) {
                File subFile = new File(dest, file.getName());
                if (!copy(file, subFile, filter, comparator)) {
                    ret = false;
                }
            }
            return ret;
        }
        return false;
    }

    private static boolean copySingleFile(
            File src, File dest, FileFilter filter, FileComparator comparator) {
        // Files the filter rejects count as success, so filtering never fails a copy. The filter
        // is applied to files only, not to directories.
        if (filter != null && !filter.accept(src)) {
            return true;
        }
        FileChannel channelSrc = null;
        FileChannel channelDest = null;
        try {
            if (dest.exists()) {
                // A null comparator always replaces an existing target. Otherwise a matching
                // target is kept and counted as copied.
                if (comparator == null || !comparator.isSame(src, dest)) {
                    delete(dest);
                } else {
                  return true;
                }
            }
            File parentDest = dest.getParentFile();
            // A plain file sitting where the parent directory belongs is deleted so that mkdirs
            // can create the directory.
            if (parentDest.isFile()) {
                delete(parentDest);
            }
            if (!parentDest.exists()) {
                if (!parentDest.mkdirs()) {
                    return false;
                }
            }
            channelSrc = new FileInputStream(src).getChannel();
            channelDest = new FileOutputStream(dest).getChannel();
            channelDest.transferFrom(channelSrc, 0, channelSrc.size());
            return true;
        } catch (Throwable e) {
            LogUtils.info("FileUtils", "fail to copy file", e);
            // Any failure deletes dest, so a false result leaves no partly written target behind.
            delete(dest);
            return false;
        } finally {
            IoUtils.close(channelSrc);
            IoUtils.close(channelDest);
        }
    }
    
    public static boolean move(File src, File dest) {
        return move(src, dest, null);
    }

    public static boolean move(File src, File dest, FileFilter filter) {
        if (src == null || dest == null) {
            return false;
        }
        if (!src.exists()) {
            return false;
        }
        if (src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return true;
        }
        // Rename is tried only when both paths fall on the same side of StorageUtils.isDataPath;
        // otherwise every file is copied and its source deleted.
        boolean canMove = StorageUtils.isDataPath(src.getAbsolutePath()) == StorageUtils.isDataPath(dest.getAbsolutePath());
        return moveInternal(src, dest, filter, canMove);
    }
    
    private static boolean moveInternal(File src, File dest, FileFilter filter, boolean canMove) {
        boolean ret = true;
        if (src.isFile()) {
            if (canMove) {
                ret = renameFile(src, dest, filter);
            } else {
                ret = false;
            }
            if (!ret) {
                // A rename that failed or was not allowed falls back to a copy. The comparator is
                // null here, so any existing target is overwritten.
                ret = copySingleFile(src, dest, filter, null);
                // Keep the source when the copy failed
                if (ret && (filter == null || filter.accept(src))) {
                    // copySingleFile also returns true for sources the filter rejects, so this
                    // filter check keeps those sources from being deleted.
                    delete(src);
                }
            }
            return ret;
        } else {
            // Source directories themselves are not deleted; only the files inside them are moved.
            File[] subDirs = src.listFiles();
            if (subDirs != null) {
                for (File file : subDirs) {
                    File subFile = new File(dest, file.getName());
                    if (!moveInternal(file, subFile, filter, canMove)) {
                        ret = false;
                    }
                }
            } else {
                ret = false;
            }
            return ret;
        }
    }
    
    private static boolean renameFile(File src, File dest, FileFilter filter) {
        // Files the filter rejects report success and stay where they are.
        if (filter != null && !filter.accept(src)) {
            return true;
        }
        if (dest.exists()) {
            // Any existing target is removed first so that the rename does not collide with it.
            delete(dest);
        }
        File parentDest = dest.getParentFile();
        if (parentDest.isFile()) {
            delete(parentDest);
        }
        if (!parentDest.exists()) {
            if (!parentDest.mkdirs()) {
                return false;
            }
        }
        return src.renameTo(dest);
    }

    public static void delete(File src) {
        delete(src, false);
    }

    /**
     * With keepDir set to true, the tree is emptied of files but every directory is kept,
     * including src itself. A directory that cannot be listed is left untouched.
     */
    public static void delete(File src, boolean keepDir) {
        if (src == null || !src.exists()) {
            return;
        }
        if (src.isFile()) {
            src.delete();
        } else {
            File[] subDirs = src.listFiles();
            if (subDirs != null) {
                for (File file : subDirs) {
                    delete(file, keepDir);
                }
                if (!keepDir) {
                    src.delete();
                }
            }
        }
    }

    /**
     * Deletes only what the filter accepts. Because File.delete fails on a non-empty directory, a
     * directory goes only if it is accepted and all of its contents were deleted.
     */
    public static void delete(File src , FileFilter fileFilter) {
        if (src == null || !src.exists()) {
            return;
        }
        if (src.isFile()) {
            if (fileFilter == null || fileFilter.accept(src)) {
                src.delete();
            }
        } else {
            File[] subDirs = src.listFiles();
            if (subDirs != null) {
                for (File file : subDirs) {
                    delete(file, fileFilter);
                }
                if (fileFilter == null || fileFilter.accept(src)) {
                    src.delete();
                }
            }
        }
    }
    
    /**
     * A file occupying the path is deleted and replaced by a directory. Returns false if mkdirs
     * fails.
     */
    public static boolean createDir(File dir) {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            } else {
                delete(dir);
            }
        }

        return dir.mkdirs();
    }

}
