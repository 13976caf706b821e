/*
 * Gives tests two ways to inspect a view. dump walks the view and then, depth-first, each of its
 * descendants, writing one indented line per view. savePng draws the view into a bitmap and writes
 * that bitmap to a PNG file. Neither method changes the view's layout or state.
 */
package com.velratro.tmc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: print a view tree, save a view as PNG (needs @GraphicsMode(NATIVE)). */
public final class ViewTree {
    private ViewTree() {}

    /**
     * Starts the recursion at depth 0, so the root is not indented and every view's line ends with
     * a newline.
     */
    public static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Indents two spaces per level; for example, a grandchild at depth 2 gets four spaces.
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Prints the resource entry name when the id has one in the app's resources.
                sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry fall back to the raw id in hex, so the dump still
                // completes.
                sb.append(" id/0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Position is relative to the parent, and the size is the last layout result, so a view
        // that was never laid out prints 0x0.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    public static File savePng(View v, String name) throws IOException {
        // The view must already be laid out, because createBitmap rejects a width or height of
        // zero.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        // The screenshotDir system property overrides the default relative folder, and mkdirs also
        // succeeds silently when the folder already exists.
        File dir = new File(System.getProperty("screenshotDir", "target/screenshots"));
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 has no effect for PNG, which is lossless; the stream is closed before
            // the file is returned.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
