/*
 * Encodes bytes written to it as Base64 onto another stream. write packs up to three bytes into
 * the low 24 bits of buffer, and encodeBuffer turns them into four characters, padding when fewer
 * than three are held. Calling close or encodeBuffer directly is needed to flush a final partial
 * group. When lineLength is positive, CR LF is written before a group once lineCount reaches it.
 */
package com.jalsalio.icheck_there.utils;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {

    private OutputStream out = null;

    private int buffer = 0;

    private int bufferedBytes = 0;

    private int lineCount = 0;

    private int lineLength = 0;

    /**
     * 创建一个带缓存的Base64编码输出流.
     * 
     * @param out
     *            待编码的输出流
     */
    public Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    /**
     * 编码缓存
     * 
     * @throws IOException
     */
    protected void encodeBuffer() throws IOException {

        if (bufferedBytes > 0) {

            // lineCount grows by 4 per group, so breaks happen only when lineLength is a multiple
            // of 4. For example, 76 gives a break after every 19 groups.
            if ((lineLength > 0) && (lineCount == lineLength)) {
                out.write("\r\n".getBytes());
                lineCount = 0;
            }

            // 依次取出缓存中24位数据的四个6位分组, 缺少的字节用填充字符代替
            char b1 = Base64Constants.alphabet
                    .charAt((buffer << 8) >>> 26);
            char b2 = Base64Constants.alphabet
                    .charAt((buffer << 14) >>> 26);
            char b3 = (bufferedBytes < 2) ? Base64Constants.padChar
                    : Base64Constants.alphabet
                            .charAt((buffer << 20) >>> 26);
            char b4 = (bufferedBytes < 3) ? Base64Constants.padChar
                    : Base64Constants.alphabet
                            .charAt((buffer << 26) >>> 26);

            out.write(b1);
            out.write(b2);
            out.write(b3);
            out.write(b4);

            lineCount += 4;

            bufferedBytes = 0;
            buffer = 0;
        }
    }

    @Override
    public void close() throws IOException {
        encodeBuffer();
        out.close();
    }

    @Override
    public void write(int b) throws IOException {

        int bb = b & 0xFF;

        // 按写入顺序把字节放到24位缓存的高、中、低8位上
        buffer = (bb << (16 - bufferedBytes * 8)) | buffer;

        bufferedBytes += 1;

        if (bufferedBytes == 3) {
            encodeBuffer();
        }
    }
}
