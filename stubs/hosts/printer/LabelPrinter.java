// Stand-in for the TSC label printer the app prints to (a device, not a library): it takes the command bytes
// the app sends from a Bluetooth socket's output stream, and keeps them where a test can read them.
package printer;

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
    private static final Pattern BITMAP = Pattern.compile("BITMAP \\d+,\\d+,(\\d+),(\\d+),\\d+,");
    private static final Pattern TEXT = Pattern.compile("TEXT [^\\r\\n]*?,\"([^\"]*)\"\\r\\n");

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

    /** 收到的每条 BITMAP 指令里黑点 (0 位) 的个数 */
    public List<Integer> bitmapBlackDots() {
        String raw = new String(bytes(), StandardCharsets.ISO_8859_1);
        Matcher matcher = BITMAP.matcher(raw);
        List<Integer> result = new ArrayList<>();
        for (int at = 0; matcher.find(at); ) {
            at = matcher.end() + Integer.parseInt(matcher.group(1)) * Integer.parseInt(matcher.group(2));
            int black = 0;
            for (int i = matcher.end(); i < at; i++) {
                black += 8 - Integer.bitCount(raw.charAt(i));
            }
            result.add(black);
        }
        return result;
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
