package unnamed;

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;

import kotlin.jvm.internal.FloatCompanionObject;

/** Float.VectorConverter, under the name ComposeUiUtils' animation specs give it. */
public final class CoroutineBuildersKt {
    public static final TwoWayConverter FLOAT_CONVERTER = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);

    private CoroutineBuildersKt() {
    }
}
