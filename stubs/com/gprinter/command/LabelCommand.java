// Stand-in for the label printer SDK's LabelCommand: builds TSC (TSPL) label commands, one text line each
// ending in CRLF, texts encoded GB18030 unless a charset is given; getCommand() returns the bytes so far.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Unlike the library's LabelCommand, every option enum here except FONTTYPE has a single constant
 * (the library offers, for example, ROTATION_90, 180 and 270 and many densities), and no enum
 * value can be read from outside.
 */
public class LabelCommand {
    private static final String DEFAULT_CHARSET = "GB18030";
    private final Vector<Byte> command = new Vector<>();

    public enum DIRECTION {
        FORWARD(0);
        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0);
        private final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON("ON");
        private final String value;

        RESPONSE_MODE(String value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY4(4);
        private final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), FONT_4("4"), FONT_5("5"), FONT_6("6"), FONT_7("7"),
        FONT_8("8"), FONT_9("9"), FONT_10("10"),
        SIMPLIFIED_24_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2"), KOREAN("K");
        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0);
        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1);
        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");
        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    /** Whether the human-readable line is printed under a barcode. */
    public enum READABEL {
        EANBEL(1);
        private final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    /** QR code error correction level. */
    public enum EEC {
        LEVEL_L("L");
        private final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    /** Cash drawer pin (TSPL: 0 = pin 2, 1 = pin 5). */
    public enum FOOT {
        F5(1);
        private final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    public void addUserCommand(String cmd) {
        addStr(cmd, DEFAULT_CHARSET);
    }

    public void addSize(int width, int height) {
        addLine("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        addLine("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.value + "," + mirror.value);
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addDensity(DENSITY density) {
        addLine("DENSITY " + density.value);
    }

    public void addTear(RESPONSE_MODE mode) {
        addLine("SET TEAR " + mode.value);
    }

    public void addCls() {
        addLine("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul, String text) {
        addUnicodeText(x, y, font, rotation, xMul, yMul, text, DEFAULT_CHARSET);
    }

    /** TEXT with the content encoded in the named charset, e.g. "BIG5" or "EUC_KR". */
    public void addUnicodeText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul,
                               String text, String charset) {
        addStr("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xMul.value + ","
                + yMul.value + "," + quote(text) + "\r\n", charset);
    }

    /** BARCODE with narrow and wide bars of 2 dots. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                             String content) {
        addLine("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + ","
                + rotation.value + ",2,2," + quote(content));
    }

    /** QRCODE in automatic encoding mode. */
    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ","
                + quote(data));
    }

    public void addPrint(int sets, int copies) {
        addLine("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        addLine("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        addLine("CASHDRAWER " + foot.value + "," + onTime + "," + offTime);
    }

    public void drawImage(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, width, bitmap);
    }

    public void drawJPGImage(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, width, bitmap);
    }

    public void drawXmlImage(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, width, bitmap);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    /**
     * BITMAP x,y,widthBytes,height,0,data: the bitmap scaled to width dots (aspect kept), one bit per
     * dot, most significant bit first, 0 = print (dark, opaque pixels), 1 = blank. Nothing for a null
     * bitmap.
     */
    private void addBitmap(int x, int y, int width, Bitmap bitmap) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return;
        }
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        int height = Math.max(1, srcH * width / srcW);
        int widthBytes = (width + 7) / 8;
        int[] pixels = new int[srcW * srcH];
        bitmap.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean dark = false;
                if (col < width) {
                    int p = pixels[(row * srcH / height) * srcW + col * srcW / width];
                    int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                    dark = Color.alpha(p) > 127 && gray < 128;
                }
                if (!dark) {
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        addStr("BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,", DEFAULT_CHARSET);
        for (byte b : data) {
            command.add(b);
        }
        addStr("\r\n", DEFAULT_CHARSET);
    }

    /** A TSPL string: in double quotes, with a double quote inside written as \["]. */
    private static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\"", "\\[\"]")) + "\"";
    }

    private void addLine(String line) {
        addStr(line + "\r\n", DEFAULT_CHARSET);
    }

    private void addStr(String s, String charset) {
        for (byte b : s.getBytes(Charset.forName(charset))) {
            command.add(b);
        }
    }
}
