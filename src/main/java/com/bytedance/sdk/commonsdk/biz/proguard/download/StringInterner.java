/*
 * Caches strings in a 16384-slot table, where the caller's hash masked to 14 bits picks the slot.
 * The first string placed in a slot is interned and stays there. A later lookup returns it only
 * when hash, length and every character match; anything else in that slot comes back as a new,
 * uncached copy. The constructor seeds "$ref" and "@type" with fixed hashes, so those two slots
 * are filled from the start.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * Fixed-size cache of interned strings, indexed by a caller-supplied hash.
 * A slot collision falls back to a fresh, non-cached copy.
 */
public final class StringInterner
{
    public final Entry[] table;
    public final int              mask;

    public StringInterner()
    {
        // The mask must equal the table length minus one, so that hash & mask stays within 0 to
        // 16383 even for negative hashes.
        this.mask = 16383;
        this.table = new Entry[16384];
        intern("$ref", 0, 4, 1185263);
        intern("@type", 0, 5, 62680954);
    }

    /**
     * Copies length chars starting at offset; a range past the end of source throws
     * StringIndexOutOfBoundsException.
     */
    public static String substring(String source, int offset, int length)
    {
        char[] chars = new char[length];
        source.getChars(offset, length + offset, chars, 0);
        return new String(chars);
    }

    /**
     * A cached entry is found only when the caller passes the same hash for equal text; a
     * different hash for the same text either misses or lands in another slot.
     */
    public final String intern(String source, int offset, int length, int hash)
    {
        int i = hash & this.mask;
        Entry entry = this.table[i];
        if (entry != null)
        {
            if ((hash == entry.hash) && (length == entry.chars.length) && (source.regionMatches(offset, entry.value, 0, length)))
                return entry.value;
            return substring(source, offset, length);
        }
        // Copies only when length differs from the whole source, so ("$ref", 0, 4, h) interns
        // "$ref" itself.
        if (length != source.length())
            source = substring(source, offset, length);
        source = source.intern();
        this.table[i] = new Entry(source, hash);
        return source;
    }

    public final String intern(char[] chars, int length, int hash)
    {
        int i = hash & this.mask;
        Entry entry = this.table[i];
        if (entry != null)
        {
            // k becomes 1 only after all length characters match the entry; the first mismatch
            // breaks out with k still 0.
            int k;
            if ((hash == entry.hash) && (length == entry.chars.length))
                for (int j = 0; ; j++)
                {
                    k = 0;
                    if (j < length)
                    {
                        int m = j + 0;
                        if (chars[m] == entry.chars[j])
                            continue;
                        break;
                    }
                    k = 1;
                    break;
                }
            else
                k = 0;
            if (k != 0)
                return entry.value;
            // On a collision the stored entry stays in place and the caller gets a fresh String.
            return new String(chars, 0, length);
        }
        String str = new String(chars, 0, length).intern();
        Entry newEntry = new Entry(str, hash);
        this.table[i] = newEntry;
        return str;
    }

    /**
     * Keeps the value's characters as an array so the char[] overload can compare them directly.
     */
    public static final class Entry
    {
        public final char[] chars;
        public final int                hash;
        public final String             value;

        public Entry(String value, int hash)
        {
            this.value = value;
            this.chars = value.toCharArray();
            this.hash = hash;
        }
    }
}
