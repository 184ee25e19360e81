/*
 * Encodes values into a growable big-endian ByteBuffer as tagged fields that JceInputStream reads
 * back. Each write goes through writeHead, and reserve makes room before a body is put. Integer
 * writes narrow step by step from long down to byte, so the smallest width is chosen. Lists,
 * arrays and maps write their count as a tag-0 field and their elements at tag 0, with map values
 * at tag 1. Nested structs are bracketed by STRUCT_BEGIN and STRUCT_END heads around the struct's
 * writeTo, and the flag from setDoublePrecision switches floats to doubles until set again.
 */
package com.velrodor.taf.wup.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Writes tagged JCE data: each value goes out behind a head byte holding its tag and type
 * (tags of 15 and above take a second byte), numbers in the smallest width that holds them,
 * big-endian. Null values are left out, so a reader sees their tag as absent.
 * <p>
 * A struct's writeTo begins with setDoublePrecision and ends with endWrite.
 */
public class JceOutputStream {
    /**
     * Bytes from 0 to the position are written; reserve swaps in a larger buffer when needed,
     * copying them over.
     */
    private ByteBuffer bs;
    private String encoding = "UTF-8";
    private boolean doublePrecision;

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(capacity);
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    /**
     * Copies only the written bytes, not the spare capacity.
     */
    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, bs.position());
        return out;
    }

    /**
     * Grows to twice the old capacity plus the request: with capacity 128, 126 bytes written and 4
     * requested, the new buffer holds 264. A newly allocated ByteBuffer is big-endian, like the
     * old one.
     */
    private void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer grown = ByteBuffer.allocate((bs.capacity() + len) * 2);
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    /**
     * Tags below 15 share one byte with the type, tag in the high nibble. Tag 20 writes 0xF0 ORed
     * with the type, then 20, and tags of 256 and above throw.
     */
    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            reserve(1);
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            reserve(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new JceDecodeException("tag is too large: " + tag);
        }
    }

    // ---- struct prologue and epilogue ----

    /** Floats are written as doubles while this is set. */
    public void setDoublePrecision(boolean doublePrecision) {
        this.doublePrecision = doublePrecision;
    }

    /** A struct's fields are complete; its STRUCT_END is written by {@link #write(JceStruct, int)}. */
    public void endWrite() {
    }

    // ---- values ----

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        // Zero writes the ZERO_TAG head alone with no body, and the reader turns it back into 0.
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            reserve(1);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            reserve(2);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            reserve(4);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        // Each integer write falls to the next narrower one when the value fits. 300L goes from
        // long to int to short, stops as SHORT and takes two bytes, while 0L ends as a bare
        // ZERO_TAG head.
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            reserve(8);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        // Under double precision a float goes out as a DOUBLE field, which the reader narrows back
        // and flags.
        if (doublePrecision) {
            write((double) n, tag);
            return;
        }
        writeHead(JceStruct.FLOAT, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(JceStruct.DOUBLE, tag);
        reserve(8);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        // The length counts encoded bytes, not chars. A string of 300 bytes gets STRING4 with a
        // four-byte length, and one of up to 255 bytes gets STRING1 with a single length byte.
        byte[] by = s.getBytes(Charset.forName(encoding));
        if (by.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            reserve(4 + by.length);
            bs.putInt(by.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            reserve(1 + by.length);
            bs.put((byte) by.length);
        }
        bs.put(by);
    }

    public void write(byte[] l, int tag) {
        if (l == null) {
            return;
        }
        // Packed form: this head, an inner ZERO_TAG head made by writing byte 0 at tag 0, the
        // length as an int field at tag 0, then the raw bytes, as the reader's SIMPLE_LIST branch
        // expects.
        writeHead(JceStruct.SIMPLE_LIST, tag);
        write((byte) 0, 0);
        write(l.length, 0);
        reserve(l.length);
        bs.put(l);
    }

    public void write(boolean[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (boolean e : l) {
            write(e, 0);
        }
    }

    public void write(short[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (short e : l) {
            write(e, 0);
        }
    }

    public void write(int[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (int e : l) {
            write(e, 0);
        }
    }

    public void write(long[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (long e : l) {
            write(e, 0);
        }
    }

    public void write(float[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (float e : l) {
            write(e, 0);
        }
    }

    public void write(double[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (double e : l) {
            write(e, 0);
        }
    }

    /**
     * Each element goes through write(Object), so it is encoded by its runtime type at tag 0.
     */
    public <T> void write(T[] l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.length, tag);
        for (T e : l) {
            write(e, 0);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        if (l == null) {
            return;
        }
        writeListHead(l.size(), tag);
        for (T e : l) {
            write(e, 0);
        }
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        if (m == null) {
            return;
        }
        writeHead(JceStruct.MAP, tag);
        // The size comes first at tag 0, then each key at tag 0 and its value at tag 1, in the
        // map's iteration order.
        write(m.size(), 0);
        for (Map.Entry<K, V> en : m.entrySet()) {
            write(en.getKey(), 0);
            write(en.getValue(), 1);
        }
    }

    public void write(JceStruct o, int tag) {
        if (o == null) {
            return;
        }
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        // The closing head is written here, not by endWrite, so the reader's skipToStructEnd finds
        // it after the struct's fields.
        writeHead(JceStruct.STRUCT_END, 0);
    }

    private void writeListHead(int size, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(size, 0);
    }

    /** Writes a value whose type is known only at run time. */
    public void write(Object o, int tag) {
        // Dispatches on the runtime class: Map is tested before Collection, and primitive arrays
        // before the reflective branch that writes other arrays, such as Integer[], element by
        // element.
        if (o == null) {
            return;
        }
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof boolean[]) {
            write((boolean[]) o, tag);
        } else if (o instanceof short[]) {
            write((short[]) o, tag);
        } else if (o instanceof int[]) {
            write((int[]) o, tag);
        } else if (o instanceof long[]) {
            write((long[]) o, tag);
        } else if (o instanceof float[]) {
            write((float[]) o, tag);
        } else if (o instanceof double[]) {
            write((double[]) o, tag);
        } else if (o.getClass().isArray()) {
            int n = Array.getLength(o);
            writeListHead(n, tag);
            for (int i = 0; i < n; i++) {
                write(Array.get(o, i), 0);
            }
        } else {
            // Unsupported types fail here with IllegalArgumentException, while read failures use
            // JceDecodeException.
            throw new IllegalArgumentException("JCE can't write " + o.getClass());
        }
    }

    // ---- the other spellings the generated structs use ----

    public void writeInt(int n, int tag) {
        // Same result as write(int, int), under the name the generated structs call.
        write(n, tag);
    }

    public void writeDouble(double n, int tag) {
        write(n, tag);
    }

    public void writeString(String s, int tag) {
        write(s, tag);
    }

    public void writeIntArray(int[] l, int tag) {
        write(l, tag);
    }

    public void writeStringArray(String[] l, int tag) {
        write(l, tag);
    }

    public void writeArray(Object[] l, int tag) {
        write(l, tag);
    }

    public void writeStruct(JceStruct o, int tag) {
        write(o, tag);
    }
}
