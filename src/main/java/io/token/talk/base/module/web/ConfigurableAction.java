/*
 * Bundles three unrelated callbacks behind one Function1, picked by $corType when invoke runs.
 * $this_run holds the receiver that the chosen branch casts it to: a WebViewActivity, a GasView or
 * a Context. $dayMode is a single flag whose meaning depends on the branch: the toast argument,
 * the choice of fallback gas limit, or the QR styling values.
 */
package io.token.talk.base.module.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import com.github.bririria.customqrgenerator.QrErrorCorrectionLevel;
import com.github.bririria.customqrgenerator.vector.QrVectorOptions;
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorColorsBuilderScope;
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorLogoBuilderScope;
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorOptionsBuilderScope;
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorShapesBuilderScope;
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope;
import com.github.bririria.customqrgenerator.vector.style.QrVectorBackground;
import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.GasView;
import java.math.BigInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.wallet.fund.DialogCallbackDispatcher;
import okio.DispatchingFunction;
import dalvelor.ShapesConfigurer;

public final class ConfigurableAction implements Function1 {
    public final int $corType;
    public final boolean $dayMode;
    public final Object $this_run;

    /**
     * invoke casts the stored context to match the branch corType selects. 0 needs a
     * WebViewActivity, and any value other than 0 or 1 needs a plain Context.
     */
    public ConfigurableAction(Context context, int corType, boolean dayMode) {
        this.$corType = corType;
        this.$this_run = context;
        this.$dayMode = dayMode;
    }

    /**
     * Fixing corType at 1 means invoke always takes the gas branch with this GasView.
     */
    public ConfigurableAction(GasView gasView, boolean dayMode) {
        this.$corType = 1;
        this.$this_run = gasView;
        this.$dayMode = dayMode;
    }

    // $corType picks which of the bundled actions runs
    public final Object invoke(Object obj) {
        // Every value other than 0 and 1 falls to the default QR-styling branch.
        switch (this.$corType) {
            case 0:
                WebViewActivity.showFavorToast(this.$dayMode, (WebViewActivity) this.$this_run, obj);
                return Unit.INSTANCE;
            case 1:
                BigInteger gasLimit;
                GasView gasView = (GasView) this.$this_run;
                BigInteger bigInteger = (BigInteger) obj;
                int i = GasView.ZERO;
                // fall back to a fixed gas limit when none (or a non-positive one) was estimated
                if (bigInteger == null || bigInteger.compareTo(BigInteger.ZERO) <= 0) {
                    // Here dayMode only picks the fallback. For example, a null estimate with
                    // dayMode false stores 4712380.
                    if (this.$dayMode) {
                        gasLimit = BigInteger.valueOf(21000L);
                    } else {
                        gasLimit = BigInteger.valueOf(4712380L);
                    }
                } else {
                    gasLimit = bigInteger;
                }
                gasView.setGasLimit(gasLimit);
                gasView.updateFeeDisplay("");
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.$this_run;
                QrVectorOptionsBuilderScope qrVectorOptionsBuilderScope = (QrVectorOptionsBuilderScope) obj;
                // The value written to builder.a is 0.08 when dayMode is true and 0.1 otherwise.
                float f = 0.1f;
                if (this.$dayMode) {
                    f = 0.08f;
                }
                // The scope is cast to its internal type to reach the shared builder. Every later
                // step, including the logo, colors and shapes configurers, edits this same
                // builder.
                QrVectorOptions.Builder builder = ((InternalQrVectorOptionsBuilderScope) qrVectorOptionsBuilderScope).a;
                builder.a = f;
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.round_tran);
                QrVectorBackground background = builder.g;
                // The copy keeps the background's b and c values and replaces only the drawable.
                builder.g = background.copy(drawable, background.b, background.c);
                // Each sub-scope wraps the same builder, so these configurers write into it in
                // this order.
                new DispatchingFunction(context, 4).invoke(new InternalQrVectorLogoBuilderScope(builder));
                new DialogCallbackDispatcher(4).invoke(new InternalQrVectorColorsBuilderScope(builder));
                new ShapesConfigurer(this.$dayMode).invoke(new InternalQrVectorShapesBuilderScope(builder));
                QrErrorCorrectionLevel level;
                // With dayMode true the level is MediumHigh, otherwise High.
                if (this.$dayMode) {
                    level = QrErrorCorrectionLevel.MediumHigh;
                } else {
                    level = QrErrorCorrectionLevel.High;
                }
                builder.h = level;
                return Unit.INSTANCE;
        }
    }
}
