/*
 * Decodes tagged JCE fields from a ByteBuffer one head at a time. Each typed read calls find,
 * which calls skipToTag to walk past lower tags by skipping their bodies in skipField. The read
 * then decodes the body by the head type left in headType. Reads expect tags in rising order
 * within a struct, since a higher tag stops the search and leaves the position at that head.
 * Lists, maps and nested structs recurse back into the same reads with element tags 0 and 1.
 * beginRead and endRead keep a stack of doublePrecision flags, so each struct reports its own
 * floats while its parent still learns of its children's.
 */
package com.velrodor.taf.wup.jce;

import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads tagged JCE data written by {@link JceOutputStream}. Each read looks for its tag ahead in
 * the current struct, skipping fields of lower tags; an absent tag gives back the default, or a
 * {@link JceDecodeException} when the field is required. An absent array, list, map or struct
 * reads as null.
 * <p>
 * A struct's readFrom begins with beginRead and ends with endRead.
 */
public class JceInputStream {
    /**
     * Shared read position: every read moves it forward, and skipToTag may rewind it to the start
     * of a head it doesn't take.
     */
    private ByteBuffer bs;
    /**
     * Charset name used by readStringBody for every string body, including strings met inside
     * lists and maps.
     */
    private String encoding = "UTF-8";
    /** Whether a float of the struct being read came as a double. */
    private boolean doublePrecision;
    /**
     * Stack of the enclosing structs' flags, pushed by beginRead and popped by endRead.
     */
    private final ArrayList<Boolean> outerPrecision = new ArrayList<>();

    /**
     * Type and tag of the last head readHead decoded. The body readers called after find depend on
     * these, so no other head may be read between find and the body read.
     */
    private int headType;
    private int headTag;

    /**
     * An empty buffer: every find sees no data, so optional reads return their defaults and
     * required ones throw.
     */
    public JceInputStream() {
        this(new byte[0]);
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    /**
     * Starts reading at offset pos, so bytes before it are never looked at.
     */
    public JceInputStream(byte[] bs, int pos) {
        this(bs);
        this.bs.position(pos);
    }

    public JceInputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    /**
     * Affects only strings read after the call; the return value is always 0.
     */
    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    // ---- struct prologue and epilogue ----

    public void beginRead() {
        // Saves the parent's flag so this struct's floats are tracked apart from it.
        outerPrecision.add(doublePrecision);
        doublePrecision = false;
    }

    /** Ends the struct begun by beginRead; tells whether one of its floats came as a double. */
    public boolean endRead() {
        // The child's flag is ORed into the restored parent flag, so a parent learns of a double
        // anywhere below it. For example, a parent at false and a child that read a double make
        // the child return true and leave the parent true. With an empty stack the flag is left as
        // it was.
        boolean mine = doublePrecision;
        if (!outerPrecision.isEmpty()) {
            doublePrecision = outerPrecision.remove(outerPrecision.size() - 1) || mine;
        }
        return mine;
    }

    // ---- heads and skipping ----

    private void readHead() {
        // The low four bits give the type and the high four the tag, so a head byte 0x23 gives tag
        // 2 and type 3. A tag nibble of 15 means the real tag, from 15 to 255, follows in the next
        // byte.
        int b = bs.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = bs.get() & 0xFF;
        }
    }

    /**
     * Moves to the field of this tag and leaves its head read. Returns false, with nothing read,
     * when the struct or the data ends first or a higher tag comes.
     */
    public boolean skipToTag(int tag) {
        // Reading tag 3 over fields tagged 1, 2 and 5 skips the bodies of 1 and 2, reads the head
        // of 5, rewinds to its start and returns false, so a later read for tag 5 still finds it.
        try {
            while (bs.hasRemaining()) {
                int start = bs.position();
                readHead();
                if (headType == JceStruct.STRUCT_END || tag < headTag) {
                    // Rewinding leaves a STRUCT_END head for skipToStructEnd, or a higher tag for
                    // a later read.
                    bs.position(start);
                    return false;
                }
                if (headTag == tag) {
                    return true;
                }
                skipField(headType);
            }
        } catch (BufferUnderflowException e) {
            // A body cut short inside skipField surfaces as a decode error instead of a buffer
            // exception.
            throw new JceDecodeException("data ends inside a field");
        }
        return false;
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return false;
    }

    /**
     * Reads and skips whole fields until it has consumed a STRUCT_END head. It therefore also
     * passes any trailing fields that a struct's readFrom didn't ask for, and nested structs
     * recurse through skipField.
     */
    public void skipToStructEnd() {
        do {
            readHead();
            skipField(headType);
        } while (headType != JceStruct.STRUCT_END);
    }

    /**
     * Moves past one body whose head is already read, using fixed widths for numbers and the
     * stored length for strings and lists. ZERO_TAG and STRUCT_END heads carry no body.
     */
    private void skipField(int type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP: {
                // A map body is a size field at tag 0 followed by that many key and value fields,
                // each with its own head, hence size times two.
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST:
                // A packed byte list holds an inner head, then its length as an int field at tag
                // 0, then that many raw bytes.
                readHead();
                skip(read(0, 0, true));
                break;
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type: " + type);
        }
    }

    private void skip(int len) {
        // A negative or oversized length read from the data throws here instead of moving the
        // position past the end.
        if (len < 0 || len > bs.remaining()) {
            throw new JceDecodeException("field length out of range: " + len);
        }
        bs.position(bs.position() + len);
    }

    private JceDecodeException typeMismatch(int tag) {
        return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
    }

    // ---- primitive values ----

    public boolean read(boolean b, int tag, boolean isRequire) {
        // Any nonzero byte reads as true.
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    /**
     * ZERO_TAG heads carry no body and stand for 0, which is how the writer sends a zero of any
     * integer width.
     */
    public byte read(byte c, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return c;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            default:
                throw typeMismatch(tag);
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            default:
                throw typeMismatch(tag);
        }
    }

    /**
     * Accepts narrower heads because the writer picks the smallest width that holds the value; 300
     * written as SHORT comes back through getShort here.
     */
    public int read(int n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            default:
                throw typeMismatch(tag);
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            default:
                throw typeMismatch(tag);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                // Marks that this struct received a double for a float field, which endRead
                // reports; the value itself is narrowed to float.
                doublePrecision = true;
                return (float) bs.getDouble();
            default:
                throw typeMismatch(tag);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            default:
                throw typeMismatch(tag);
        }
    }

    /**
     * An absent string gives null here, whereas read(String, ...) gives the caller's default.
     */
    public String readString(int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        return readStringBody(tag);
    }

    private String readStringBody(int tag) {
        int len;
        // STRING1 keeps the length in one unsigned byte (0 to 255) and STRING4 in a signed
        // four-byte int, so a negative length is caught below.
        if (headType == JceStruct.STRING1) {
            len = bs.get() & 0xFF;
        } else if (headType == JceStruct.STRING4) {
            len = bs.getInt();
        } else {
            throw typeMismatch(tag);
        }
        if (len < 0 || len > bs.remaining()) {
            throw new JceDecodeException("string too long: " + len);
        }
        byte[] by = new byte[len];
        bs.get(by);
        return new String(by, Charset.forName(encoding));
    }

    public String read(String s, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return s;
        }
        return readStringBody(tag);
    }

    public String read(int tag, boolean isRequire) {
        return readString(tag, isRequire);
    }

    // ---- lists, maps and structs ----

    private int readListSize(int tag) {
        // The count is a field of its own at tag 0 right after the list head. Each element takes
        // at least one byte, so a count above the bytes left can't be real and is refused before
        // allocating.
        if (headType != JceStruct.LIST) {
            throw typeMismatch(tag);
        }
        int size = read(0, 0, true);
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("list size out of range: " + size);
        }
        return size;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        // A byte array may come packed or as an ordinary list of byte fields, and both forms give
        // the same result.
        if (headType == JceStruct.SIMPLE_LIST) {
            readHead();
            int size = read(0, 0, true);
            if (size < 0 || size > bs.remaining()) {
                throw new JceDecodeException("list size out of range: " + size);
            }
            byte[] out = new byte[size];
            bs.get(out);
            return out;
        }
        int size = readListSize(tag);
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            // out[0] is only the default passed to a required read, so its value never reaches the
            // result.
            out[i] = read(out[0], 0, true);
        }
        return out;
    }

    public boolean[] read(boolean[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        // Each element is read as a byte at tag 0, so a list of zeros and ones arrives as bare
        // ZERO_TAG heads and one-byte bodies.
        boolean[] out = new boolean[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(false, 0, true);
        }
        return out;
    }

    public short[] read(short[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        short[] out = new short[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(out[i], 0, true);
        }
        return out;
    }

    public int[] read(int[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        int[] out = new int[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(out[i], 0, true);
        }
        return out;
    }

    public long[] read(long[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        long[] out = new long[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(out[i], 0, true);
        }
        return out;
    }

    public float[] read(float[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        float[] out = new float[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(out[i], 0, true);
        }
        return out;
    }

    public double[] read(double[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        double[] out = new double[readListSize(tag)];
        for (int i = 0; i < out.length; i++) {
            out[i] = read(out[i], 0, true);
        }
        return out;
    }

    public String[] read(String[] l, int tag, boolean isRequire) {
        return readArray(l, tag, isRequire);
    }

    /** Reads a list whose elements take the type of the prototype's first element. */
    @SuppressWarnings("unchecked")
    public <T> T[] readArray(T[] l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        int size = readListSize(tag);
        // The element class comes from the prototype array, so l must not be null even when empty;
        // an empty String[] still yields String elements.
        Class<?> component = l.getClass().getComponentType();
        // Without a first element, the prototype comes from prototypeOf. For types it doesn't
        // know, such as Integer, the prototype is null and each element is read by its head in
        // read(Object).
        Object proto = l.length > 0 && l[0] != null ? l[0] : prototypeOf(component);
        T[] out = (T[]) Array.newInstance(component, size);
        for (int i = 0; i < size; i++) {
            out[i] = (T) read(proto, 0, true);
        }
        return out;
    }

    public <T> T[] read(T[] l, int tag, boolean isRequire) {
        return readArray(l, tag, isRequire);
    }

    /** Reads a list whose elements take the type of the prototype's first element. */
    public <T> List<T> readArray(List<T> l, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        return readListBody(l, tag);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> readListBody(List<T> l, int tag) {
        int size = readListSize(tag);
        // Without a prototype, each item is read by its own head. Ints 1 and 300 written in one
        // list therefore come back as a Byte and a Short.
        Object proto = l != null && !l.isEmpty() ? l.get(0) : null;
        ArrayList<T> out = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            out.add((T) (proto != null ? read(proto, 0, true) : readAny(0)));
        }
        return out;
    }

    /** Reads a map whose keys and values take the types of the prototype's first entry. */
    @SuppressWarnings("unchecked")
    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        HashMap<K, V> out = new HashMap<>();
        if (headType != JceStruct.MAP) {
            throw typeMismatch(tag);
        }
        Object kProto = null;
        Object vProto = null;
        if (m != null && !m.isEmpty()) {
            Map.Entry<K, V> en = m.entrySet().iterator().next();
            kProto = en.getKey();
            vProto = en.getValue();
        }
        int size = read(0, 0, true);
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("map size out of range: " + size);
        }
        // Each entry is a key field at tag 0 then a value field at tag 1; a repeated key replaces
        // the earlier entry in the HashMap.
        for (int i = 0; i < size; i++) {
            K k = (K) (kProto != null ? read(kProto, 0, true) : readAny(0));
            V v = (V) (vProto != null ? read(vProto, 1, true) : readAny(1));
            out.put(k, v);
        }
        return out;
    }

    /** Reads a nested struct into a new instance of the prototype's class. */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceStruct.STRUCT_BEGIN) {
            throw typeMismatch(tag);
        }
        // A fresh instance is built from the prototype's class through its no-argument constructor
        // and filled by readFrom; skipToStructEnd then consumes unread fields and the closing
        // head.
        JceStruct out = newStruct(o.getClass());
        out.readFrom(this);
        skipToStructEnd();
        return out;
    }

    public JceStruct readStruct(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire);
    }

    private static JceStruct newStruct(Class<?> c) {
        try {
            return (JceStruct) c.newInstance();
        } catch (Exception e) {
            throw new JceDecodeException("can't create " + c.getName() + ": " + e);
        }
    }

    /**
     * Gives an element prototype for an empty array: an empty string, a new struct or an empty
     * array of the inner type, and null for anything else.
     */
    private static Object prototypeOf(Class<?> c) {
        if (c == String.class) {
            return "";
        }
        if (JceStruct.class.isAssignableFrom(c)) {
            return newStruct(c);
        }
        if (c.isArray()) {
            return Array.newInstance(c.getComponentType(), 0);
        }
        return null;
    }

    /** Reads a value whose type is that of the prototype. */
    public Object read(Object o, int tag, boolean isRequire) {
        // The prototype's runtime class picks the overload. Its value matters only as the
        // prototype for maps, lists, structs and arrays. Primitive arrays are tested before
        // Object[].
        if (o instanceof Byte) {
            return read((byte) 0, tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(false, tag, isRequire);
        } else if (o instanceof Short) {
            return read((short) 0, tag, isRequire);
        } else if (o instanceof Integer) {
            return read(0, tag, isRequire);
        } else if (o instanceof Long) {
            return read(0L, tag, isRequire);
        } else if (o instanceof Float) {
            return read(0f, tag, isRequire);
        } else if (o instanceof Double) {
            return read(0d, tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<?, ?>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readArray((List<?>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof boolean[]) {
            return read((boolean[]) o, tag, isRequire);
        } else if (o instanceof short[]) {
            return read((short[]) o, tag, isRequire);
        } else if (o instanceof int[]) {
            return read((int[]) o, tag, isRequire);
        } else if (o instanceof long[]) {
            return read((long[]) o, tag, isRequire);
        } else if (o instanceof float[]) {
            return read((float[]) o, tag, isRequire);
        } else if (o instanceof double[]) {
            return read((double[]) o, tag, isRequire);
        } else if (o instanceof Object[]) {
            return readArray((Object[]) o, tag, isRequire);
        } else if (o == null) {
            // A null prototype reads whatever type the head says.
            return find(tag, isRequire) ? readValue(tag) : null;
        }
        throw new JceDecodeException("JCE can't read " + o.getClass());
    }

    /** Reads a field of any type by its head alone, as boxed numbers, strings, lists and maps. */
    private Object readAny(int tag) {
        // Passes isRequire as true, so an absent tag throws rather than reading as null.
        if (!find(tag, true)) {
            return null;
        }
        return readValue(tag);
    }

    /**
     * Turns the current body into a boxed value chosen by the head alone. ZERO_TAG gives Integer
     * 0, strings decode with the stream's encoding, and lists and maps recurse through readAny.
     */
    private Object readValue(int tag) {
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            case JceStruct.STRING1:
            case JceStruct.STRING4:
                return readStringBody(tag);
            case JceStruct.LIST:
                return readListBody(null, tag);
            case JceStruct.MAP: {
                HashMap<Object, Object> out = new HashMap<>();
                // Keys sit at tag 0 and values at tag 1, as in readMap.
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    Object k = readAny(0);
                    out.put(k, readAny(1));
                }
                return out;
            }
            case JceStruct.SIMPLE_LIST: {
                readHead();
                byte[] out = new byte[read(0, 0, true)];
                bs.get(out);
                return out;
            }
            // Other heads, such as a nested struct, have their body skipped and give null.
            default:
                skipField(headType);
                return null;
        }
    }

    // ---- the other spellings the generated structs use ----

    public int readInt(int n, int tag, boolean isRequire) {
        // Same result as read(int, ...), under the name the generated structs call.
        return read(n, tag, isRequire);
    }

    public double readDouble(double n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public int[] readIntArray(int[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public String[] readStringArray(String[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }
}
