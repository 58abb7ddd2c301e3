/*
 * Nests nine empty holder classes and a Styleables class that holds five public int arrays of
 * attribute ids. The arrays are static but not final, so any code can replace an array or
 * overwrite its entries, and every reader sees the change. The arrays hold 5, 8, 10, 12 and 2 ids.
 */
package app.res.attrs;

/**
 * Resource id tables; Styleables holds the attribute id arrays.
 */
public final class AttrResources {

  public static final class IconAttrs {

  }

  public static final class ButtonAttrs {

  }

  public static final class CardAttrs {

  }

  public static final class ListAttrs {

  }

  public static final class BorderAttrs {

  }

  public static final class AnimationAttrs {

  }

  public static final class DialogAttrs {

  }

  public static final class GridAttrs {

  }

  public static final class FontAttrs {

  }

  public static final class Styleables {

    /**
     * This array and fifthIds begin with the same id, so one attribute can appear in more than one
     * array.
     */
    public static int[] firstIds = {
        16843173, 16843551, 16844359, 2130968581, 2130968634};

    /**
     * These eight ids are consecutive, each one greater than the one before.
     */
    public static int[] secondIds = {
        2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622};

    public static int[] thirdIds= {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130968614, 2130968623, 2130968624, 2130968625, 2130968708
    };

    public static int[] fourthIds =
        {16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};

    public static int[] fifthIds = {
        16843173, 16844052};

  }
}
