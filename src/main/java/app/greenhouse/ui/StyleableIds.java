/*
 * Holds two constant arrays of attribute resource ids as public static fields, so other code can
 * read them without creating an instance.
 */
package app.greenhouse.ui;

// Attribute id arrays of styleable resources
public final class StyleableIds {
    public static final int[] attrs = new int[] {
            16842901,
            16842965,
            16843087,
            16843173,
            2130903816,
            2130903859,
            2130903860,
            2130903888 };
    public static final int[] extraAttrs = new int[]{2130903689, 2130903690,
            2130903917, 2130903925};
}
