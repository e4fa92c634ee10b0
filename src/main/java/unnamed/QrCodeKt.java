/*
 * Shows a string as a QR code in Jetpack Compose. QRCodeDisplay caches the bitmap from
 * createQrBitmap in the composer, keyed on text and size, and puts it in a card with 8dp rounded
 * corners whose content is QrCodeImage. When encoding fails, the bitmap is null and a card with
 * fixed content from ComposableSingletons is shown instead. restartQRCodeDisplay is registered
 * with the composer so the whole call can be rerun on recomposition with the same arguments.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class QrCodeKt {
   public static final void QRCodeDisplay(String text, int size, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(text, "text");
      Composer restartComposer = composer.startRestartGroup(2143683120);
      int dirty;
      // The text's change bits are the mask 6. If the caller gave no information, text is compared
      // here and recorded as 4 (changed) or 2 (unchanged).
      if ((changed & 6) == 0) {
         if (restartComposer.changed(text)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      // The size bits are the mask 48, recorded as 32 (changed) or 16 (unchanged).
      if ((changed & 48) == 0) {
         if (restartComposer.changed(size)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      // Skips only when both arguments are known unchanged and the force bit 1 is clear. Text 2
      // plus size 16 gives 18, and 18 & 19 is 18, so the body is skipped if the composer allows
      // it.
      if ((dirty & 19) == 18 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2143683120, dirty, -1, "com.veldefen.utils.QRCodeDisplay (ORCode.kt:47)");
         }

         // the bitmap is remembered across recompositions and regenerated when text or size changes
         boolean invalid = restartComposer.changed(text) | restartComposer.changed(size);
         Object remembered = restartComposer.rememberedValue();
         // On first composition the slot holds the empty marker, so the bitmap is built once and
         // then reused until text or size changes.
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = createQrBitmap(text, size);
            restartComposer.updateRememberedValue(remembered);
         }

         Bitmap bitmap = (Bitmap) remembered;
         // A null bitmap means encoding failed. The two branches use different group keys so
         // Compose keeps them apart when switching between them.
         if (bitmap != null) {
            restartComposer.startReplaceGroup(595262759);
            CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8)), null, null, null,
                  (Function3) ComposableLambdaKt.rememberComposableLambda(1088790333, true,
                        (Function3) (columnScope, cardComposer, cardChanged) -> QrCodeImage(bitmap, size,
                              (ColumnScope) columnScope, (Composer) cardComposer, ((Integer) cardChanged).intValue()),
                        restartComposer, 54),
                  restartComposer, 196608, 29);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(595599915);
            CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8)), null, null, null,
                  ComposableSingletons.INSTANCE.getLambda1(), restartComposer, 196608, 29);
            restartComposer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The scope is null when nothing needs this call restarted; otherwise the lambda reruns it
      // with the original arguments.
      ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
      if (updateScope != null) {
         updateScope.updateScope((scopeComposer, scopeChanged) -> restartQRCodeDisplay(text, size, changed,
               (Composer) scopeComposer, (Integer) scopeChanged));
      }

   }

   public static final Unit QrCodeImage(Bitmap bitmap, int size, ColumnScope $this$Card, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
      // Inside the card lambda the mask 17 holds the lambda's own bits, and the body is skipped
      // when they report no change and skipping is allowed.
      if ((changed & 17) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1088790333, changed, -1, "com.veldefen.utils.QRCodeDisplay.<anonymous> (ORCode.kt:54)");
         }

         ImageBitmap imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
         ContentScale fillWidth = ContentScale.Companion.getFillWidth();
         // Shown at size dp square and scaled to fill the width, while the bitmap was encoded at
         // size pixels.
         ImageKt.Image_5h_nEew(imageBitmap, "QR Code", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(size)), null, fillWidth, 0.0F, null, 0, composer, 24624, 232);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   public static final Unit restartQRCodeDisplay(String text, int size, int changed, Composer composer, int scopeChanged) {
      // Setting bit 1 forces the rerun to recompose rather than skip.
      QRCodeDisplay(text, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Asks for a size by size matrix, but width and height are read back from the result instead of
    * being assumed.
    */
   public static final Bitmap createQrBitmap(String contents, int size) {
      QRCodeWriter writer = new QRCodeWriter();

      Bitmap result;
      try {
         BitMatrix bitMatrix = writer.encode(contents, BarcodeFormat.QR_CODE, size, size);
         Intrinsics.checkNotNullExpressionValue(bitMatrix, "encode(...)");
         int width = bitMatrix.getWidth();
         int height = bitMatrix.getHeight();
         // RGB_565 has no alpha channel, so every pixel is opaque.
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
         Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");

         for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
               // Set modules become opaque black (0xFF000000) and the others white (-1, i.e.
               // 0xFFFFFFFF). Pixels are written one at a time, so a 300 by 300 code takes 90,000
               // setPixel calls.
               int color = bitMatrix.get(x, y) ? (int) 4278190080L : -1;
               bitmap.setPixel(x, y, color);
            }
         }

         result = bitmap;
      } catch (WriterException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }
}
