/*
 * Holds one view resource id in a mutable static field of a nested class.
 */
package app.res.ids;

public final class IdResources {
   public static final class ViewIds {
      public static int resourceId = 2131296449;
   }
}
