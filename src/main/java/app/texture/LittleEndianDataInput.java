/*
 * Reads DataInput values from a stream, decoding multi-byte numbers low byte first. Single bytes,
 * booleans, readLine and readUTF delegate unchanged to a DataInputStream over the same source,
 * which is the same stream read() and read(byte[],int,int) use. All multi-byte reads share one
 * 8-byte scratch buffer.
 */
package app.texture;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianDataInput extends InputStream implements DataInput {
    private InputStream source;
    private byte[] buffer;
    private DataInputStream data;

    public LittleEndianDataInput(InputStream is) {
        source = is;
        data = new DataInputStream(is);
        buffer = new byte[8];
    }

    @Override
    public int available() throws IOException {
        return data.available();
    }

    public String readFixedString(int bytes) throws IOException {
        // Zero bytes gives null, not a string; a short stream makes readFully throw EOFException.
        if (bytes == 0) return null;
        byte[] rawData = new byte[bytes];
        readFully(rawData);
        return new String(rawData, "US-ASCII");
    }

    @Override
    public final void close() throws IOException {
        // Closing the DataInputStream also closes the wrapped source.
        data.close();
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    @Override
    public final boolean readBoolean() throws IOException {
        return data.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        return data.readByte();
    }

    @Override
    public final char readChar() throws IOException {
        data.readFully(buffer, 0, 2);
        // 41 00 gives 'A'.
        return (char) ((buffer[1] & 255) << 8 | buffer[0] & 255);
    }

    @Override
    public final double readDouble() throws IOException {
        // The eight bytes are taken low byte first by readLong and reinterpreted as a double.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final void readFully(byte[] buffer) throws IOException {
        data.readFully(buffer, 0, buffer.length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int byteCount) throws IOException {
        data.readFully(buffer, offset, byteCount);
    }

    @Override
    public final int readInt() throws IOException {
        data.readFully(buffer, 0, 4);
        // The top byte is left unmasked so its sign carries into the result: FF FF FF FF gives -1,
        // 01 00 00 00 gives 1.
        return (buffer[3] << 24) | ((buffer[2] & 255) << 16) | ((buffer[1] & 255) << 8)
                | (buffer[0] & 255);
    }

    @Override
    @Deprecated
    public final String readLine() throws IOException {
        return data.readLine();
    }

    @Override
    public final long readLong() throws IOException {
        data.readFully(buffer, 0, 8);
        // Same layout as readInt over eight bytes; 01 followed by seven zero bytes gives 1L.
        return (long) buffer[7] << 56 | (long) (buffer[6] & 255) << 48
                | (long) (buffer[5] & 255) << 40 | (long) (buffer[4] & 255) << 32
                | (long) (buffer[3] & 255) << 24 | (long) (buffer[2] & 255) << 16
                | (long) (buffer[1] & 255) << 8 | (long) (buffer[0] & 255);
    }

    @Override
    public final short readShort() throws IOException {
        data.readFully(buffer, 0, 2);
        // The high byte's sign carries through the cast: FE FF gives -2.
        return (short) ((buffer[1] << 8) | (buffer[0] & 255));
    }

    @Override
    public final String readUTF() throws IOException {
        // Unlike the numeric readers, this reads the big-endian length prefix and modified UTF-8
        // of the DataInput contract.
        return data.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        return data.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        data.readFully(buffer, 0, 2);
        // Masking both bytes keeps the result in 0..65535: FE FF gives 65534.
        return (buffer[1] & 255) << 8 | (buffer[0] & 255);
    }

    @Override
    public final int skipBytes(int count) throws IOException {
        return data.skipBytes(count);
    }
}
