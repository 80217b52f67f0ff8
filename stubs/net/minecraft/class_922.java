// Stand-in for Minecraft 1.16.5's LivingEntityRenderer (intermediary class_922): a model and its feature renderers; drawing is a no-op.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_898 dispatcher, M model, float shadowRadius) { this.field_4737 = model; }

    @Override public M method_4038() { return field_4737; }

    protected final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }
}
