/*
 * Draws a blurred copy of a supplied bitmap, clipped to a rounded rectangle the size of the view.
 * setBitmap does all the work synchronously and stores the result. onDraw only paints that stored
 * bitmap and draws nothing until setBitmap has run once.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

import app.moods.AppUtilsKt;

public final class BlurredClickableOverlay extends View {

    public Bitmap blurredBitmap;

    public final Paint fillPaint;

    public final RenderScript renderScript;

    public final float cornerRadius;

    public final Paint blurPaint;

    public final Paint maskPaint;

    @Override
    public void onDraw(Canvas canvas) {
        if (blurredBitmap == null) {
            return;
        }
        if (canvas != null) {
            canvas.drawBitmap(this.blurredBitmap, 0.0F, 0.0F, this.blurPaint);
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        // Needs a laid-out view, because Bitmap.createBitmap throws if width or height is zero.
        Bitmap blurredOrigin = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas maskCanvas = new Canvas(blurredOrigin);

        // The rounded rectangle, filled with the theme background colour, becomes the mask that
        // SRC_ATOP draws onto later.
        maskCanvas.drawRoundRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(),
                this.cornerRadius, this.cornerRadius, this.fillPaint
        );

        Allocation origin = Allocation.createFromBitmap(this.renderScript, bitmap);

        Allocation blurred = Allocation.createTyped(this.renderScript, origin.getType());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(this.renderScript,
                Element.U8_4(this.renderScript)
        );

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25.0F);

        script.setInput(origin);

        script.forEach(blurred);

        // The blurred pixels overwrite the caller's bitmap, so its original content is lost.
        blurred.copyTo(bitmap);

        origin.destroy();
        blurred.destroy();
        script.destroy();

        // SRC_ATOP keeps blurred pixels only where the rounded rectangle was drawn, which cuts off
        // the corners.
        maskCanvas.drawBitmap(bitmap, 0.0F, 0.0F, this.maskPaint);

        // The previous result is recycled before it is replaced, after which it can no longer be
        // drawn.
        if (this.blurredBitmap != null) {

            this.blurredBitmap.recycle();
        }

        this.blurredBitmap = blurredOrigin;

        this.invalidate();
    }

    public BlurredClickableOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        this.fillPaint = new Paint();
        this.blurPaint = new Paint();
        this.maskPaint = new Paint();

        // One RenderScript context is created per view and reused for every setBitmap call.
        this.renderScript = RenderScript.create(context);

        int backgroundColor = AppUtilsKt.getThemeColor(context, android.R.attr.colorBackground);

        this.cornerRadius = this.getResources().getDimension(R.dimen.item_note_card_corner_radius);

        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(backgroundColor);

        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }
}
