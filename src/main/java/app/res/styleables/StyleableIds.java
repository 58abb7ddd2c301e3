/*
 * Groups Android styleable attribute-id arrays in one nested class, alongside nine empty nested
 * classes. Code that reads styled attributes finds each value by its position in the matching
 * array.
 */
package app.res.styleables;

public final class StyleableIds {
   public static final class StyleableArrays {
      /**
       * Every array is in ascending order, which Android's styled-attribute lookup expects.
       * Inserting an id out of order, or reordering, shifts the index of every later entry.
       * groupAttrs has 5 ids and itemAttrs has 10.
       */
      public static int[] groupAttrs = new int[]{16843173, 16843551, 16844359, 2130968581, 2130968634};
      public static int[] itemAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968614, 2130968623, 2130968624, 2130968625, 2130968708};
      /**
       * sectionAttrs has 8 ids, stateAttrs 2 and tagAttrs 12. stateAttrs begins with the same id
       * as groupAttrs.
       */
      public static int[] sectionAttrs = new int[]{2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622};
      public static int[] stateAttrs = new int[]{16843173, 16844052};
      public static int[] tagAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   }

   /**
    * This class and the eight that follow are empty.
    */
   public static final class StyleableGroupEight {
   }

   public static final class StyleableGroupFive {
   }

   public static final class StyleableGroupFour {
   }

   public static final class StyleableGroupNine {
   }

   public static final class StyleableGroupOne {
   }

   public static final class StyleableGroupSeven {
   }

   public static final class StyleableGroupSix {
   }

   public static final class StyleableGroupThree {
   }

   public static final class StyleableGroupTwo {
   }
}
