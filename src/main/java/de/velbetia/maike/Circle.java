/*
 * Draws single geometric shapes into newly created Android bitmaps and returns them. Each method
 * makes a fresh ARGB_4444 bitmap of the requested size, sets up a Paint and a Path or rectangle,
 * and draws one shape. Most methods turn fixed integer fractions into pixel positions for that
 * size. In most methods an integer code picks the kind of shape; getVierer and getForm also take
 * an index that picks one of six prepared variants from static tables. The shared static bit and
 * canvas fields are assigned afresh before each drawing, so no state carries between calls and no
 * call order is required.
 */
package de.velbetia.maike;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Every member is static, and each public method returns a bitmap it has just created, so the
 * caller owns the result.
 */
public class Circle {
    /**
     * Holds the bitmap most recently made by getVierer, getForm, Schabloneform or getFormensample;
     * each of them assigns it before drawing and returns it. getTangram declares a local of the
     * same name, so it leaves this field as it was.
     */
    private static Bitmap bit;
    /**
     * Replaced by a Canvas over the new bitmap on every call of getVierer, getForm, Schabloneform,
     * getTangram and getFormensample; Puzzlestueck draws through its own local canvas instead.
     */
    private static Canvas canvas;
    /**
     * A LightingColorFilter multiplies each red, green and blue value of a drawn colour by the
     * matching channel of its first argument divided by 255, then adds the second argument as a
     * colour. Over the 223 grey used by getTangram and getFormensample, the result is a slightly
     * darker version of the tint colour.
     */
    private static ColorFilter filter_1 = new LightingColorFilter(Color.rgb(245, 101, 29), 1);
    private static ColorFilter filter_2 = new LightingColorFilter(Color.rgb(62, 41, 181), 1);
    private static ColorFilter filter_3 = new LightingColorFilter(Color.YELLOW, 1);
    private static ColorFilter filter_4 = new LightingColorFilter(Color.MAGENTA, 1);
    private static ColorFilter filter_5 = new LightingColorFilter(Color.rgb(0, 136, 0), 1);
    private static ColorFilter filter_6 = new LightingColorFilter(Color.RED, 1);
    private static ColorFilter filter_7 = new LightingColorFilter(Color.GREEN, 1);
    /**
     * The seven tints in declaration order. getTangram uses fixed entries 0 to 6 by piece code,
     * while getFormensample indexes with colornummer % 6, so entry 6 is reached only through
     * getTangram.
     */
    private static ColorFilter[] Toenungen = new ColorFilter[]{filter_1, filter_2, filter_3, filter_4, filter_5, filter_6, filter_7};
    /**
     * Circle centres for getForm case 1, one entry per nummer 0 to 5; mx is scaled by width / 1000
     * and my by height / 800.
     */
    private static int[] mx = new int[]{627, 306, 477, 522, 474, 500};
    private static int[] my = new int[]{453, 348, 450, 390, 390, 400};
    /**
     * Radii on the same grid. getForm scales them by width alone, so a circle stays round when the
     * bitmap is not in a 1000:800 ratio.
     */
    private static int[] mradius = new int[]{300, 180, 225, 360, 315, 255};
    /**
     * Oval bounds for getForm case 2: for nummer n, entries 2n and 2n+1 are the left and right x
     * on the 1000-wide grid, and ovreunt holds the matching top and bottom y on the 800-high grid.
     */
    private static int[] ovliob = new int[]{168, 903, 282, 930, 180, 800, 75, 861, 30, 981, 120, 936};
    private static int[] ovreunt = new int[]{111, 663, 204, 447, 33, 783, 210, 564, 120, 669, 114, 666};
    /**
     * Degrees each oval is turned about its own centre; on Android's y-down canvas, positive
     * values turn clockwise on screen.
     */
    private static int[] ovrot = new int[]{-45, 50, 0, 50, 0, 20};
    /**
     * Rectangle bounds for getForm case 7, in the same layout as the oval tables. nummer 0 and 5
     * share bounds and differ only by rotation 0 against 10; nummer 1 and 2 do the same with -25
     * against 15.
     */
    private static int[] quadliob = new int[]{243, 786, 250, 820, 250, 820, 321, 816, 132, 844, 243, 786};
    private static int[] quadreunt = new int[]{132, 675, 100, 670, 100, 670, 165, 660, 48, 760, 132, 675};
    private static int[] quadrot = new int[]{0, -25, 15, 45, 0, 10};
    /**
     * Same layout again for the rectangles of getForm case 6: x pair in reliob, y pair in rereunt,
     * angle in rerot.
     */
    private static int[] reliob = new int[]{186, 900, 147, 867, 285, 681, 144, 711, 192, 597, 141, 810};
    private static int[] rereunt = new int[]{180, 561, 122, 552, 21, 747, 93, 750, 153, 666, 126, 609};
    private static int[] rerot = new int[]{7, -22, 0, 0, -19, 10};

    // Vertex coordinates are given on a 1000 x 800 reference grid and scaled to the bitmap size.
    public static Bitmap getVierer(int typ, int nummer, int width, int height) {
        // Six quadrilaterals of four x,y vertices each (6 × 4 × 2 = 48 ints). Quadrilateral n
        // occupies indices 8n to 8n+7, with x at even and y at odd indices.
        int[] verts = new int[48];

        // Only typ 4, 5 and 8 give distinct shapes. Their numbers equal those of verts_4, verts_5
        // and verts_8 in getForm, so getVierer(t, n, w, h) draws the same dark red quadrilateral
        // as getForm(t, n, w, h) for those codes.
        switch(typ) {
            case 4:
                // Multiplying before dividing keeps precision under integer division. With width
                // 500, 500 * 129 / 1000 = 64 (64.5 truncated), while 129 / 1000 first would give
                // 0. The product exceeds int range only for widths above about two million.
                verts[0] = width * 129 / 1000;
                verts[1] = height * 147 / 800;
                verts[2] = width * 699 / 1000;
                verts[3] = height * 207 / 800;
                verts[4] = width * 798 / 1000;
                verts[5] = height * 684 / 800;
                verts[6] = width * 300 / 1000;
                verts[7] = height * 522 / 800;
                verts[8] = width * 300 / 1000;
                verts[9] = height * 129 / 800;
                verts[10] = width * 744 / 1000;
                verts[11] = height * 294 / 800;
                verts[12] = width * 780 / 1000;
                verts[13] = height * 663 / 800;
                verts[14] = width * 201 / 1000;
                verts[15] = height * 603 / 800;
                verts[16] = width * 243 / 1000;
                verts[17] = height * 411 / 800;
                verts[18] = width * 414 / 1000;
                verts[19] = height * 9 / 800;
                verts[20] = width * 951 / 1000;
                verts[21] = height * 192 / 800;
                verts[22] = width * 282 / 1000;
                verts[23] = height * 771 / 800;
                verts[24] = width * 99 / 1000;
                verts[25] = height * 192 / 800;
                verts[26] = width * 672 / 1000;
                verts[27] = height * 96 / 800;
                verts[28] = width * 984 / 1000;
                verts[29] = height * 372 / 800;
                verts[30] = width * 18 / 1000;
                verts[31] = height * 717 / 800;
                verts[32] = width * 18 / 1000;
                verts[33] = height * 258 / 800;
                verts[34] = width * 318 / 1000;
                verts[35] = height * 18 / 800;
                verts[36] = width * 972 / 1000;
                verts[37] = height * 696 / 800;
                verts[38] = width * 351 / 1000;
                verts[39] = height * 525 / 800;
                verts[40] = width * 33 / 1000;
                verts[41] = height * 471 / 800;
                verts[42] = width * 903 / 1000;
                verts[43] = height * 111 / 800;
                verts[44] = width * 903 / 1000;
                verts[45] = height * 651 / 800;
                verts[46] = width * 327 / 1000;
                verts[47] = height * 633 / 800;
                break;
            // In every quadrilateral of this case, vertices come in pairs with equal y, such as
            // 252, 252, 516, 516 for n = 0, so each has two horizontal edges.
            case 5:
                verts[0] = width * 69 / 1000;
                verts[1] = height * 252 / 800;
                verts[2] = width * 654 / 1000;
                verts[3] = height * 252 / 800;
                verts[4] = width * 963 / 1000;
                verts[5] = height * 516 / 800;
                verts[6] = width * 369 / 1000;
                verts[7] = height * 516 / 800;
                verts[8] = width * 78 / 1000;
                verts[9] = height * 429 / 800;
                verts[10] = width * 669 / 1000;
                verts[11] = height * 429 / 800;
                verts[12] = width * 981 / 1000;
                verts[13] = height * 168 / 800;
                verts[14] = width * 384 / 1000;
                verts[15] = height * 168 / 800;
                verts[16] = width * 132 / 1000;
                verts[17] = height * 741 / 800;
                verts[18] = width * 531 / 1000;
                verts[19] = height * 741 / 800;
                verts[20] = width * 831 / 1000;
                verts[21] = height * 15 / 800;
                verts[22] = width * 444 / 1000;
                verts[23] = height * 15 / 800;
                verts[24] = width * 42 / 1000;
                verts[25] = height * 45 / 800;
                verts[26] = width * 429 / 1000;
                verts[27] = height * 45 / 800;
                verts[28] = width * 966 / 1000;
                verts[29] = height * 759 / 800;
                verts[30] = width * 579 / 1000;
                verts[31] = height * 759 / 800;
                verts[32] = width * 42 / 1000;
                verts[33] = height * 729 / 800;
                verts[34] = width * 564 / 1000;
                verts[35] = height * 729 / 800;
                verts[36] = width * 940 / 1000;
                verts[37] = height * 153 / 800;
                verts[38] = width * 402 / 1000;
                verts[39] = height * 153 / 800;
                verts[40] = width * 39 / 1000;
                verts[41] = height * 498 / 800;
                verts[42] = width * 822 / 1000;
                verts[43] = height * 498 / 800;
                verts[44] = width * 942 / 1000;
                verts[45] = height * 300 / 800;
                verts[46] = width * 162 / 1000;
                verts[47] = height * 300 / 800;
                break;
            case 8:
                verts[0] = width * 303 / 1000;
                verts[1] = height * 738 / 800;
                verts[2] = width * 180 / 1000;
                verts[3] = height * 300 / 800;
                verts[4] = width * 558 / 1000;
                verts[5] = height * 48 / 800;
                verts[6] = width * 681 / 1000;
                verts[7] = height * 483 / 800;
                verts[8] = width * 357 / 1000;
                verts[9] = height * 321 / 800;
                verts[10] = width * 570 / 1000;
                verts[11] = height * 42 / 800;
                verts[12] = width * 543 / 1000;
                verts[13] = height * 384 / 800;
                verts[14] = width * 330 / 1000;
                verts[15] = height * 663 / 800;
                verts[16] = width * 330 / 1000;
                verts[17] = height * 402 / 800;
                verts[18] = width * 630 / 1000;
                verts[19] = height * 39 / 800;
                verts[20] = width * 930 / 1000;
                verts[21] = height * 402 / 800;
                verts[22] = width * 630 / 1000;
                verts[23] = height * 759 / 800;
                verts[24] = width * 144 / 1000;
                verts[25] = height * 627 / 800;
                verts[26] = width * 366 / 1000;
                verts[27] = height * 153 / 800;
                verts[28] = width * 888 / 1000;
                verts[29] = height * 153 / 800;
                verts[30] = width * 669 / 1000;
                verts[31] = height * 627 / 800;
                verts[32] = width * 183 / 1000;
                verts[33] = height * 420 / 800;
                verts[34] = width * 528 / 1000;
                verts[35] = height * 312 / 800;
                verts[36] = width * 891 / 1000;
                verts[37] = height * 333 / 800;
                verts[38] = width * 546 / 1000;
                verts[39] = height * 441 / 800;
                verts[40] = width * 90 / 1000;
                verts[41] = height * 429 / 800;
                verts[42] = width * 495 / 1000;
                verts[43] = height * 183 / 800;
                verts[44] = width * 900 / 1000;
                verts[45] = height * 429 / 800;
                verts[46] = width * 495 / 1000;
                verts[47] = height * 675 / 800;
                break;
            // Any other typ sets every x entry to width / 1000 and every y entry to height / 800,
            // so all four vertices coincide and the path encloses no area; below 1000 by 800
            // pixels they are all 0.
            default:
                verts[0] = width / 1000;
                verts[1] = height / 800;
                verts[2] = width / 1000;
                verts[3] = height / 800;
                verts[4] = width / 1000;
                verts[5] = height / 800;
                verts[6] = width / 1000;
                verts[7] = height / 800;
                verts[8] = width / 1000;
                verts[9] = height / 800;
                verts[10] = width / 1000;
                verts[11] = height / 800;
                verts[12] = width / 1000;
                verts[13] = height / 800;
                verts[14] = width / 1000;
                verts[15] = height / 800;
                verts[16] = width / 1000;
                verts[17] = height / 800;
                verts[18] = width / 1000;
                verts[19] = height / 800;
                verts[20] = width / 1000;
                verts[21] = height / 800;
                verts[22] = width / 1000;
                verts[23] = height / 800;
                verts[24] = width / 1000;
                verts[25] = height / 800;
                verts[26] = width / 1000;
                verts[27] = height / 800;
                verts[28] = width / 1000;
                verts[29] = height / 800;
                verts[30] = width / 1000;
                verts[31] = height / 800;
                verts[32] = width / 1000;
                verts[33] = height / 800;
                verts[34] = width / 1000;
                verts[35] = height / 800;
                verts[36] = width / 1000;
                verts[37] = height / 800;
                verts[38] = width / 1000;
                verts[39] = height / 800;
                verts[40] = width / 1000;
                verts[41] = height / 800;
                verts[42] = width / 1000;
                verts[43] = height / 800;
                verts[44] = width / 1000;
                verts[45] = height / 800;
                verts[46] = width / 1000;
                verts[47] = height / 800;
        }

        // A new bitmap is made on every call and starts fully transparent, so everything outside
        // the shape stays see-through. ARGB_4444 keeps four bits per channel, which limits each
        // channel to 16 levels.
        bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        // ANTI_ALIAS_FLAG smooths the slanted edges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(bit);
        paint.setColor(Color.rgb(115, 10, 10));
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // For nummer n, the path walks indices 8n to 8n+7 in order; nummer 2 uses 16 to 23. Valid
        // nummer runs from 0 to 5; 6 or more, or a negative value, throws
        // ArrayIndexOutOfBoundsException.
        path.moveTo(verts[nummer * 8], verts[nummer * 8 + 1]);
        path.lineTo(verts[nummer * 8 + 2], verts[nummer * 8 + 3]);
        path.lineTo(verts[nummer * 8 + 4], verts[nummer * 8 + 5]);
        path.lineTo(verts[nummer * 8 + 6], verts[nummer * 8 + 7]);
        // close() adds the edge from the fourth vertex back to the first, so the fill covers the
        // whole quadrilateral.
        path.close();
        canvas.drawPath(path, paint);
        return bit;
    }

    /**
     * Draws variant nummer of the shape kind chosen by wer, in the same dark red as getVierer: 1
     * circle, 2 turned oval, 3 triangle, 4, 5 and 8 quadrilaterals, 6 and 7 turned rectangles.
     * Every kind except the default reads tables with six variants, so nummer outside 0 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Bitmap getForm(int wer, int nummer, int width, int height) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(bit);
        paint.setColor(Color.rgb(115, 10, 10));
        paint.setStyle(Paint.Style.FILL);
        switch(wer) {
            case 1:
                // For nummer 0 on a 500 by 400 bitmap, the centre is 627 * 500 / 1000 = 313 and
                // 453 * 400 / 800 = 226, and the radius is 300 * 500 / 1000 = 150.
                canvas.drawCircle(mx[nummer] * width / 1000, my[nummer] * height / 800, mradius[nummer] * width / 1000, paint);
                break;
            case 2:
                // For nummer 0 on a 1000 by 800 bitmap, the bounds are left 168, top 111, right
                // 903 and bottom 663, which puts the centre used for the rotation at (535.5, 387).
                RectF oval = new RectF(ovliob[nummer * 2] * width / 1000, ovreunt[nummer * 2] * height / 800, ovliob[nummer * 2 + 1] * width / 1000, ovreunt[nummer * 2 + 1] * height / 800);
                // save and restore limit the rotation to this one oval and return the canvas
                // matrix to what it was. Rotating about the oval's own centre turns it in place
                // instead of swinging it around the bitmap's top-left corner.
                canvas.save();
                canvas.rotate(ovrot[nummer], oval.centerX(), oval.centerY());
                canvas.drawOval(oval, paint);
                canvas.restore();
                break;
            case 3:
                // Six triangles of three vertices each, 36 ints in total; triangle n uses indices
                // 6n to 6n+5. The array is built on each call because its values depend on width
                // and height.
                int[] verts_3 = new int[]{width * 144 / 1000, height * 309 / 800, width * 888 / 1000, height * 60 / 800, width * 888 / 1000, height * 768 / 800, width * 18 / 1000, height * 126 / 800, width * 141 / 1000, height * 258 / 800, width * 900 / 1000, height * 33 / 800, width * 42 / 1000, height * 39 / 800, width * 570 / 1000, height * 78 / 800, width * 972 / 1000, height * 738 / 800, width * 45 / 1000, height * 132 / 800, width * 180 / 1000, height * 588 / 800, width * 966 / 1000, height * 516 / 800, width * 33 / 1000, height * 291 / 800, width * 672 / 1000, height * 648 / 800, width * 984 / 1000, height * 291 / 800, width * 33 / 1000, height * 765 / 800, width * 360 / 1000, height * 18 / 800, width * 972 / 1000, height * 30 / 800};
                path.moveTo(verts_3[nummer * 6], verts_3[nummer * 6 + 1]);
                path.lineTo(verts_3[nummer * 6 + 2], verts_3[nummer * 6 + 3]);
                path.lineTo(verts_3[nummer * 6 + 4], verts_3[nummer * 6 + 5]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 4:
                // Same vertex numbers as getVierer case 4, built inline; quadrilateral n uses
                // indices 8n to 8n+7.
                int[] verts_4 = new int[]{width * 129 / 1000, height * 147 / 800, width * 699 / 1000, height * 207 / 800, width * 798 / 1000, height * 684 / 800, width * 300 / 1000, height * 522 / 800, width * 300 / 1000, height * 129 / 800, width * 744 / 1000, height * 294 / 800, width * 780 / 1000, height * 663 / 800, width * 201 / 1000, height * 603 / 800, width * 243 / 1000, height * 411 / 800, width * 414 / 1000, height * 9 / 800, width * 951 / 1000, height * 192 / 800, width * 282 / 1000, height * 771 / 800, width * 99 / 1000, height * 192 / 800, width * 672 / 1000, height * 96 / 800, width * 984 / 1000, height * 372 / 800, width * 18 / 1000, height * 717 / 800, width * 18 / 1000, height * 258 / 800, width * 318 / 1000, height * 18 / 800, width * 972 / 1000, height * 696 / 800, width * 351 / 1000, height * 525 / 800, width * 33 / 1000, height * 471 / 800, width * 903 / 1000, height * 111 / 800, width * 903 / 1000, height * 651 / 800, width * 327 / 1000, height * 633 / 800};
                path.moveTo(verts_4[nummer * 8], verts_4[nummer * 8 + 1]);
                path.lineTo(verts_4[nummer * 8 + 2], verts_4[nummer * 8 + 3]);
                path.lineTo(verts_4[nummer * 8 + 4], verts_4[nummer * 8 + 5]);
                path.lineTo(verts_4[nummer * 8 + 6], verts_4[nummer * 8 + 7]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 5:
                int[] verts_5 = new int[]{width * 69 / 1000, height * 252 / 800, width * 654 / 1000, height * 252 / 800, width * 963 / 1000, height * 516 / 800, width * 369 / 1000, height * 516 / 800, width * 78 / 1000, height * 429 / 800, width * 669 / 1000, height * 429 / 800, width * 981 / 1000, height * 168 / 800, width * 384 / 1000, height * 168 / 800, width * 132 / 1000, height * 741 / 800, width * 531 / 1000, height * 741 / 800, width * 831 / 1000, height * 15 / 800, width * 444 / 1000, height * 15 / 800, width * 42 / 1000, height * 45 / 800, width * 429 / 1000, height * 45 / 800, width * 966 / 1000, height * 759 / 800, width * 579 / 1000, height * 759 / 800, width * 42 / 1000, height * 729 / 800, width * 564 / 1000, height * 729 / 800, width * 940 / 1000, height * 153 / 800, width * 402 / 1000, height * 153 / 800, width * 39 / 1000, height * 498 / 800, width * 822 / 1000, height * 498 / 800, width * 942 / 1000, height * 300 / 800, width * 162 / 1000, height * 300 / 800};
                path.moveTo(verts_5[nummer * 8], verts_5[nummer * 8 + 1]);
                path.lineTo(verts_5[nummer * 8 + 2], verts_5[nummer * 8 + 3]);
                path.lineTo(verts_5[nummer * 8 + 4], verts_5[nummer * 8 + 5]);
                path.lineTo(verts_5[nummer * 8 + 6], verts_5[nummer * 8 + 7]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 6:
                // Built like the oval in case 2, but from reliob, rereunt and rerot, and drawn as
                // a rectangle turned about its own centre.
                RectF recht = new RectF(reliob[nummer * 2] * width / 1000, rereunt[nummer * 2] * height / 800, reliob[nummer * 2 + 1] * width / 1000, rereunt[nummer * 2 + 1] * height / 800);
                canvas.save();
                canvas.rotate(rerot[nummer], recht.centerX(), recht.centerY());
                canvas.drawRect(recht, paint);
                canvas.restore();
                break;
            case 7:
                // Like case 6, but reading the quad tables.
                RectF quad = new RectF(quadliob[nummer * 2] * width / 1000, quadreunt[nummer * 2] * height / 800, quadliob[nummer * 2 + 1] * width / 1000, quadreunt[nummer * 2 + 1] * height / 800);
                canvas.save();
                canvas.rotate(quadrot[nummer], quad.centerX(), quad.centerY());
                canvas.drawRect(quad, paint);
                canvas.restore();
                break;
            case 8:
                int[] verts_8 = new int[]{width * 303 / 1000, height * 738 / 800, width * 180 / 1000, height * 300 / 800, width * 558 / 1000, height * 48 / 800, width * 681 / 1000, height * 483 / 800, width * 357 / 1000, height * 321 / 800, width * 570 / 1000, height * 42 / 800, width * 543 / 1000, height * 384 / 800, width * 330 / 1000, height * 663 / 800, width * 330 / 1000, height * 402 / 800, width * 630 / 1000, height * 39 / 800, width * 930 / 1000, height * 402 / 800, width * 630 / 1000, height * 759 / 800, width * 144 / 1000, height * 627 / 800, width * 366 / 1000, height * 153 / 800, width * 888 / 1000, height * 153 / 800, width * 669 / 1000, height * 627 / 800, width * 183 / 1000, height * 420 / 800, width * 528 / 1000, height * 312 / 800, width * 891 / 1000, height * 333 / 800, width * 546 / 1000, height * 441 / 800, width * 90 / 1000, height * 429 / 800, width * 495 / 1000, height * 183 / 800, width * 900 / 1000, height * 429 / 800, width * 495 / 1000, height * 675 / 800};
                path.moveTo(verts_8[nummer * 8], verts_8[nummer * 8 + 1]);
                path.lineTo(verts_8[nummer * 8 + 2], verts_8[nummer * 8 + 3]);
                path.lineTo(verts_8[nummer * 8 + 4], verts_8[nummer * 8 + 5]);
                path.lineTo(verts_8[nummer * 8 + 6], verts_8[nummer * 8 + 7]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                // Any other wer draws an empty string, which marks no pixels, so the returned
                // bitmap stays fully transparent.
                canvas.drawText("", 0.0F, height, paint);
        }

        return bit;
    }

    // Fills a square with the given colour and clears the shape's outline out of it;
    // a wider grey outline is drawn first when the stroke is thin.
    public static Bitmap Schabloneform(int wi, int wer, int color, int strokewidth) {
        // Coordinates are fixed fractions of wi, mostly in thousandths, so wi sets both the side
        // of the square bitmap and the scale of the shape.
        Path path = new Path();
        bit = Bitmap.createBitmap(wi, wi, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(bit);
        // Rebuilding the colour from its red, green and blue drops any alpha it carried. The
        // background is therefore opaque, and only the cleared outline becomes see-through.
        canvas.drawColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
        // CLEAR ignores the paint colour and sets the pixels the stroke covers to transparent, so
        // this paint cuts the outline out of the background instead of painting it; antialiased
        // edge pixels are only partly cleared.
        paint.setStrokeWidth(strokewidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The grey band is wi / 6 wide, using integer division, so wi = 100 gives 16, not 16.67.
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setColor(Color.LTGRAY);
        p2.setStrokeWidth(wi / 6);
        p2.setStyle(Paint.Style.STROKE);
        int[] verts;
        switch(wer) {
            case 10:
                verts = new int[]{wi * 90 / 1000, wi * 900 / 1000, wi * 500 / 1000, wi * 70 / 800, wi * 910 / 1000, wi * 900 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.close();
                // The stroke counts as thin when strokewidth is below wi / 8. For wi = 240, the
                // limit is 30 and the grey band is 40; a strokewidth of 10 later cuts out the
                // middle 10 pixels, leaving 15 pixels of grey on each side. At 30 or more the band
                // is skipped and only the cut is drawn.
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                // The cut has to come after the grey band; if the band were drawn last it would
                // paint back over the cleared pixels.
                canvas.drawPath(path, paint);
                break;
            case 11:
                // A rectangle 500 by 800 thousandths of wi, centred left to right.
                RectF quad = new RectF(wi * 250 / 1000, wi * 100 / 1000, wi * 750 / 1000, wi * 900 / 1000);
                if (strokewidth < wi / 8) {
                    canvas.drawRect(quad, p2);
                }

                canvas.drawRect(quad, paint);
                break;
            case 12:
                // A rhombus with one vertex on the middle line of each side, 80 thousandths in
                // from the edge.
                verts = new int[]{wi * 500 / 1000, wi * 80 / 1000, wi * 80 / 1000, wi * 500 / 1000, wi * 500 / 1000, wi * 920 / 1000, wi * 920 / 1000, wi * 500 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 13:
                // An oval 800 by 520 thousandths of wi, centred in the square.
                RectF oval = new RectF(wi * 100 / 1000, wi * 240 / 1000, wi * 900 / 1000, wi * 760 / 1000);
                if (strokewidth < wi / 8) {
                    canvas.drawOval(oval, p2);
                }

                canvas.drawOval(oval, paint);
                break;
            case 14:
                verts = new int[]{wi * 80 / 1000, wi * 350 / 1000, wi * 654 / 1000, wi * 350 / 1000, wi * 920 / 1000, wi * 645 / 1000, wi * 369 / 1000, wi * 645 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 15:
                if (strokewidth < wi / 8) {
                    // A circle centred in the square with radius 0.4 wi; the default case draws
                    // this same circle.
                    canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 400 / 1000, p2);
                }

                canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 400 / 1000, paint);
                break;
            case 16:
                RectF quadr = new RectF(wi * 100 / 1000, wi * 100 / 1000, wi * 900 / 1000, wi * 900 / 1000);
                if (strokewidth < wi / 8) {
                    canvas.drawRect(quadr, p2);
                }

                canvas.drawRect(quadr, paint);
                break;
            case 17:
                verts = new int[]{wi * 900 / 1000, wi * 100 / 1000, wi * 500 / 1000, wi * 900 / 1000, wi * 100 / 1000, wi * 900 / 1000, wi * 500 / 1000, wi * 100 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 18:
                verts = new int[]{wi * 220 / 1000, wi * 900 / 1000, wi * 910 / 1000, wi * 80 / 800, wi * 910 / 1000, wi * 900 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 19:
                if (strokewidth < wi / 8) {
                    // Same as case 15 but with radius 0.3 wi.
                    canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 300 / 1000, p2);
                }

                canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 300 / 1000, paint);
                break;
            case 20:
                // Eight vertices alternate between outer points 420 thousandths from the centre
                // along the axes and inner points on the diagonals at 350 or 650 in each
                // direction, which gives a four-pointed star.
                verts = new int[]{wi * 500 / 1000, wi * 80 / 1000, wi * 650 / 1000, wi * 350 / 1000, wi * 920 / 1000, wi * 500 / 1000, wi * 650 / 1000, wi * 650 / 1000, wi * 500 / 1000, wi * 920 / 1000, wi * 350 / 1000, wi * 650 / 1000, wi * 80 / 1000, wi * 500 / 1000, wi * 350 / 1000, wi * 350 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.lineTo(verts[8], verts[9]);
                path.lineTo(verts[10], verts[11]);
                path.lineTo(verts[12], verts[13]);
                path.lineTo(verts[14], verts[15]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 21:
                verts = new int[]{wi * 206 / 1000, wi * 206 / 1000, wi * 704 / 1000, wi * 409 / 1000, wi * 920 / 1000, wi * 680 / 1000, wi * 100 / 1000, wi * 910 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 22:
                verts = new int[]{wi * 500 / 1000, wi * 80 / 1000, wi * 800 / 1000, wi * 250 / 1000, wi * 500 / 1000, wi * 920 / 1000, wi * 200 / 1000, wi * 250 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 23:
                verts = new int[]{wi * 250 / 1000, wi * 250 / 1000, wi * 800 / 1000, wi * 250 / 1000, wi * 920 / 1000, wi * 750 / 1000, wi * 250 / 1000, wi * 750 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 24:
                verts = new int[]{wi * 357 / 1000, wi * 214 / 1000, wi * 786 / 1000, wi * 357 / 1000, wi * 643 / 1000, wi * 929 / 1000, wi * 214 / 1000, wi * 786 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 25:
                verts = new int[]{wi * 500 / 1000, wi * 71 / 1000, wi * 785 / 1000, wi * 500 / 1000, wi * 500 / 1000, wi * 929 / 1000, wi * 214 / 1000, wi * 500 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 26:
                // A hexagon with flat top and bottom edges running from 214 to 786 and side points
                // at 81 and 929.
                verts = new int[]{wi * 214 / 1000, wi * 81 / 1000, wi * 786 / 1000, wi * 81 / 1000, wi * 929 / 1000, wi * 500 / 1000, wi * 786 / 1000, wi * 929 / 1000, wi * 214 / 1000, wi * 929 / 1000, wi * 81 / 1000, wi * 500 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.lineTo(verts[8], verts[9]);
                path.lineTo(verts[10], verts[11]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 27:
                verts = new int[]{wi * 785 / 1000, wi * 71 / 1000, wi * 500 / 1000, wi * 643 / 1000, wi * 71 / 1000, wi * 785 / 1000, wi * 357 / 1000, wi * 214 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.lineTo(verts[6], verts[7]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            case 28:
                verts = new int[]{wi * 357 / 1000, wi * 234 / 1000, wi * 786 / 1000, wi * 756 / 1000, wi * 234 / 1000, wi * 786 / 1000};
                path.moveTo(verts[0], verts[1]);
                path.lineTo(verts[2], verts[3]);
                path.lineTo(verts[4], verts[5]);
                path.close();
                if (strokewidth < wi / 8) {
                    canvas.drawPath(path, p2);
                }

                canvas.drawPath(path, paint);
                break;
            default:
                // Unknown codes fall back to the same circle as case 15.
                if (strokewidth < wi / 8) {
                    canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 400 / 1000, p2);
                }

                canvas.drawCircle(wi * 500 / 1000, wi * 500 / 1000, wi * 400 / 1000, paint);
        }

        return bit;
    }

    /**
     * Builds a white rounded tile with a black border whose corners are square on one side: links
     * true squares the right side, false the left. radius sets the horizontal corner radius, half
     * of it the vertical radius, and also the width of the strip that is squared off.
     */
    public static Bitmap Puzzlestueck(float wi, float he, int radius, boolean links) {
        // The inset on each side is 13 thousandths of he, about half the 25-thousandths stroke, so
        // the border stays inside the bitmap. For he = 200, the inset is 2.6 and the stroke 5, so
        // the border runs from 0.1 to 5.1 pixels in from each edge.
        RectF rec = new RectF(13 * he / 1000, 13 * he / 1000, wi - 13 * he / 1000, he - 13 * he / 1000);
        // Math.round turns the float size into whole pixels, so 99.5 becomes 100; the drawing
        // below still uses the float values.
        Bitmap b1 = Bitmap.createBitmap(Math.round(wi), Math.round(he), Bitmap.Config.ARGB_4444);
        Canvas comboImage = new Canvas(b1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paintt = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paintt.setStyle(Paint.Style.STROKE);
        paintt.setStrokeWidth(25 * he / 1000);
        paintt.setColor(Color.BLACK);
        paint.setColor(Color.WHITE);
        // The white fill is drawn first and the black stroke over it, so the border is not covered
        // by the fill.
        comboImage.drawRoundRect(rec, radius, radius / 2.0F, paint);
        comboImage.drawRoundRect(rec, radius, radius / 2.0F, paintt);
        // To square one side, a white strip radius wide is painted over the rounded corners and
        // their border. Three straight lines then redraw the top, side and bottom border of that
        // strip on the same inset as rec, so they line up with the rest of the outline.
        if (links) {
            // The strip spans the full height and reaches the bitmap edge, so on this side the
            // margin outside the border is white as well.
            comboImage.drawRect(wi - radius, 0.0F, wi, he, paint);
            comboImage.drawLine(wi - radius, 13 * he / 1000, wi, 13 * he / 1000, paintt);
            comboImage.drawLine(wi - 13 * he / 1000, 0.0F, wi - 13 * he / 1000, he, paintt);
            comboImage.drawLine(wi, he - 13 * he / 1000, wi - radius, he - 13 * he / 1000, paintt);
        } else {
            // Mirror of the branch above for the left edge, covering x from 0 to radius.
            comboImage.drawRect(0.0F, 0.0F, radius, he, paint);
            comboImage.drawLine(0.0F, 13 * he / 1000, radius, 13 * he / 1000, paintt);
            comboImage.drawLine(13 * he / 1000, 0.0F, 13 * he / 1000, he, paintt);
            comboImage.drawLine(0.0F, he - 13 * he / 1000, radius, he - 13 * he / 1000, paintt);
        }

        return b1;
    }

    /**
     * Draws one piece chosen by wertcode into a square bitmap height pixels on a side, turned by
     * rotation degrees about the centre. The piece is filled light grey, or tinted with its own
     * fixed Toenungen entry when grau is false, and outlined in dark grey.
     */
    public static Bitmap getTangram(int wertcode, int height, int rotation, boolean grau) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Because the bitmap is a local, the static bit field is left as it was; the static canvas
        // field is still replaced.
        Bitmap bit = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bit);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The outline width is one hundredth of the side by integer division: height 300 gives 3,
        // and height 99 gives 0, which Android draws as a one-pixel hairline.
        paint.setStrokeWidth(height / 100);
        paint.setColor(Color.rgb(223, 223, 223));
        paint.setStyle(Paint.Style.FILL);
        switch(wertcode) {
            case 11:
                // When grau is true no filter is set, and the piece keeps the plain 223 grey.
                if (!grau) {
                    paint.setColorFilter(Toenungen[0]);
                }

                // The large triangle has its base across the full width at three-quarter height
                // and its apex at the top quarter; height 400 gives (0, 300), (400, 300), (200,
                // 100).
                int[] verts_11 = new int[]{0, height * 3 / 4, height, height * 3 / 4, height / 2, height / 4};
                path.moveTo(verts_11[0], verts_11[1]);
                path.lineTo(verts_11[2], verts_11[3]);
                path.lineTo(verts_11[4], verts_11[5]);
                path.close();
                canvas.save();
                // Rotating about (height / 2, height / 2) turns the piece in place inside the
                // square.
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                // The same paint is reused for the outline by changing its colour and style. The
                // colour filter set above stays attached, so a tinted piece also gets a tinted
                // outline; stroking after the fill keeps the outline on top.
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 12:
                if (!grau) {
                    paint.setColorFilter(Toenungen[1]);
                }

                // Same triangle as case 11; the two differ only in tint, here Toenungen[1].
                int[] verts_12 = new int[]{0, height * 3 / 4, height, height * 3 / 4, height / 2, height / 4};
                path.moveTo(verts_12[0], verts_12[1]);
                path.lineTo(verts_12[2], verts_12[3]);
                path.lineTo(verts_12[4], verts_12[5]);
                path.close();
                path.offset(0.0F, 0.0F);
                canvas.save();
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 20:
                if (!grau) {
                    paint.setColorFilter(Toenungen[4]);
                }

                // A right triangle with legs of h / 2 and the right angle at (3h/8, 3h/8); height
                // 800 gives (300, 700), (700, 300), (300, 300).
                int[] verts_20 = new int[]{height * 3 / 8 + 0, height / 2 + height * 3 / 8, height / 2 + height * 3 / 8, height * 3 / 8 + 0, height * 3 / 8 + 0, height * 3 / 8 + 0};
                path.moveTo(verts_20[0], verts_20[1]);
                path.lineTo(verts_20[2], verts_20[3]);
                path.lineTo(verts_20[4], verts_20[5]);
                path.close();
                canvas.save();
                // This piece alone is turned by rotation - 45 degrees, so rotation 45 draws it
                // unturned.
                canvas.rotate(rotation - 45, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 31:
                if (!grau) {
                    paint.setColorFilter(Toenungen[3]);
                }

                // The small triangle, half as wide and half as tall as in case 11; height 400
                // gives (100, 250), (300, 250), (200, 150).
                int[] verts_31 = new int[]{height / 4, height * 5 / 8, height * 3 / 4, height * 5 / 8, height / 2, height * 3 / 8};
                path.moveTo(verts_31[0], verts_31[1]);
                path.lineTo(verts_31[2], verts_31[3]);
                path.lineTo(verts_31[4], verts_31[5]);
                path.close();
                canvas.save();
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 32:
                if (!grau) {
                    paint.setColorFilter(Toenungen[2]);
                }

                // Same small triangle as case 31, with tint Toenungen[2].
                int[] verts_32 = new int[]{height / 4, height * 5 / 8, height * 3 / 4, height * 5 / 8, height / 2, height * 3 / 8};
                path.moveTo(verts_32[0], verts_32[1]);
                path.lineTo(verts_32[2], verts_32[3]);
                path.lineTo(verts_32[4], verts_32[5]);
                path.close();
                canvas.save();
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 40:
                if (!grau) {
                    paint.setColorFilter(Toenungen[5]);
                }

                // Horizontal top and bottom edges, each h / 2 long and shifted h / 4 from each
                // other, form a parallelogram; height 800 gives (300, 500), (700, 500), (500,
                // 300), (100, 300).
                int[] verts_40 = new int[]{height / 4 + height / 8, height / 4 + height * 3 / 8, height * 3 / 4 + height / 8, height / 4 + height * 3 / 8, height / 2 + height / 8, height * 3 / 8 + 0, height / 8 + 0, height * 3 / 8 + 0};
                path.moveTo(verts_40[0], verts_40[1]);
                path.lineTo(verts_40[2], verts_40[3]);
                path.lineTo(verts_40[4], verts_40[5]);
                path.lineTo(verts_40[6], verts_40[7]);
                path.close();
                path.offset(0.0F, 0.0F);
                canvas.save();
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 50:
                if (!grau) {
                    paint.setColorFilter(Toenungen[6]);
                }

                // A square standing on one corner, with vertices h / 4 from the centre along each
                // axis; height 400 gives (100, 200), (200, 300), (300, 200), (200, 100).
                int[] verts_50 = new int[]{height / 4 + 0, height / 4 + height / 4, height / 4 + height / 4, height / 2 + height / 4, height / 2 + height / 4, height / 4 + height / 4, height / 4 + height / 4, height / 4 + 0};
                path.moveTo(verts_50[0], verts_50[1]);
                path.lineTo(verts_50[2], verts_50[3]);
                path.lineTo(verts_50[4], verts_50[5]);
                path.lineTo(verts_50[6], verts_50[7]);
                path.close();
                path.offset(0.0F, 0.0F);
                canvas.save();
                canvas.rotate(rotation, height / 2, height / 2);
                canvas.drawPath(path, paint);
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            default:
                // Unknown codes draw an empty string, which leaves the bitmap transparent.
                canvas.drawText("", 0.0F, height, paint);
        }

        return bit;
    }

    /**
     * Draws a tinted sample shape that fills most of a width by height bitmap. wer selects 1
     * circle, 2 oval, 3 triangle, 7 rectangle, 8 rhombus or 11 a circle as wide as the bitmap.
     */
    public static Bitmap getFormensample(int wer, int width, int height, int colornummer) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(bit);
        paint.setColor(Color.rgb(223, 223, 223));
        // colornummer % 6 picks one of the first six tints, so colornummer 8 gives index 2. A
        // negative colornummer gives a negative remainder and throws
        // ArrayIndexOutOfBoundsException.
        paint.setColorFilter(Toenungen[colornummer % 6]);
        paint.setStyle(Paint.Style.FILL);
        switch(wer) {
            case 1:
                // A circle centred in the bitmap with a radius of 370 thousandths of the width.
                canvas.drawCircle(width * 500 / 1000, height * 400 / 800, width * 370 / 1000, paint);
                break;
            case 2:
                RectF oval = new RectF(width * 50 / 1000, height * 130 / 800, width * 950 / 1000, height * 670 / 800);
                canvas.drawOval(oval, paint);
                break;
            case 3:
                // A triangle with a horizontal base near the bottom and its apex at the top
                // middle.
                int[] verts_3 = new int[]{width * 60 / 1000, height * 760 / 800, width * 500 / 1000, height * 30 / 800, width * 940 / 1000, height * 760 / 800};
                path.moveTo(verts_3[0], verts_3[1]);
                path.lineTo(verts_3[2], verts_3[3]);
                path.lineTo(verts_3[4], verts_3[5]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 7:
                // The rectangle is 740 by 740 grid units, which is square only when width : height
                // is 1000 : 800. At 1000 by 800 it is 740 by 740 pixels; at 800 by 800 it is 592
                // wide and 740 high.
                RectF quad = new RectF(width * 130 / 1000, height * 30 / 800, width * 870 / 1000, height * 770 / 800);
                canvas.drawRect(quad, paint);
                break;
            case 8:
                // A rhombus with a vertex near the middle of each side.
                int[] verts_8 = new int[]{width * 500 / 1000, height * 30 / 800, width * 20 / 1000, height * 400 / 800, width * 500 / 1000, height * 770 / 800, width * 980 / 1000, height * 400 / 800};
                path.moveTo(verts_8[0], verts_8[1]);
                path.lineTo(verts_8[2], verts_8[3]);
                path.lineTo(verts_8[4], verts_8[5]);
                path.lineTo(verts_8[6], verts_8[7]);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 11:
                // The radius is half the width, so the circle spans the full width; at 1000 by 800
                // it reaches past the top and bottom edges, where the bitmap cuts it off.
                canvas.drawCircle(width * 500 / 1000, height * 400 / 800, width * 500 / 1000, paint);
                break;
            default:
                // Unknown codes leave the bitmap transparent.
                canvas.drawText("", 0.0F, height, paint);
        }

        return bit;
    }
}
