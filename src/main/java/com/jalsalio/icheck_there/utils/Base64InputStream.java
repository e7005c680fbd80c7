/*
 * Decodes Base64 text from another stream lazily, one 4-character group at a time. read hands out
 * the bytes of the current group from the decoded array. Once position reaches the end of that
 * array, read calls decodeChunk for the next group, and eof stops further refills. CR and LF are
 * skipped, and any other character outside the alphabet or the pad character raises an
 * IOException. A padded group must be the last thing in the stream apart from line breaks.
 */
package com.jalsalio.icheck_there.utils;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream {
    private InputStream source;
    /**
     * Holds the bytes of the latest group, each from 0 to 255. It is null before the first read
     * and after the end of data.
     */
    private int[] decoded;
    private int position = 0;
    private boolean eof = false;

    /**
     * 创建Base64解码的输入流
     * 
     * @param source
     *            待解码的输入流
     */
    public Base64InputStream(InputStream source) {
        this.source = source;
    }

    /**
     * 每次读取一个块(4个Base64字符)并将其解码为原始字节
     * 
     * @exception IOException
     */
    private void decodeChunk() throws IOException {
        int[] sixBitValues = new int[4];
        char[] chunk = new char[4];
        int readCount = 0;

        while (true) {
            int next = source.read();
            if (next == -1) {
                break;
            }

            // A CR or LF also lands in chunk, but readCount is not advanced, so the next character
            // overwrites it.
            chunk[readCount] = (char) next;

            // Check to see if it's one of
            // the valid characters in the Base64 set...
            if ((Base64Constants.alphabet.indexOf((char) next) != -1)
                    || ((char) next == Base64Constants.padChar)) {
                readCount++;
            } else if (((char) next == '\r')
                    || ((char) next == '\n')) {
                // 跳过这些字符, 不用做处理
            } else {
                throw new IOException("Bad base64 stream");
            }

            if (readCount >= 4) {
                // Once a pad character appears, every later character in the group must also be
                // padding, so a data character after a pad is refused.
                boolean encounteredPadChar = false;

                for (int i = 0; i < 4; i++) {
                    if (chunk[i] == Base64Constants.padChar) {
                        encounteredPadChar = true;
                    } else {
                        // 填充字符之后不能再出现有效字符
                        if (encounteredPadChar) {
                            throw new IOException("Bad base64 stream");
                        }
                    }
                }

                int byteCount;
                // 找有效的字节数
                if (chunk[3] == Base64Constants.padChar) {
                    // 填充字符之后只允许换行
                    int after = source.read();
                    // Line breaks after the final group are allowed, but any other byte there
                    // means data follows the padding.
                    while ((after == '\r') || (after == '\n')) {
                        after = source.read();
                    }
                    if (after != -1) {
                        throw new IOException("Bad base64 stream");
                    }
                    eof = true;
                    // 有效数
                    byteCount = (chunk[2] == Base64Constants.padChar) ? 1
                            : 2;
                } else {
                    byteCount = 3;
                }

                int toDecode = 0;

                for (int i = 0; i < 4; i++) {
                    if (chunk[i] == Base64Constants.padChar) {
                        sixBitValues[i] = 0;
                    } else {
                        sixBitValues[i] = Base64Constants.alphabet
                                .indexOf(chunk[i]);
                    }

                    // Packs four 6-bit indices into 24 bits. For example, indices 19, 22, 5 and 46
                    // give 0x4D616E, which the loop below splits into 0x4D, 0x61 and 0x6E.
                    toDecode = (toDecode << 6) | sixBitValues[i];
                }

                decoded = new int[byteCount];

                for (int i = 0; i < byteCount; i++) {
                    // Shifts of 16, 8 and 0 take the high, middle and low byte. With byteCount 1
                    // or 2, the zeroed pad bits are dropped.
                    int shift = (2 - i) * 8;
                    int mask = (0xFF << shift);
                    decoded[i] = (toDecode & mask) >>> shift;
                }

                return;
            }
        }

        // The stream ends cleanly only when it stops on a group boundary; 1 to 3 leftover
        // characters are an error.
        if (readCount == 0) {
            decoded = new int[0];
            eof = true;
        } else {
            throw new IOException("Bad base64 stream");
        }

    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        int ret = -1;

        // After a padded final group eof is already true, but its bytes are still served, because
        // the refill check only runs once decoded is used up.
        if ((decoded == null) || (position == decoded.length)) {

            if (!eof) {
                decodeChunk();
                // An empty group marks the end of data. Resetting decoded to null while eof is set
                // makes every later read return -1.
                if (decoded.length == 0) {
                    decoded = null;
                    return ret;
                } else {
                    position = 0;
                }
            } else {
                return ret;
            }

        }

        ret = decoded[position++];

        return ret;
    }
}
