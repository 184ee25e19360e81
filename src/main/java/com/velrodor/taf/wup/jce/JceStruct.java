package com.velrodor.taf.wup.jce;

import java.io.Serializable;

/**
 * Base of every JCE struct. A struct writes its fields under their tags and reads them back by
 * tag; a nested struct travels between a STRUCT_BEGIN and a STRUCT_END head.
 */
public abstract class JceStruct implements Serializable {
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    /**
     * Whether float fields go out as 8-byte doubles. One value shared by every struct: writeTo
     * hands it to the stream, readFrom takes back what the stream saw.
     */
    public static boolean _jce_double_precision_ = false;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append(getClass().getSimpleName()).append('\n');
    }

    /** The fields of this struct, without struct markers. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    /** Reads the fields of this struct from what {@link #toByteArray()} wrote. */
    public void readFromBytes(byte[] bytes) {
        readFrom(new JceInputStream(bytes));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
