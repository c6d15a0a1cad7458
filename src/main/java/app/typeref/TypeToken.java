/*
 * Holds a generic Type in canonical form with its raw class and a hash computed once at
 * construction. Instances come either from an anonymous subclass, whose type argument is read
 * reflectively, or from ofType and of. equals compares the canonical types.
 */
package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    final int cachedHash;
    final Type type;
    final Class<? super T> rawType;

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> of(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    /**
     * For anonymous subclasses: new TypeToken<List<String>>() {} yields type List<String> and raw
     * type List.
     */
    protected TypeToken() {
        this.type = extractSuperTypeArgument(getClass());
        this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    /**
     * Rejects a null type before canonicalizing it.
     */
    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    static Type extractSuperTypeArgument(Class<?> subclass) {
        Type superClass = subclass.getGenericSuperclass();

        // A raw superclass has no argument to read, as for a subclass declared without a type
        // argument, or a subclass of such a subclass.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken)o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
