// Stand-in for the TSC label printer the app prints to (a device, not a library): it takes the command bytes
// the app sends from a Bluetooth socket's output stream, and keeps them where a test can read them.
package printer;

import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TSC 标签打印机：保存收到的指令字节
 */
public class LabelPrinter {

    private static final Charset CHARSET = Charset.forName("GB18030");
    private static final Pattern QRCODE = Pattern.compile("QRCODE [^\\r\\n]*?,\"([^\"]*)\"");
    private static final Pattern BITMAP = Pattern.compile("BITMAP (\\d+),(\\d+),(\\d+),(\\d+),\\d+,");
    private static final Pattern TEXT = Pattern.compile("TEXT [^\\r\\n]*?,\"([^\"]*)\"\\r\\n");

    /**
     * Bytes the app sends are only stored here; unlike a real TSC printer, this stub carries out
     * none of the commands and prints nothing.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** 从一个流 (如蓝牙 socket 输出端) 读取 app 发来的字节 */
    public void attach(InputStream in) {
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                int len;
                while ((len = in.read(buffer)) > 0) {
                    synchronized (received) {
                        received.write(buffer, 0, len);
                        received.notifyAll();
                    }
                }
            } catch (IOException ignored) {
                // 连接断开
            }
        }, "label-printer-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** 等到收到 PRINT 指令或超时，返回收到的全部字节 */
    public byte[] awaitPrint(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (!text().contains("PRINT ") && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return received.toByteArray();
        }
    }

    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /** 收到的指令 (GB18030 解码) */
    public String text() {
        return new String(bytes(), CHARSET);
    }

    /** 收到的 QRCODE 指令里的内容 */
    public List<String> qrPayloads() {
        return find(QRCODE);
    }

    /** 收到的 TEXT 指令里的文字 */
    public List<String> texts() {
        return find(TEXT);
    }

    /** 收到的每条 BITMAP 指令的图 */
    public List<LabelBitmap> bitmaps() {
        String raw = new String(bytes(), StandardCharsets.ISO_8859_1);
        Matcher matcher = BITMAP.matcher(raw);
        List<LabelBitmap> result = new ArrayList<>();
        for (int at = 0; matcher.find(at); ) {
            int widthBytes = Integer.parseInt(matcher.group(3));
            BitMatrix dots = new BitMatrix(widthBytes * 8, Integer.parseInt(matcher.group(4)));
            for (int y = 0; y < dots.getHeight(); y++) {
                for (int x = 0; x < dots.getWidth(); x++) {
                    if ((raw.charAt(matcher.end() + y * widthBytes + x / 8) & (0x80 >> (x % 8))) == 0) {
                        dots.set(x, y);
                    }
                }
            }
            at = matcher.end() + widthBytes * dots.getHeight();
            result.add(new LabelBitmap(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), dots));
        }
        return result;
    }

    /** 一条 BITMAP 指令的图：左上角在 (x, y) 点，黑点 (0 位) 为 true */
    public static final class LabelBitmap {
        public final int x;
        public final int y;
        public final BitMatrix dots;

        LabelBitmap(int x, int y, BitMatrix dots) {
            this.x = x;
            this.y = y;
            this.dots = dots;
        }
    }

    private List<String> find(Pattern pattern) {
        List<String> result = new ArrayList<>();
        Matcher matcher = pattern.matcher(text());
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }

    public void reset() {
        synchronized (received) {
            received.reset();
        }
    }
}
