/*
 * Holds sixty-eight color constants. Each is built once during class initialization by passing a
 * number in the unsigned 32-bit range, held in a long, to ColorFactory.fromArgb and storing the
 * returned long. The class is abstract and declares no instance members, so callers read these
 * fields statically. Many numbers repeat across fields, but each field is computed on its own, so
 * changing a shared number in one field leaves its twins as they were.
 */
package unnamed;

public abstract class PaletteColors {
    /**
     * Uses the same number as PaletteColor61.
     */
    public static final long PaletteColor1 = ColorFactory.fromArgb(4284960932L);
    /**
     * The same number also feeds PaletteColor6, 10, 14, 17, 19 and 30, seven fields in all.
     */
    public static final long PaletteColor2 = ColorFactory.fromArgb(4294967295L);
    /**
     * Uses the same number as PaletteColor38.
     */
    public static final long PaletteColor3 = ColorFactory.fromArgb(4293582335L);
    public static final long PaletteColor4 = ColorFactory.fromArgb(4280352861L);
    public static final long PaletteColor5 = ColorFactory.fromArgb(4284636017L);
    public static final long PaletteColor6 = ColorFactory.fromArgb(4294967295L);
    /**
     * Uses the same number as PaletteColor42.
     */
    public static final long PaletteColor7 = ColorFactory.fromArgb(4293451512L);
    public static final long PaletteColor8 = ColorFactory.fromArgb(4280097067L);
    public static final long PaletteColor9 = ColorFactory.fromArgb(4286403168L);
    public static final long PaletteColor10 = ColorFactory.fromArgb(4294967295L);
    /**
     * Uses the same number as PaletteColor46.
     */
    public static final long PaletteColor11 = ColorFactory.fromArgb(4294957284L);
    public static final long PaletteColor12 = ColorFactory.fromArgb(4281405725L);
    public static final long PaletteColor13 = ColorFactory.fromArgb(4290386458L);
    public static final long PaletteColor14 = ColorFactory.fromArgb(4294967295L);
    /**
     * Uses the same number as PaletteColor50.
     */
    public static final long PaletteColor15 = ColorFactory.fromArgb(4294957782L);
    public static final long PaletteColor16 = ColorFactory.fromArgb(4282449922L);
    public static final long PaletteColor17 = ColorFactory.fromArgb(4294967295L);
    /**
     * Shares its number with PaletteColor20, 51, 53 and 62, five fields in all.
     */
    public static final long PaletteColor18 = ColorFactory.fromArgb(4280032031L);
    public static final long PaletteColor19 = ColorFactory.fromArgb(4294967295L);
    public static final long PaletteColor20 = ColorFactory.fromArgb(4280032031L);
    public static final long PaletteColor21 = ColorFactory.fromArgb(4293386476L);
    /**
     * Uses the same number as PaletteColor55.
     */
    public static final long PaletteColor22 = ColorFactory.fromArgb(4282991951L);
    public static final long PaletteColor23 = ColorFactory.fromArgb(4286215551L);
    /**
     * Uses the same number as PaletteColor58.
     */
    public static final long PaletteColor24 = ColorFactory.fromArgb(4278190080L);
    /**
     * Uses the same number as PaletteColor60.
     */
    public static final long PaletteColor25 = ColorFactory.fromArgb(4281413684L);
    public static final long PaletteColor26 = ColorFactory.fromArgb(4294242292L);
    /**
     * Uses the same number as PaletteColor35.
     */
    public static final long PaletteColor27 = ColorFactory.fromArgb(4291869951L);
    public static final long PaletteColor28 = ColorFactory.fromArgb(4292794594L);
    public static final long PaletteColor29 = ColorFactory.fromArgb(4294768893L);
    public static final long PaletteColor30 = ColorFactory.fromArgb(4294967295L);
    public static final long PaletteColor31 = ColorFactory.fromArgb(4294439674L);
    public static final long PaletteColor32 = ColorFactory.fromArgb(4294110452L);
    public static final long PaletteColor33 = ColorFactory.fromArgb(4293715695L);
    public static final long PaletteColor34 = ColorFactory.fromArgb(4293320939L);
    public static final long PaletteColor35 = ColorFactory.fromArgb(4291869951L);
    public static final long PaletteColor36 = ColorFactory.fromArgb(4281867890L);
    public static final long PaletteColor37 = ColorFactory.fromArgb(4283381643L);
    public static final long PaletteColor38 = ColorFactory.fromArgb(4293582335L);
    /**
     * This number differs from PaletteColor56's, though the two are close, so the fields are not
     * interchangeable.
     */
    public static final long PaletteColor39 = ColorFactory.fromArgb(4291609308L);
    public static final long PaletteColor40 = ColorFactory.fromArgb(4281544001L);
    public static final long PaletteColor41 = ColorFactory.fromArgb(4283057240L);
    public static final long PaletteColor42 = ColorFactory.fromArgb(4293451512L);
    public static final long PaletteColor43 = ColorFactory.fromArgb(4293900488L);
    public static final long PaletteColor44 = ColorFactory.fromArgb(4282983730L);
    public static final long PaletteColor45 = ColorFactory.fromArgb(4284693320L);
    public static final long PaletteColor46 = ColorFactory.fromArgb(4294957284L);
    public static final long PaletteColor47 = ColorFactory.fromArgb(4294948011L);
    public static final long PaletteColor48 = ColorFactory.fromArgb(4285071365L);
    public static final long PaletteColor49 = ColorFactory.fromArgb(4287823882L);
    public static final long PaletteColor50 = ColorFactory.fromArgb(4294957782L);
    public static final long PaletteColor51 = ColorFactory.fromArgb(4280032031L);
    /**
     * Shares its number with PaletteColor54 and PaletteColor59.
     */
    public static final long PaletteColor52 = ColorFactory.fromArgb(4293321189L);
    public static final long PaletteColor53 = ColorFactory.fromArgb(4280032031L);
    public static final long PaletteColor54 = ColorFactory.fromArgb(4293321189L);
    public static final long PaletteColor55 = ColorFactory.fromArgb(4282991951L);
    public static final long PaletteColor56 = ColorFactory.fromArgb(4291609812L);
    public static final long PaletteColor57 = ColorFactory.fromArgb(4287926169L);
    public static final long PaletteColor58 = ColorFactory.fromArgb(4278190080L);
    public static final long PaletteColor59 = ColorFactory.fromArgb(4293321189L);
    public static final long PaletteColor60 = ColorFactory.fromArgb(4281413684L);
    public static final long PaletteColor61 = ColorFactory.fromArgb(4284960932L);
    public static final long PaletteColor62 = ColorFactory.fromArgb(4280032031L);
    /**
     * PaletteColor63 through PaletteColor68 each use a number found nowhere else in the class.
     */
    public static final long PaletteColor63 = ColorFactory.fromArgb(4281873723L);
    public static final long PaletteColor64 = ColorFactory.fromArgb(4279373844L);
    public static final long PaletteColor65 = ColorFactory.fromArgb(4280294947L);
    public static final long PaletteColor66 = ColorFactory.fromArgb(4280558119L);
    public static final long PaletteColor67 = ColorFactory.fromArgb(4281281842L);
    public static final long PaletteColor68 = ColorFactory.fromArgb(4282005565L);
}
