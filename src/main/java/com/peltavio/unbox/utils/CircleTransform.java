/*
 * Crops a Picasso-loaded bitmap to a centred square, then paints that square through a clamped
 * BitmapShader into a new ARGB_8888 bitmap as an anti-aliased circle, so everything outside the
 * circle stays transparent. Both the source and the square crop are recycled before the circle is
 * returned.
 */
package com.peltavio.unbox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to a centred circle, used for speaker photos and
 * filter rows.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // Square crop from the centre, sized by the shorter side.
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the crop on the longer axis: a 300x200 source gives size 200, x 50
        // and y 0. When the leftover is odd, integer division drops the half pixel.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap returns the source itself when the crop covers all of it.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // ARGB_8888 keeps an alpha channel, so the corners the circle never touches stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // Picasso requires the input to be recycled when a new bitmap is returned.
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso builds its cache key from this string, so any change to what transform produces
        // needs a new key.
        return "circle";
    }
}
