/*
 * Two public static flags plus one native method that takes a tag, a long array and a count.
 */
package K;

public final class S {
   public static boolean libraryLoaded;
   public static boolean initialized;

   public static final native void M7xB0tc0(String tag, long[] values, int count);
}
