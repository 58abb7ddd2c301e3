/*
 * Integer resource identifiers grouped into nested classes by kind: drawables, ids, styleable
 * attribute arrays and views.
 */
package app.res;

public final class Resources {

    public static final class Drawables {
        /**
         * Drawable identifiers run consecutively, each one higher than the last.
         */
        public static int drawable7f020000 = 2130837504;
        public static int drawable7f020001 = 2130837505;
        public static int drawable7f020002 = 2130837506;
        public static int drawable7f020003 = 2130837507;
        public static int drawable7f020004 = 2130837508;
        public static int drawable7f020005 = 2130837509;
    }

    /**
     * Declares no identifiers.
     */
    public static final class Ids {
    }

    public static final class Styleable {
        // android:name, android:id, android:tag
        public static int[] attrs = {16842755, 16842960, 16842961};

        // Indexes into attrs
        public static int attrsName;
        /**
         * attrsName keeps the default 0, so the three indexes are 0, 1 and 2 and match the order
         * of attrs.
         */
        public static int attrsId = 1;
        public static int attrsTag = 2;

        // Indexes into attrsSubset
        public static int attrsSubsetName;
        /**
         * attrsSubsetName defaults to 0; both indexes must match attrsSubset's order, not attrs.
         */
        public static int attrsSubsetTag = 1;
        // android:name, android:tag
        public static int[] attrsSubset = {16842755, 16842961};
    }

    public static final class Views {
        /**
         * View identifiers are not consecutive, unlike the drawables.
         */
        public static int view7f090079 = 2131296377;
        public static int view7f09009e = 2131296414;
        public static int view7f0900c6 = 2131296454;
    }
}
