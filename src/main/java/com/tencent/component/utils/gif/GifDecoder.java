/*
 * Turns GIF bytes into a sequence of full-size ARGB frames. read() parses the logical screen and
 * the global color table. getNextFrame() then walks the blocks: a graphic control extension only
 * records disposal, transparency and delay for the next image, and each image is LZW-decoded,
 * mapped through its color table and drawn onto one shared canvas, so each frame shows the picture
 * composed so far. After any format error no more frames come; release() drops the stream and
 * canvas but keeps the LZW buffers.
 */
package com.tencent.component.utils.gif;

import android.graphics.Bitmap;

import com.tencent.component.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF (87a/89a) frame by frame: read() takes the data and parses the header, each
 * getNextFrame() returns the next composed frame, null after the last one. A decoder made with
 * copyData works on its own copy of the data, so the caller may reuse its array.
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * Size of the LZW code table; GIF codes have at most 12 bits, so there are at most 4096 codes.
     */
    private static final int MAX_STACK_SIZE = 4096;
    /**
     * Delays under 20 ms, including a missing graphic control (delay 0), are reported as 100 ms; a
     * stored value of 1 hundredth gives 10 ms and so becomes 100.
     */
    private static final int MIN_DELAY = 20;
    private static final int DEFAULT_DELAY = 100;

    private final boolean copyData;
    private InputStream in;
    private int status;
    private int width;
    private int height;
    private int[] gct;
    private int bgIndex;
    /**
     * Composed picture of width*height ARGB pixels that each frame draws over; 0 is a transparent
     * pixel.
     */
    private int[] canvas;
    /**
     * Copy of the canvas taken before drawing a frame whose disposal is 3, restored before the
     * next frame is drawn.
     */
    private int[] saved;
    private int frameIndex;

    // graphic control of the coming frame, and disposal of the previous one
    private int dispose;
    private boolean transparency;
    private int transIndex;
    private int delay;
    /**
     * Disposal and rectangle of the frame last returned, applied when the next image is decoded.
     */
    private int lastDispose;
    private int lastX, lastY, lastW, lastH;

    /**
     * One data sub-block, which holds at most 255 bytes after its length byte.
     */
    private final byte[] block = new byte[256];
    /**
     * LZW tables, allocated on first use and kept across frames and reads: prefix and suffix
     * describe each code, and pixelStack collects a code's pixels in reverse.
     */
    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    private byte[] indices;

    public GifDecoder(boolean copyData) {
        this.copyData = copyData;
    }

    /** STATUS_OK when the data starts with a valid GIF header. */
    public int read(byte[] data) {
        // Closes any previous stream and clears the per-image state, so one decoder can take new
        // data.
        release();
        if (data == null)
            return status = STATUS_OPEN_ERROR;
        in = new ByteArrayInputStream(copyData ? data.clone() : data);
        status = STATUS_OK;
        readHeader();
        return status;
    }

    /** The next frame, or null at the end of the image or on an error. */
    public GifFrame getNextFrame() {
        if (in == null || status != STATUS_OK)
            return null;
        // Each pass reads one introducer byte. Extensions and stray zero bytes loop on, so the
        // method returns only at an image, the trailer, the end of data or an error.
        while (status == STATUS_OK) {
            int code = readByte();
            if (code == 0x2C) {
                return readImage();
            } else if (code == 0x21) {
                // Only graphic control extensions (label 0xF9) are read; all other extensions are
                // skipped sub-block by sub-block.
                if (readByte() == 0xF9)
                    readGraphicControl();
                else
                    skipBlocks();
            } else if (code == 0x3B || code < 0) {
                return null;
            } else if (code != 0) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return null;
    }

    public void release() {
        IoUtils.closeSilently(in);
        in = null;
        gct = null;
        canvas = null;
        saved = null;
        frameIndex = 0;
        lastDispose = 0;
        dispose = 0;
        transparency = false;
        delay = 0;
    }

    /**
     * ByteArrayInputStream returns -1 at the end without throwing, so running out of data leaves
     * status unchanged and callers see -1.
     */
    private int readByte() {
        try {
            return in.read();
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
            return -1;
        }
    }

    private int readShort() {
        // Little-endian: bytes 0x40, 0x01 give 320. If either byte is -1 the result is negative,
        // which the width, height and size checks reject.
        return readByte() | (readByte() << 8);
    }

    /** Reads one data sub-block into block; its size, 0 at a terminator, -1 on error. */
    private int readBlock() {
        int size = readByte();
        if (size <= 0)
            return size;
        int n = 0;
        try {
            // read may deliver fewer bytes than asked, so this loops until the sub-block is
            // complete or the data ends.
            while (n < size) {
                int count = in.read(block, n, size - n);
                if (count < 0)
                    break;
                n += count;
            }
        } catch (IOException e) {
            // reported below
        }
        if (n < size) {
            status = STATUS_FORMAT_ERROR;
            return -1;
        }
        return size;
    }

    private void skipBlocks() {
        int size;
        do {
            size = readBlock();
        } while (size > 0);
    }

    private int[] readColorTable(int count) {
        // Always 256 entries whatever count is, so any 8-bit index is in range; unused slots stay
        // 0, which drawing treats as transparent.
        int[] table = new int[256];
        for (int i = 0; i < count; i++) {
            int r = readByte(), g = readByte(), b = readByte();
            // Once the data has ended every read returns -1, so checking the last byte of each
            // triple catches a short table.
            if (b < 0) {
                status = STATUS_FORMAT_ERROR;
                return null;
            }
            table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() {
        StringBuilder id = new StringBuilder();
        // The signature is GIF87a or GIF89a; only the first three characters are checked.
        for (int i = 0; i < 6; i++)
            id.append((char) readByte());
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = readByte();
        bgIndex = readByte();
        readByte(); // pixel aspect ratio
        if (width <= 0 || height <= 0 || packed < 0) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        // Bit 0x80 marks a global table; its size is 2 << (low three bits), so 0 gives 2 colors
        // and 7 gives 256.
        if ((packed & 0x80) != 0)
            gct = readColorTable(2 << (packed & 7));
        canvas = new int[width * height];
    }

    private void readGraphicControl() {
        readByte(); // block size
        int packed = readByte();
        // Bits 2 to 4 hold the disposal method, and bit 0 the transparent-color flag.
        dispose = (packed & 0x1c) >> 2;
        transparency = (packed & 1) != 0;
        // Stored in hundredths of a second and converted to milliseconds: 5 becomes 50.
        delay = readShort() * 10;
        transIndex = readByte();
        readByte(); // terminator
    }

    private GifFrame readImage() {
        int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
        int packed = readByte();
        boolean interlace = (packed & 0x40) != 0;
        // A local color table replaces the global one for this image only; without either, act is
        // null and the image is a format error.
        int[] act = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : gct;
        if (act == null || status != STATUS_OK || iw <= 0 || ih <= 0) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        int savedColor = 0;
        // The transparent index's color is set to 0 so the drawing loop skips those pixels; real
        // colors are never 0 because the table sets alpha to 0xFF. The entry is restored
        // afterwards because the table may be the global one used by later frames.
        if (transparency) {
            savedColor = act[transIndex];
            act[transIndex] = 0;
        }
        decodeImageData(iw * ih);
        if (status != STATUS_OK)
            return null;

        // dispose of the previous frame, then keep a copy if this one is to be restored afterwards
        if (lastDispose == 2) {
            // Disposal 2 clears the previous frame's rectangle, clipped to the canvas, to
            // transparent.
            for (int y = lastY; y < Math.min(lastY + lastH, height); y++)
                for (int x = lastX; x < Math.min(lastX + lastW, width); x++)
                    canvas[y * width + x] = 0;
        } else if (lastDispose == 3 && saved != null) {
            System.arraycopy(saved, 0, canvas, 0, canvas.length);
        }
        // Saved after the previous frame's disposal but before drawing, so a later restore brings
        // back the picture as it stood just before this frame.
        if (dispose == 3) {
            if (saved == null)
                saved = new int[canvas.length];
            System.arraycopy(canvas, 0, saved, 0, canvas.length);
        }

        // Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, every 2nd from 1. For ih = 10, decoded rows 0..9 go to image rows 0, 8, 4, 2, 6,
        // 1, 3, 5, 7, 9.
        int pass = 1, inc = 8, line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                if (line >= ih) {
                    pass++;
                    switch (pass) {
                        case 2: line = 4; break;
                        case 3: line = 2; inc = 4; break;
                        case 4: line = 1; inc = 2; break;
                    }
                }
                row = line;
                line += inc;
            }
            row += iy;
            // Rows and columns beyond the logical screen are clipped, while indices are still read
            // in decode order i.
            if (row >= height)
                continue;
            int k = row * width;
            for (int x = 0; x < iw && ix + x < width; x++) {
                int color = act[indices[i * iw + x] & 0xff];
                if (color != 0)
                    canvas[k + ix + x] = color;
            }
        }
        if (transparency)
            act[transIndex] = savedColor;

        // createBitmap copies the colors, so drawing later frames into canvas does not change a
        // frame already returned.
        Bitmap bitmap = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
        GifFrame frame = new GifFrame(bitmap, delay < MIN_DELAY ? DEFAULT_DELAY : delay, frameIndex++);
        // Graphic control values belong to one image only, so they are reset once it is drawn.
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        dispose = 0;
        transparency = false;
        delay = 0;
        return frame;
    }

    /** LZW-decodes the image data of npix pixels into indices. */
    private void decodeImageData(int npix) {
        if (indices == null || indices.length < npix)
            indices = new byte[npix];
        if (prefix == null) {
            prefix = new short[MAX_STACK_SIZE];
            suffix = new byte[MAX_STACK_SIZE];
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }
        int dataSize = readByte();
        // The minimum code size; above 11 the starting code size would pass the 12-bit limit.
        if (dataSize < 0 || dataSize > 11) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        // For dataSize 2: clear is 4, end-of-information 5, the first free code 6, and codes start
        // at 3 bits.
        int clear = 1 << dataSize, eoi = clear + 1, available = clear + 2, oldCode = -1;
        int codeSize = dataSize + 1, codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        // datum is a bit buffer filled least-significant bit first, bits its fill level, count the
        // bytes left in block, bi the read position there, top the pending pixels on pixelStack,
        // and pi the pixels written.
        int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
        boolean terminated = false;
        while (pi < npix) {
            if (top == 0) {
                // A whole byte is read whenever fewer bits than one code are buffered; a zero or
                // negative block size ends the data.
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            terminated = true;
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi++] & 0xff) << bits;
                    bits += 8;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free one cannot be valid, so decoding stops there, as it
                // does at end-of-information.
                if (code > available || code == eoi)
                    break;
                // Clear resets the code size and the table to their starting state.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear is emitted as a single pixel.
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // A code not yet in the table stands for the previous string plus that string's
                // first pixel.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Walks the chain from the code back to its root, pushing pixels last to first;
                // they are popped in order below.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                pixelStack[top++] = (byte) first;
                // Adds the previous string plus this string's first pixel as the next code; the
                // table stops growing at 4096 entries.
                if (available < MAX_STACK_SIZE) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = (byte) first;
                    available++;
                    // Codes widen when available reaches a power of two: with codeSize 3 and mask
                    // 7, available 8 gives codeSize 4 and mask 7 + 8 = 15.
                    if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                oldCode = inCode;
            }
            // One pixel per outer pass; a new code is read only once the stack is empty.
            indices[pi++] = pixelStack[--top];
        }
        // Pixels missing from short data become index 0.
        for (int i = pi; i < npix; i++)
            indices[i] = 0;
        // Unless a terminator or the end of data was already read, the image's remaining
        // sub-blocks are skipped so the next read starts at a block introducer.
        if (!terminated && status == STATUS_OK)
            skipBlocks();
        // A read error after at least one decoded pixel is cleared, so a truncated image still
        // yields a frame.
        if (status == STATUS_FORMAT_ERROR && pi > 0)
            status = STATUS_OK;
    }
}
