package com.velrodor.sdk.user.internal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sort positions of watchlist stocks and groups. A position is a string that sorts by plain
 * character order: a fraction in base-62 digits ('0'-'9', 'A'-'Z', 'a'-'z', already in ASCII
 * order) followed by a fixed-length suffix derived from the item's key, so that two items placed
 * at the same spot by different devices still get distinct positions. A new position always lies
 * strictly between its neighbours, so items can be moved without renumbering the others.
 * <p>
 * Written in Java; the name is kept for its callers.
 */
public class UPUniquePositionJNI {
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int BASE = DIGITS.length();
    private static final int SUFFIX_LENGTH = 8;

    /**
     * Compares two positions; an empty or null position sorts first.
     */
    public static int a(String p1, String p2) {
        return Integer.signum((p1 == null ? "" : p1).compareTo(p2 == null ? "" : p2));
    }

    /**
     * The first position of a list.
     */
    public static String a(String id) {
        return DIGITS.charAt(BASE / 2) + suffix(id);
    }

    /**
     * A position between two neighbours.
     */
    public static String a(String before, String after, String id) {
        if (a(before, after) > 0) {
            String t = before;
            before = after;
            after = t;
        }
        if (a(before, after) == 0) {
            return b(before, id);
        }
        return between(before, after) + suffix(id);
    }

    /**
     * A position after the given one.
     */
    public static String b(String ref, String id) {
        return between(ref, null) + suffix(id);
    }

    /**
     * A position before the given one.
     */
    public static String c(String ref, String id) {
        return between("", ref) + suffix(id);
    }

    /**
     * The shortest digit string strictly between lo and hi (hi null = no upper bound), reading lo
     * as if padded with '0'. Positions never end with '0', so there is always room.
     */
    private static String between(String lo, String hi) {
        lo = lo == null ? "" : lo;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ; i++) {
            int dl = i < lo.length() ? digit(lo.charAt(i)) : 0;
            int dh = hi == null ? BASE : (i < hi.length() ? digit(hi.charAt(i)) : BASE);
            if (dh - dl > 1) {
                return sb.append(DIGITS.charAt((dl + dh) / 2)).toString();
            }
            sb.append(DIGITS.charAt(dl));
            if (dh - dl == 1) {
                // Anything longer that starts with this digit stays below hi.
                hi = null;
            }
        }
    }

    private static int digit(char c) {
        int d = DIGITS.indexOf(c);
        return d < 0 ? 0 : d;
    }

    private static String suffix(String id) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest((id == null ? "" : id).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            hash = new byte[SUFFIX_LENGTH];
        }
        StringBuilder sb = new StringBuilder(SUFFIX_LENGTH);
        for (int i = 0; i < SUFFIX_LENGTH - 1; i++) {
            sb.append(DIGITS.charAt((hash[i] & 0xff) % BASE));
        }
        // The last digit is never '0'.
        sb.append(DIGITS.charAt(1 + (hash[SUFFIX_LENGTH - 1] & 0xff) % (BASE - 1)));
        return sb.toString();
    }
}
