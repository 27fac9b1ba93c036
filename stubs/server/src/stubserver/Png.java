package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Small PNG pictures for the stand-in server: solid placeholders for content images, the captcha
 * that shows its digits, and real QR codes (zxing core) for the QR images. Written with CRC32 + Deflater.
 */
final class Png {

    /** 5x7 digit font: each digit is 7 rows of 5 bits, the high bit on the left. */
    private static final int[][] DIGITS = {
            {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E},
            {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
            {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F},
            {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
            {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02},
            {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
            {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E},
            {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
            {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E},
            {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C},
    };

    private Png() {
    }

    /** A solid picture whose colour comes from the name's hash. */
    static byte[] placeholder(String name) {
        int h = name.hashCode();
        int rgb = 0x404040 | (h & 0xBFBFBF);
        int w = 120, ht = 90;
        int[] px = new int[w * ht];
        java.util.Arrays.fill(px, rgb);
        return encode(w, ht, px);
    }

    /** The captcha: the code's digits drawn large on a light ground, with a few thin lines. */
    static byte[] captcha(String code) {
        int scale = 4, glyphW = 5 * scale, glyphH = 7 * scale, gap = 8;
        int w = code.length() * (glyphW + gap) + gap, h = glyphH + 16;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xF2F2E6);
        Random rnd = new Random(code.hashCode());
        for (int n = 0; n < 3; n++) {
            int y0 = rnd.nextInt(h), y1 = rnd.nextInt(h), c = 0xB0B0D0;
            for (int x = 0; x < w; x++) {
                int y = y0 + (y1 - y0) * x / w;
                px[y * w + x] = c;
            }
        }
        for (int k = 0; k < code.length(); k++) {
            int d = code.charAt(k) - '0';
            if (d < 0 || d > 9) continue;
            int ox = gap + k * (glyphW + gap), oy = 8 + rnd.nextInt(5) - 2;
            int color = new int[]{0x1F3A93, 0x8E2323, 0x23632A, 0x5A2A82}[k % 4];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((DIGITS[d][row] >> (4 - col) & 1) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int x = ox + col * scale + dx, y = oy + row * scale + dy;
                            if (x >= 0 && x < w && y >= 0 && y < h) px[y * w + x] = color;
                        }
                    }
                }
            }
        }
        return encode(w, h, px);
    }

    /** A QR code of the text (zxing core), 6 pixels a module, with the standard quiet zone. */
    static byte[] qr(String text) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int scale = 6, w = m.getWidth() * scale, h = m.getHeight() * scale;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) px[y * w + x] = m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF;
        }
        return encode(w, h, px);
    }

    /** Truecolour 8-bit PNG of w x h pixels given as 0xRRGGBB. */
    static byte[] encode(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x];
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
