/*
 * Supplies the lazily computed parts of a plugin-generated serial descriptor, chosen by index: 0
 * gives its child serializers, 1 gives descriptors of its type parameter serializers, and any
 * other index gives the descriptor's hash code. Each case reads the descriptor's state at the time
 * invoke runs, not when this object is built.
 */
package app.serial;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * 为序列化系统提供类型结构描述
 */
public final class DescriptorSupplier implements Function0 {
    public final int index;
    public final PluginGeneratedSerialDescriptor descriptor;

    public DescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int index) {
        this.index = index;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    // Child serializers, or an empty array when there is no generated serializer
                    GeneratedSerializer serializer = this.descriptor.generatedSerializer;
                    KSerializer[] serializers;
                    // Two null checks lead to the same fallback: having no generated serializer,
                    // or one whose childSerializers gives null, both yield EMPTY_SERIALIZER_ARRAY.
                    if (serializer != null) {
                        serializers = serializer.childSerializers();
                        if (serializers != null) {
                            return serializers;
                        }
                    }
                    serializers = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    return serializers;
                }
            case 1:
                {
                    // Descriptors of the type parameter serializers
                    GeneratedSerializer serializer = this.descriptor.generatedSerializer;
                    KSerializer[] serializers;
                    ArrayList list;
                    if (serializer != null && (serializers = serializer.typeParametersSerializers()) != null) {
                        // Sized to the number of type parameters and filled in their order, so for
                        // two type parameter serializers the list holds their two descriptors,
                        // first then second.
                        list = new ArrayList<>(serializers.length);
                        for (KSerializer typeSerializer : serializers) {
                            list.add(typeSerializer.getDescriptor());
                        }
                    } else {
                        list = null;
                    }
                    // compactArray receives null when there is no serializer or no type parameter
                    // serializers, and the collected list otherwise.
                    return Platform_commonKt.compactArray(list);
                }
            default:
                {
                    PluginGeneratedSerialDescriptor descriptor = this.descriptor;
                    // The hash combines the descriptor with the array held by its j field, which
                    // is cast to Lazy and read through getValue.
                    return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, (SerialDescriptor[]) ((Lazy) descriptor.j).getValue());
                }
        }
    }
}
