/*
 * Exposes StackOperations.ofDivision as a Kotlin one-argument function through a shared INSTANCE,
 * which Operator.DIVIDE holds. The generic invoke casts, delegates and returns Unit.
 */
package cytarex.games2023.game24.plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DivisionFunction extends FunctionReferenceImpl
        implements Function1 {
    public static final DivisionFunction INSTANCE = new DivisionFunction();

    DivisionFunction() {
        super(1, StackOperations.class, "ofDivision", "ofDivision(Lxland/games2023/game24/core/G24Stack;)V", 1);
    }

    public final void invoke(FloatStack floatStack) {
        Intrinsics.checkNotNullParameter(floatStack, "p0");
        StackOperations.ofDivision(floatStack);
    }

    @Override
    public Object invoke(Object p0) {
        // A wrong argument type throws ClassCastException here; null passes the cast and is then
        // rejected by the parameter check.
        this.invoke((FloatStack)p0);
        return Unit.INSTANCE;
    }
}
