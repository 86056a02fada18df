package com.tencent.component.cache.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.Preconditions;

import java.io.FileDescriptor;
import java.io.InputStream;

/**
 * Static BitmapFactory wrappers that register a cancel listener, so cancelling the job aborts a
 * decode in progress.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * 获取文件的图片
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param fd 文件描述符
     * @param opt 解码选项
     * @return 返回解码后的Bitmap，如果失败返回null
     */
    public static Bitmap decodeFileDescriptor(JobContext params, FileDescriptor fd, BitmapFactory.Options opt) {
        // A null opt gets fresh defaults so the cancel handler always has an Options to cancel.
        if (opt == null) {
            opt = new BitmapFactory.Options();
        }
        // Registered before decoding starts so a cancel during the decode reaches this opt.
        params.setCancelListener(new DecodeCancelHandler(opt));
        return BitmapFactory.decodeFileDescriptor(fd, null, opt);
    }

    /**
     * 获取文件的图片
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param inputStream 图片文件输入流
     * @param opt 解码选项
     * @return 返回解码后的Bitmap，如果失败返回null
     */
    public static Bitmap decodeStream(JobContext params, InputStream inputStream, BitmapFactory.Options opt) {
        if (opt == null) {
            opt = new BitmapFactory.Options();
        }
        params.setCancelListener(new DecodeCancelHandler(opt));
        return BitmapFactory.decodeStream(inputStream, null, opt);
    }

    /**
     * 获取内存图片
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param data 图片
     * @param offset 图片数据的偏移
     * @param length 图片数据的长度
     * @param opt 解码选项
     * @return 返回解码后的Bitmap，如果失败返回null
     */
    public static Bitmap decodeByteArray(JobContext params, byte[] data, int offset, int length,
            BitmapFactory.Options opt) {
        if (opt == null) {
            opt = new BitmapFactory.Options();
        }
        params.setCancelListener(new DecodeCancelHandler(opt));
        return BitmapFactory.decodeByteArray(data, offset, length, opt);
    }

    /**
     * 读取流的图片边框
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param inputStream 图片文件输入流
     * @param opt 解码选项
     */
    public static void readStreamBounds(JobContext params, InputStream inputStream, BitmapFactory.Options opt) {
        // opt must be non-null because the size comes back only through its outWidth and
        // outHeight.
        Preconditions.check(opt != null);
        opt.inJustDecodeBounds = true;
        params.setCancelListener(new DecodeCancelHandler(opt));
        BitmapFactory.decodeStream(inputStream, null, opt);
        // Reset so the same opt can do a real decode next; it stays set if the decode throws.
        opt.inJustDecodeBounds = false;
    }

    /**
     * 读取内存图片的图片边框
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param data 内存图片
     * @param opt 解码选项
     */
    public static void readByteArrayBounds(JobContext params, byte[] data, BitmapFactory.Options opt) {
        // Covers the whole array; data must be non-null.
        readByteArrayRangeBounds(params, data, 0, data.length, opt);
    }

    /**
     * 读取内存图片的图片边框
     * 
     * @param params 任务管理器的运行参数，任务取消时中断解码
     * @param data 内存图片
     * @param offset 图片数据的偏移
     * @param length 图片数据的长度
     * @param opt 解码选项
     */
    public static void readByteArrayRangeBounds(JobContext params, byte[] data, int offset, int length,
            BitmapFactory.Options opt) {
        Preconditions.check(opt != null);
        opt.inJustDecodeBounds = true;
        params.setCancelListener(new DecodeCancelHandler(opt));
        BitmapFactory.decodeByteArray(data, offset, length, opt);
        opt.inJustDecodeBounds = false;
    }

}
